/*
 * Adds a sales item to the cart through the pay API. It uses the sale id, an optional option
 * detail id, free text and a quantity, all set before the request.
 */
package com.dorvotec.zeropoint8liter.network.requester.cart;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class AddCartRequester extends PayAbstractRequester {

	private long salesId;
	private Long salesOptionDetailId;
	private String optionalText;
	private int quantity;

	public void setSalesId(long salesId) {
		this.salesId = salesId;
	}

	public void setSalesOptionDetailId(Long salesOptionDetailId) {
		this.salesOptionDetailId = salesOptionDetailId;
	}

	public void setOptionalText(String optionalText) {
		this.optionalText = optionalText;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public AddCartRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		// Fields that were never set go out as defaults: the sale id and quantity as 0, and the
		// option detail id and text as null.
		return payManager.getApi().addCart(salesId, salesOptionDetailId, optionalText, quantity);
	}

}
