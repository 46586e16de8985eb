/*
 * Binds ProtectAccountDialog's title, message and email views and connects its close and done
 * buttons to close and sendCertMail. The two button views are kept so that unbind can remove their
 * listeners; unbind then clears the three view fields and the target.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ProtectAccountDialog_ViewBinding implements Unbinder {
  private ProtectAccountDialog target;

  private View closeView;

  private View sendMailView;

  @UiThread
  public ProtectAccountDialog_ViewBinding(ProtectAccountDialog target) {
    // Uses the window's decor view as the search root, which works only after the dialog has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectAccountDialog_ViewBinding(final ProtectAccountDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_dialog_close, "method 'close'");
    closeView = view;
    // Each button gets ButterKnife's debouncing listener, which ignores further clicks until it
    // re-enables itself after the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // The done button calls sendCertMail, which starts a certification request whenever the email
    // field is not empty.
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'sendCertMail'");
    sendMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCertMail();
      }
    });
  }

  @Override
  public void unbind() {
    ProtectAccountDialog target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.etEmail = null;

    // Removing the listeners stops later taps from reaching a dialog whose fields are now null.
    closeView.setOnClickListener(null);
    closeView = null;
    sendMailView.setOnClickListener(null);
    sendMailView = null;
  }
}
