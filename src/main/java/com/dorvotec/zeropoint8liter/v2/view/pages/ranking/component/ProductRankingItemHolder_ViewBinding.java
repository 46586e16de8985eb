/*
 * Connects each of the product row holder's eleven annotated view fields to its view in the row
 * layout by id, and clears all of them on unbind.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ProductRankingItemHolder_ViewBinding implements Unbinder {
  private ProductRankingItemHolder target;

  @UiThread
  public ProductRankingItemHolder_ViewBinding(ProductRankingItemHolder target, View source) {
    this.target = target;

    // Typed lookups check that the view is the TextView, ImageView or RecyclerView the field
    // requires, and throw if the id is absent or the type differs.
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.productRankingNumber, "field 'tvRanking'", TextView.class);
    // Plain View fields need no cast, so these use the untyped lookup, which still throws when the
    // id is absent.
    target.vVariationNone = Utils.findRequiredView(source, R.id.productRankingNone, "field 'vVariationNone'");
    target.vVariation = Utils.findRequiredView(source, R.id.productRankingVariation, "field 'vVariation'");
    target.tvVariation = Utils.findRequiredViewAsType(source, R.id.productVariation, "field 'tvVariation'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.productRankingImage, "field 'ivImage'", ImageView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.productRankingStarCount, "field 'tvStarCount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.productRankingProductName, "field 'tvProductName'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.productRankingProductSalesPrice, "field 'tvSalesPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.productRankingProductOriginPrice, "field 'tvOriginPrice'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.productRankingReviewList, "field 'rvItems'", RecyclerView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.productRankingItemDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRankingItemHolder target = this.target;
    // A second unbind throws; nulling target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field means the holder no longer references any of the row's views.
    target.tvRanking = null;
    target.vVariationNone = null;
    target.vVariation = null;
    target.tvVariation = null;
    target.ivImage = null;
    target.tvStarCount = null;
    target.tvProductName = null;
    target.tvSalesPrice = null;
    target.tvOriginPrice = null;
    target.rvItems = null;
    target.vDivider = null;
  }
}
