/*
 * Sends a new quantity for one cart entry to the pay API. The entry is identified by its sale id
 * and an optional option detail id.
 */
package com.dorvotec.zeropoint8liter.network.requester.cart;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

/**
 * 장바구니의 수량변경을 요청한다.
 */

public class ChangeCartQuantityRequester extends PayAbstractRequester {

	private long salesId;
	private Long salesOptionDetailId;
	private int quantity;

	public void setSalesId(long salesId) {
		this.salesId = salesId;
	}

	public void setSalesOptionDetailId(Long salesOptionDetailId) {
		this.salesOptionDetailId = salesOptionDetailId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public ChangeCartQuantityRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		// All three values come from setters, and any left unset go out as 0 or null, so set them
		// before requesting.
		return payManager.getApi().changeCartQuantity(salesId, salesOptionDetailId, quantity);
	}

}
