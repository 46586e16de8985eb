/*
 * Binds the ten views of one cart item row to a purchase item holder and releases them in unbind.
 * Each lookup uses findRequiredViewAsType, which throws when the id is missing from the inflated
 * row layout or when the found view is not of the requested class, so the layout and the holder's
 * field types must agree. Unbinding only drops the holder's references; the views themselves stay
 * in the row.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CampaignApplicationListItemAdapter$PurchaseItemHolder_ViewBinding implements Unbinder {
  private CampaignApplicationListItemAdapter.PurchaseItemHolder target;

  public CampaignApplicationListItemAdapter$PurchaseItemHolder_ViewBinding(CampaignApplicationListItemAdapter.PurchaseItemHolder target,
      View source) {
    this.target = target;

    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // The discount tag container is looked up as a FrameLayout, so changing that element in the
    // layout to another view class makes this lookup throw when the row is bound.
    target.flDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.fl_discount_promotion, "field 'flDiscountPromotion'", FrameLayout.class);
    target.tvDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.tv_discount_promotion, "field 'tvDiscountPromotion'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CampaignApplicationListItemAdapter.PurchaseItemHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartnerName = null;
    target.ivThumbnail = null;
    target.tvProductName = null;
    target.tvOption = null;
    target.tvCountry = null;
    target.flDiscountPromotion = null;
    target.tvDiscountPromotion = null;
    target.tvQuantity = null;
    target.tvOriginPrice = null;
    target.tvUnitPrice = null;
  }
}
