/*
 * Connects BrandRankingProductItemHolder's image and three text fields to views of its layout by
 * resource id, and unbind sets them back to null; no click listener is attached here, as the
 * holder sets its own in code.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrandRankingProductItemHolder_ViewBinding implements Unbinder {
  private BrandRankingProductItemHolder target;

  public BrandRankingProductItemHolder_ViewBinding(BrandRankingProductItemHolder target,
      View source) {
    this.target = target;

    // A missing id fails at once with a message naming the field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ranking_product_item_ivImage, "field 'ivImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.brand_ranking_product_item_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.brand_ranking_product_item_tvSalesPrice, "field 'tvSalesPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.brand_ranking_product_item_tvOriginPrice, "field 'tvOriginPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandRankingProductItemHolder target = this.target;
    // Calling unbind twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvProductName = null;
    target.tvSalesPrice = null;
    target.tvOriginPrice = null;
  }
}
