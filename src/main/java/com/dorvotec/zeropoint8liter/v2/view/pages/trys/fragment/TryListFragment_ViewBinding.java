/*
 * Fills TryListFragment's list layout and coming-soon fields from the root view by id, and throws
 * if either is missing. unbind() sets both fields to null again.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class TryListFragment_ViewBinding implements Unbinder {
  private TryListFragment target;

  public TryListFragment_ViewBinding(TryListFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
    target.rlComingSoon = Utils.findRequiredViewAsType(source, R.id.rl_coming_soon, "field 'rlComingSoon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TryListFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.rlComingSoon = null;
  }
}
