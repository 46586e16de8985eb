/*
 * Assigns each of BannerProductItemHolder's six annotated view fields from the row layout and
 * clears them again on unbind. No click method is bound, so no listener is installed or removed.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BannerProductItemHolder_ViewBinding implements Unbinder {
  private BannerProductItemHolder target;

  public BannerProductItemHolder_ViewBinding(BannerProductItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when its id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.banner_product_item_ivImage, "field 'ivImage'", ImageView.class);
    target.llStarCount = Utils.findRequiredViewAsType(source, R.id.llStarCount, "field 'llStarCount'", LinearLayout.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tvStarCount, "field 'tvStarCount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.banner_product_item_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.banner_product_item_tvSalesPrice, "field 'tvSalesPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.banner_product_item_tvOriginPrice, "field 'tvOriginPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerProductItemHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.llStarCount = null;
    target.tvStarCount = null;
    target.tvProductName = null;
    target.tvSalesPrice = null;
    target.tvOriginPrice = null;
  }
}
