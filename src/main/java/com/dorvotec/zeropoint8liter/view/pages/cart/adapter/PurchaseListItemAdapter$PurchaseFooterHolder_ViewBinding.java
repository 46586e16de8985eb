/*
 * Binds the four views of the purchase list's footer (product total, shipping total, final payment
 * and agreement toggle) to the footer holder's fields by resource id, and later clears them. The
 * constructor looks up each view under the given root; unbind releases the fields. Unbind works
 * only once, because the first call nulls the stored target and any later call finds it null and
 * throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PurchaseListItemAdapter$PurchaseFooterHolder_ViewBinding implements Unbinder {
	private PurchaseListItemAdapter.PurchaseFooterHolder target;

	public PurchaseListItemAdapter$PurchaseFooterHolder_ViewBinding(PurchaseListItemAdapter.PurchaseFooterHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent under the root or the view has another type; the
		// quoted field name is what that error reports.
		target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_total_product_price, "field 'tvPurchasePrice'", TextView.class);
		target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_shipping_price, "field 'tvShippingPrice'", TextView.class);
		target.tvFinalPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_pure_cost, "field 'tvFinalPayPrice'", TextView.class);
		target.tbAgreement = Utils.findRequiredViewAsType(source, R.id.tb_agreement, "field 'tbAgreement'", ToggleButton.class);
	}

	@Override
	public void unbind() {
		PurchaseListItemAdapter.PurchaseFooterHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvPurchasePrice = null;
		target.tvShippingPrice = null;
		target.tvFinalPayPrice = null;
		target.tbAgreement = null;
	}
}
