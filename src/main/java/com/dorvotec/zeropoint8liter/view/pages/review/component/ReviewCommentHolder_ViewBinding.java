/*
 * Wires a ReviewCommentHolder to its inflated layout: the constructor looks up each view by id,
 * assigns the holder's fields, and attaches click listeners that call the holder's click methods.
 * The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after nulling the holder's fields. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewCommentHolder_ViewBinding implements Unbinder {
  private ReviewCommentHolder target;

  private View profileView;

  private View nicknameView;

  private View replyCountView;

  private View replyBeforeView;

  private View replyWriteView;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, which fail with the quoted
   * description if the id is missing or has the wrong type, so the layout must contain every
   * listed view.
   */
  public ReviewCommentHolder_ViewBinding(final ReviewCommentHolder target, View source) {
    this.target = target;

    View view;
    target.vDivider = Utils.findRequiredView(source, R.id.v_poc_divider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.iv_poc_profile, "field 'ivProfile' and method 'clickProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_poc_profile, "field 'ivProfile'", ImageView.class);
    profileView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap reaches clickProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile();
      }
    });
    // The nickname gets its own listener to the same clickProfile, so both the picture and the
    // name trigger the profile action.
    view = Utils.findRequiredView(source, R.id.tv_poc_nickname, "field 'tvNickname' and method 'clickProfile'");
    target.tvNickname = Utils.castView(view, R.id.tv_poc_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_poc_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_poc_last_date, "field 'tvTime'", TextView.class);
    target.llReplyCount = Utils.findRequiredViewAsType(source, R.id.ll_poc_reply_count, "field 'llReplyCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_poc_reply_count, "field 'tvReplyCount' and method 'clickReplyExpandable'");
    target.tvReplyCount = Utils.castView(view, R.id.tv_poc_reply_count, "field 'tvReplyCount'", TextView.class);
    replyCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReplyExpandable();
      }
    });
    target.rlReplyloading = Utils.findRequiredView(source, R.id.rl_reply_loading, "field 'rlReplyloading'");
    view = Utils.findRequiredView(source, R.id.rl_reply_before, "field 'rlReplyBefore' and method 'clickReplyBefore'");
    // This field is a plain View, so no cast is needed.
    target.rlReplyBefore = view;
    replyBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReplyBefore();
      }
    });
    // The write-reply view has no field on the holder; only its listener is attached, and
    // replyWriteView keeps the view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_poc_reply_write, "method 'clickReplyWrite'");
    replyWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReplyWrite();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewCommentHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.ivProfile = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.llReplyCount = null;
    target.tvReplyCount = null;
    target.rlReplyloading = null;
    target.rlReplyBefore = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // holder.
    profileView.setOnClickListener(null);
    profileView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    replyCountView.setOnClickListener(null);
    replyCountView = null;
    replyBeforeView.setOnClickListener(null);
    replyBeforeView = null;
    replyWriteView.setOnClickListener(null);
    replyWriteView = null;
  }
}
