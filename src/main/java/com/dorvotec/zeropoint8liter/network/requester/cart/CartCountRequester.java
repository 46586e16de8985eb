/*
 * Asks the pay API for the number of items in the cart, using a call that takes no parameters.
 */
package com.dorvotec.zeropoint8liter.network.requester.cart;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class CartCountRequester extends PayAbstractRequester {

	public CartCountRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		return payManager.getApi().cartCount();
	}

}
