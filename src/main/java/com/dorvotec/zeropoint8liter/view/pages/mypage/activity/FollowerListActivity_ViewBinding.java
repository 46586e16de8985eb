/*
 * Binds FollowerListActivity's actionBar field to R.id.actionBar and clears it again in unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

/**
 * FollowerListActivity ButterKnife
 */
public class FollowerListActivity_ViewBinding implements Unbinder {
  private FollowerListActivity target;

  public FollowerListActivity_ViewBinding(FollowerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowerListActivity_ViewBinding(FollowerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a SubActionBar.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
  }

  @Override
  public void unbind() {
    FollowerListActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
