/*
 * Removes the cart entries whose ids were set through setIds by passing that array to the pay API.
 */
package com.dorvotec.zeropoint8liter.network.requester.cart;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class DeleteCartItemsRequester extends PayAbstractRequester {

	private Long[] ids;

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public DeleteCartItemsRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		return payManager.getApi().deleteCartItems(ids);
	}

}
