/*
 * Loads cart contents from the pay API for the ids set through setIds. The array is passed on as
 * given, null included.
 */
package com.dorvotec.zeropoint8liter.network.requester.cart;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class CartRequester extends PayAbstractRequester {

	private Long[] ids;

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public CartRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		return payManager.getApi().cart(ids);
	}

}
