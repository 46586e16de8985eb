/*
 * Connects BrandRankingListFragment's listLayout field to the commonList view of an inflated
 * layout, and clears it again on unbind.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class BrandRankingListFragment_ViewBinding implements Unbinder {
  private BrandRankingListFragment target;

  public BrandRankingListFragment_ViewBinding(BrandRankingListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a commonList view or that view is not a CommonListLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.commonList, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    BrandRankingListFragment target = this.target;
    // unbind may run only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
