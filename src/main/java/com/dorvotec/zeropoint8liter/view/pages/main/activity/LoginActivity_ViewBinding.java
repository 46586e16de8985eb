/*
 * Connects LoginActivity's fields to the views of its layout and wires four of its buttons to its
 * click methods; unbind undoes both. The constructor looks up each id in the source view, which is
 * the window's decor view by default. The lookup fails if a required view is absent or has the
 * wrong type. Each clicked button is kept so its listener can be removed later.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * These button fields exist only so unbind can detach their listeners.
   */
  private View joinWithEmailView;

  private View emailLoginView;

  private View findPasswordView;

  private View continueWithEmailView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredView(source, R.id.ll_container, "field 'container'");
    target.ibBackButton = Utils.findRequiredViewAsType(source, R.id.ib_back_button, "field 'ibBackButton'", ImageButton.class);
    target.vpBg = Utils.findRequiredViewAsType(source, R.id.vp_bg, "field 'vpBg'", ViewPager.class);
    target.vIntroCont = Utils.findRequiredView(source, R.id.v_intro_cont, "field 'vIntroCont'");
    target.vLoginCont = Utils.findRequiredView(source, R.id.v_login_cont, "field 'vLoginCont'");
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_join_with_email, "method 'OnClickJoinWithEmailButton'");
    joinWithEmailView = view;
    // Debouncing listeners ignore a click that follows another before the next frame, so a double
    // tap cannot start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickJoinWithEmailButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_with_email, "method 'OnClickEmailLogin'");
    emailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEmailLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dialog_find_password, "method 'OnClickFindPassword'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFindPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_continue_with_email, "method 'onClickContinueWithEmailButton'");
    continueWithEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinueWithEmailButton();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Removing the listeners
    // means the buttons no longer reference the activity.
    target.container = null;
    target.ibBackButton = null;
    target.vpBg = null;
    target.vIntroCont = null;
    target.vLoginCont = null;
    target.etId = null;
    target.etPassword = null;

    joinWithEmailView.setOnClickListener(null);
    joinWithEmailView = null;
    emailLoginView.setOnClickListener(null);
    emailLoginView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    continueWithEmailView.setOnClickListener(null);
    continueWithEmailView = null;
  }
}
