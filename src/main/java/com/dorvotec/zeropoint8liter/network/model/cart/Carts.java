/*
 * Holds a cart response: price totals plus a list of seller buckets, each with its products. After
 * JSON parsing, onParseComplete fills in any empty display price from its numeric total. It then
 * flattens all buckets into one cartListItems list with one row per product, and sets
 * unablePhonePay from the bucket count and the shipping-bundle flags. cartListItems and
 * unablePhonePay carry no @JsonField, so they only get values from that hook.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonObject
@EqualsAndHashCode(callSuper = false)
@ToString
public class Carts extends CommonResult {


	@Getter
	@JsonField
	@Setter
	ArrayList<Bucket> buckets;

	@Getter
	@Setter
	@JsonField
	double totalPaymentPrice;

	@Getter
	@Setter
	@JsonField
	String displayTotalPaymentPrice;

	@Getter
	@Setter
	@JsonField
	double totalProductPrice;

	@Getter
	@Setter
	@JsonField
	String displayTotalProductPrice;

	@Getter
	@Setter
	@JsonField
	double totalShippingPrice;

	@Getter
	@Setter
	@JsonField
	String displayTotalShippingPrice;

	/**
	 * Stays null when buckets is null or empty, because the hook returns before creating this
	 * list.
	 */
	@Getter
	@Setter
	private ArrayList<CartListItem> cartListItems;

	/**
	 * Set to true when there is more than one bucket, or when a single bucket has more than one
	 * product and at least one of them is not shipping-bundled; it stays false otherwise.
	 */
	@Getter
	@Setter
	private boolean unablePhonePay;

	@OnJsonParseComplete
	void onParseComplete() {
		// TextUtils.isEmpty treats null and "" alike, so a missing or blank server string is
		// replaced by the formatted numeric total, which is 0.0 if that key was absent.
		if(TextUtils.isEmpty(displayTotalPaymentPrice)){
			displayTotalPaymentPrice = ServiceUtil.parsePrice(totalPaymentPrice);
		}

		if(TextUtils.isEmpty(displayTotalProductPrice)){
			displayTotalProductPrice = ServiceUtil.parsePrice(totalProductPrice);
		}

		if(TextUtils.isEmpty(displayTotalShippingPrice)){
			displayTotalShippingPrice = ServiceUtil.parsePrice(totalShippingPrice);
		}

		// Returning here leaves cartListItems null and unablePhonePay false.
		if(buckets == null || buckets.isEmpty()){
			return;
		}

		cartListItems = new ArrayList<>();

		boolean isBundle = true;

		// Buckets with a null or empty product list add no rows, so their seller name and bucket
		// totals do not appear in cartListItems.
		for(int b = 0; b < buckets.size(); b++){
			Bucket bucket = buckets.get(b);
			ArrayList<CartProduct> products = bucket.getProducts();



			if(products == null || products.isEmpty()){
				continue;
			}
			CartListItem listItem;
			for(int p = 0; p < products.size(); p++){
				CartProduct product = products.get(p);
				listItem = new CartListItem();
				listItem.setChecked(product.isChecked());
				listItem.setId(product.getId());
				listItem.setSalesId(product.getSalesId());
				listItem.setSalesDiv(product.getSalesDiv());
				listItem.setProductId(product.getProductId());
				listItem.setCampaignId(product.getCampaignId());
				listItem.setContentId(product.getContentId());
				listItem.setAddedAt(product.getAddedAt());
				listItem.setImage(product.getImage());
				listItem.setName(product.getName());
				listItem.setDeliveryType(product.getDeliveryType());
				listItem.setDeliveryTypeLabel(product.getDeliveryTypeLabel());
				listItem.setQuantity(product.getQuantity());
				listItem.setDisplayBaseShippingPrice(product.getDisplayBaseShippingPrice());
				listItem.setDisplayPayShippingPrice(product.getDisplayPayShippingPrice());
				listItem.setDisplayUnitPrice(product.getDisplayUnitPrice());
				listItem.setSalesPrice(product.getSalesPrice());
				listItem.setDisplaySalesPrice(product.getDisplaySalesPrice());
				listItem.setDisplayTotalOriginPrice(product.getDisplayTotalOriginPrice());
				listItem.setDisplayDiscountPrice(product.getDisplayDiscountPrice());
				listItem.setDiscountRate(product.getDiscountRate());
				listItem.setFreeShipping(product.getFreeShipping());
				listItem.setDisplayDiscountShippingPrice(product.getDisplayDiscountShippingPrice());
				listItem.setSalesOptionDetailId(product.getSalesOptionDetailId());
				listItem.setSalesOptionName(product.getSalesOptionName());
				listItem.setSalesStatus(product.getSalesStatus());
				listItem.setMaxLimit(product.getMaxLimit());
				listItem.setShippingBundled(product.isShippingBundled());

				cartListItems.add(listItem);
				// In a bucket of 3 products, row 0 gets the seller name and row 2 gets the bucket
				// totals; a single-product bucket puts both on its one row.
				if(p == 0){
					listItem.setPartnerName(bucket.getSellerName());
				}

				if(p == products.size() -1){
					listItem.setBucketDiscountShippingPrice(bucket.getBucketDiscountShippingPrice());
					listItem.setDisplayBucketDiscountShippingPrice(bucket.getDisplayBucketDiscountShippingPrice());
					listItem.setDisplayBucketTotalPrice(bucket.getDisplayBucketTotalPrice());
					listItem.setDisplayBucketShippingPrice(bucket.getDisplayBucketShippingPrice());
					listItem.setDisplayBucketTotalShippingPrice(bucket.getDisplayBucketTotalShippingPrice());
				}


				// Only products in bucket 0 are checked, and once one is not bundled isBundle
				// stays false, because the condition blocks any later update.
				if(b == 0 && isBundle){
					isBundle = listItem.isShippingBundled();
				}
			}
		}

		// isBundle affects the result only when there is exactly one bucket; for example, flags
		// [true, false] in that bucket end with isBundle false and a size of 2, so the flag
		// becomes true.
		if(buckets.size() > 1){
			unablePhonePay = true;
		} else {
			if(!isBundle && buckets.get(0).getProducts().size() > 1){
				unablePhonePay = true;
			}
		}
	}

}
