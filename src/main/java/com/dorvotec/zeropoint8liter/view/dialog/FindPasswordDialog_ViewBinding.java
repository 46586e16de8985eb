/*
 * Assigns the email field of FindPasswordDialog and wires the close and done views to close and
 * sendEmail. Every lookup throws when its id is absent from the view tree. unbind removes both
 * click listeners and clears the references.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class FindPasswordDialog_ViewBinding implements Unbinder {
  private FindPasswordDialog target;

  private View viewClose;

  private View viewSendEmail;

  public FindPasswordDialog_ViewBinding(FindPasswordDialog target) {
    // Looks the views up in the window's decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordDialog_ViewBinding(final FindPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps into a single call, so one
    // burst of taps sends a single reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'sendEmail'");
    viewSendEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordDialog target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    // Removing the listeners stops the views from holding the dialog through their anonymous
    // listener classes.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSendEmail.setOnClickListener(null);
    viewSendEmail = null;
  }
}
