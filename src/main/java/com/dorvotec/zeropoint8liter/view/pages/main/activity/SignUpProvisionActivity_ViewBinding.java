/*
 * Binds SignUpProvisionActivity's action bar, provision list and next view by id, and routes next
 * clicks to startSignUpProfileActivity. unbind clears them and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SignUpProvisionActivity_ViewBinding implements Unbinder {
  private SignUpProvisionActivity target;

  private View viewBtNext;

  /**
   * Roots the lookups at the window's decor view, which holds the views only after setContentView.
   */
  public SignUpProvisionActivity_ViewBinding(SignUpProvisionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpProvisionActivity_ViewBinding(final SignUpProvisionActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent or the view is of another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
    target.provisions = Utils.findRequiredViewAsType(source, R.id.ll_provision, "field 'provisions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'startSignUpProfileActivity'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
    viewBtNext = view;
    // Debouncing ignores a click that follows another too closely, so one tap starts the profile
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSignUpProfileActivity();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpProvisionActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.provisions = null;
    target.btNext = null;

    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
  }
}
