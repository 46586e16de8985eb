/*
 * Wires a MessageListHolder to its row view. Each bound field is looked up by id and must exist,
 * and the message button also gets a click listener that calls move. unbind undoes this and may
 * run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.message.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MessageListHolder_ViewBinding implements Unbinder {
  private MessageListHolder target;

  private View viewBtMsgButton;

  public MessageListHolder_ViewBinding(final MessageListHolder target, View source) {
    this.target = target;

    View view;
    target.vCont = Utils.findRequiredView(source, R.id.vCont, "field 'vCont'");
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    // The button view is looked up once, serves both the field and the listener, and is kept so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.btMsgButton, "field 'btMsgButton' and method 'move'");
    target.btMsgButton = Utils.castView(view, R.id.btMsgButton, "field 'btMsgButton'", TextView.class);
    viewBtMsgButton = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it just handled, so a
    // quick double tap calls move once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.move();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCont = null;
    target.ivBrand = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.ivProduct = null;
    target.btMsgButton = null;
    target.tvTime = null;

    viewBtMsgButton.setOnClickListener(null);
    viewBtMsgButton = null;
  }
}
