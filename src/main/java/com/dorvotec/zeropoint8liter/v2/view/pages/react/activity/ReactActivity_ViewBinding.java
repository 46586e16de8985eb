/*
 * Fills ReactActivity's actionBar and listLayout fields from the R.id.action_bar and
 * R.id.list_layout views, and fails if either view is missing or has the wrong type. unbind nulls
 * both fields and can run only once.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.react.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReactActivity_ViewBinding implements Unbinder {
  private ReactActivity target;

  @UiThread
  public ReactActivity_ViewBinding(ReactActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReactActivity_ViewBinding(ReactActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReactActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.listLayout = null;
  }
}
