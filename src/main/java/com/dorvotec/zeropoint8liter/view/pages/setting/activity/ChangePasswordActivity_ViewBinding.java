/*
 * Binds the change-password screen's action bar, three password fields and done button to the
 * activity's fields, and sends debounced taps on the done button to changePassword. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView has built the layout. unbind clears all five fields and the button listener, and
 * it throws if it was already called.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can detach the done button's click listener.
   */
  private View viewBtDone;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    target.etCurrent = Utils.findRequiredViewAsType(source, R.id.etCurrent, "field 'etCurrent'", FontEditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.etNew, "field 'etNew'", FontEditText.class);
    target.etNewAgain = Utils.findRequiredViewAsType(source, R.id.etNewAgain, "field 'etNewAgain'", FontEditText.class);
    // The button is found as a plain View so the listener can be attached to it, then cast to
    // TextView for the field; a missing id or wrong type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btDone, "field 'btDone' and method 'changePassword'");
    target.btDone = Utils.castView(view, R.id.btDone, "field 'btDone'", TextView.class);
    viewBtDone = view;
    // Repeat taps are ignored until the main thread re-enables clicks, so a quick double tap calls
    // changePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etCurrent = null;
    target.etNew = null;
    target.etNewAgain = null;
    target.btDone = null;

    viewBtDone.setOnClickListener(null);
    viewBtDone = null;
  }
}
