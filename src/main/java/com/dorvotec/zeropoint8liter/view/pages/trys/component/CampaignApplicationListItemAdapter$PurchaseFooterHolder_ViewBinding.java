/*
 * Fills the four price views of a purchase footer holder from a source view and empties them again
 * in unbind. Utils.findRequiredView and findRequiredViewAsType throw when an id is absent from the
 * layout, so the footer layout must contain all four ids; the quoted field names appear only in
 * that error message.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CampaignApplicationListItemAdapter$PurchaseFooterHolder_ViewBinding implements Unbinder {
  private CampaignApplicationListItemAdapter.PurchaseFooterHolder target;

  public CampaignApplicationListItemAdapter$PurchaseFooterHolder_ViewBinding(CampaignApplicationListItemAdapter.PurchaseFooterHolder target,
      View source) {
    this.target = target;

    target.vPurchasePrices = Utils.findRequiredView(source, R.id.v_purchase_prices, "field 'vPurchasePrices'");
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'tvPurchasePrice'", TextView.class);
    target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price, "field 'tvShippingPrice'", TextView.class);
    target.tvFinalPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_pay_price, "field 'tvFinalPayPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CampaignApplicationListItemAdapter.PurchaseFooterHolder target = this.target;
    // Unbinding works only once: target is nulled right after this check, so a second call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPurchasePrices = null;
    target.tvPurchasePrice = null;
    target.tvShippingPrice = null;
    target.tvFinalPayPrice = null;
  }
}
