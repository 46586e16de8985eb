/*
 * Connects QnaListHolder's fourteen view fields to the views found by id under source. A lookup
 * throws if a view is missing or has the wrong type. No click handlers are bound here; the holder
 * sets its listeners in bind. unbind clears every field and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class QnaListHolder_ViewBinding implements Unbinder {
  private QnaListHolder target;

  @UiThread
  public QnaListHolder_ViewBinding(QnaListHolder target, View source) {
    this.target = target;

    // Each field is found by id under source, and its class is checked, before it is assigned.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // vAskCont is bound as a plain View, so no type check is done. vAnswerCont and ivDivider are
    // bound the same way.
    target.vAskCont = Utils.findRequiredView(source, R.id.v_ask_cont, "field 'vAskCont'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Both image strips are bound as RecyclerView, since the holder sets their layout managers and
    // adapters.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vAnswerCont = Utils.findRequiredView(source, R.id.v_answer_cont, "field 'vAnswerCont'");
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.rvReplyImages = Utils.findRequiredViewAsType(source, R.id.rv_reply_images, "field 'rvReplyImages'", RecyclerView.class);
    target.bHtmlAnswer = Utils.findRequiredViewAsType(source, R.id.b_html_answer, "field 'bHtmlAnswer'", TextView.class);
    target.tvHtmlAnswerMsg = Utils.findRequiredViewAsType(source, R.id.tv_html_answer_msg, "field 'tvHtmlAnswerMsg'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.ivDivider = Utils.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
  }

  @Override
  public void unbind() {
    QnaListHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are set to null, so the holder no longer refers to its views.
    target.tvState = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.vAskCont = null;
    target.tvContent = null;
    target.rvImages = null;
    target.tvTime = null;
    target.vAnswerCont = null;
    target.tvAnswer = null;
    target.rvReplyImages = null;
    target.bHtmlAnswer = null;
    target.tvHtmlAnswerMsg = null;
    target.tvAnswerTime = null;
    target.ivDivider = null;
  }
}
