/*
 * Binds the list layout and coming-soon panel of a BuyListFragment to views in the source view by
 * id, and nulls both fields on unbind. A second unbind throws, because the first one clears the
 * target reference.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class BuyListFragment_ViewBinding implements Unbinder {
  private BuyListFragment target;

  public BuyListFragment_ViewBinding(BuyListFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
    // A missing or differently typed view fails right away with an error naming the field.
    target.rlComingSoon = Utils.findRequiredViewAsType(source, R.id.rl_coming_soon, "field 'rlComingSoon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BuyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.rlComingSoon = null;
  }
}
