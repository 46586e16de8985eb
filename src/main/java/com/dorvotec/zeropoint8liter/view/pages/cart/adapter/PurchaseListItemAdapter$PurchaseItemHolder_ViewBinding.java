/*
 * Connects the twenty-one fields of one order row's holder to the views inside that row, then lets
 * them be dropped. The constructor resolves each field from the row's root view by id, requiring
 * the view to exist and, for all but the two separators, to have the declared widget type. Unbind
 * nulls the same fields in one pass and throws if called again, because the stored target is
 * cleared on the first call.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PurchaseListItemAdapter$PurchaseItemHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields this binding fills; unbind sets it to null so a repeated unbind is
	 * detected.
	 */
	private PurchaseListItemAdapter.PurchaseItemHolder target;

	public PurchaseListItemAdapter$PurchaseItemHolder_ViewBinding(PurchaseListItemAdapter.PurchaseItemHolder target, View source) {
		this.target = target;

		// A missing id or a view of the wrong type makes the lookup throw, and the quoted field
		// name identifies the failing field in that error.
		target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
		target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivThumbnail'", ImageView.class);
		target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
		target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOption'", TextView.class);
		target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_delivery_country, "field 'tvCountry'", TextView.class);
		// Separators are fetched as plain View with no type check, since the holder declares them
		// only as View.
		target.vCategorySeperator = Utils.findRequiredView(source, R.id.v_category_seperator, "field 'vCategorySeperator'");
		target.tvShippingBundled = Utils.findRequiredViewAsType(source, R.id.tv_shipping_bundled, "field 'tvShippingBundled'", TextView.class);
		target.llPromotions = Utils.findRequiredViewAsType(source, R.id.ll_promotions, "field 'llPromotions'", LinearLayout.class);
		target.flDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.fl_discount_promotion, "field 'flDiscountPromotion'", FrameLayout.class);
		target.tvDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.tv_discount_promotion, "field 'tvDiscountPromotion'", TextView.class);
		target.flFreeShippingPromotion = Utils.findRequiredViewAsType(source, R.id.fl_free_shipping_promotion, "field 'flFreeShippingPromotion'", FrameLayout.class);
		target.tvFreeShippingPromotion = Utils.findRequiredViewAsType(source, R.id.tv_free_shipping_promotion, "field 'tvFreeShippingPromotion'", TextView.class);
		target.vSeperator = Utils.findRequiredView(source, R.id.v_separator, "field 'vSeperator'");
		target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
		target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvUnitPrice'", TextView.class);
		// These ids are per-item price views, distinct from the footer's total-price ids, even
		// though the footer holder reuses the field names tvPurchasePrice and tvShippingPrice.
		target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_of_items, "field 'tvPurchasePrice'", TextView.class);
		target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_shipping, "field 'tvShippingPrice'", TextView.class);
		target.rlBucketPrices = Utils.findRequiredViewAsType(source, R.id.rl_bucket_prices, "field 'rlBucketPrices'", RelativeLayout.class);
		target.tvBucketPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_of_bucket_items, "field 'tvBucketPurchasePrice'", TextView.class);
		target.tvBucketShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_bucket_shipping, "field 'tvBucketShippingPrice'", TextView.class);
		target.tvBuyNowMsg = Utils.findRequiredViewAsType(source, R.id.tv_buy_now_msg, "field 'tvBuyNowMsg'", TextView.class);
	}

	@Override
	public void unbind() {
		PurchaseListItemAdapter.PurchaseItemHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference before the fields means any later unbind call fails the check
		// above instead of running twice.
		this.target = null;

		// After this the holder no longer keeps the row's views reachable through these fields.
		target.tvPartnerName = null;
		target.ivThumbnail = null;
		target.tvProductName = null;
		target.tvOption = null;
		target.tvCountry = null;
		target.vCategorySeperator = null;
		target.tvShippingBundled = null;
		target.llPromotions = null;
		target.flDiscountPromotion = null;
		target.tvDiscountPromotion = null;
		target.flFreeShippingPromotion = null;
		target.tvFreeShippingPromotion = null;
		target.vSeperator = null;
		target.tvQuantity = null;
		target.tvUnitPrice = null;
		target.tvPurchasePrice = null;
		target.tvShippingPrice = null;
		target.rlBucketPrices = null;
		target.tvBucketPurchasePrice = null;
		target.tvBucketShippingPrice = null;
		target.tvBuyNowMsg = null;
	}
}
