/*
 * Binds SignUpInfoActivity's views by id from a root view and routes clicks on the done view to
 * startSignUpProvisionActivity. unbind reverses both and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
  private SignUpInfoActivity target;

  private View viewBtDone;

  /**
   * Uses the window's decor view as the root, so it only finds the views once setContentView has
   * run.
   */
  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, so a layout without one of
    // these views fails at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", FontEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", FontEditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'etPasswordConfirm'", FontEditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'etNickname'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'startSignUpProvisionActivity'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", TextView.class);
    viewBtDone = view;
    // The debouncing listener drops clicks that arrive right after another, so a fast double tap
    // opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSignUpProvisionActivity();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpInfoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.etNickname = null;
    target.btDone = null;

    viewBtDone.setOnClickListener(null);
    viewBtDone = null;
  }
}
