/*
 * Finds the list layout of a BuyCategoryListFragment in its inflated view and clears that field
 * again on unbind, which may be called only once.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class BuyCategoryListFragment_ViewBinding implements Unbinder {
  private BuyCategoryListFragment target;

  public BuyCategoryListFragment_ViewBinding(BuyCategoryListFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks a list_layout view of this type.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    BuyCategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
