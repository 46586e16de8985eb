/*
 * Connects ProductRankingListFragment's listLayout field to the commonList view of an inflated
 * layout, and clears that field again on unbind.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class ProductRankingListFragment_ViewBinding implements Unbinder {
  private ProductRankingListFragment target;

  public ProductRankingListFragment_ViewBinding(ProductRankingListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no commonList view or it is not a CommonListLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.commonList, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    ProductRankingListFragment target = this.target;
    // target is nulled first, so unbind works once and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
