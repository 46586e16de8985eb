/*
 * Shared base for the per-country address forms; subclasses supply the filling, checking and
 * reading of the fields.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;

public abstract class ShippingAddressPresenter {
    protected Activity activity;
    protected ShippingAddress address;

    public abstract boolean checkValidation();
    public abstract ShippingAddress getShippingAddress();

    public ShippingAddressPresenter(View view, Activity activity, ShippingAddress address) {
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.address = address;

        // Runs inside the super constructor, before subclass field initializers; the bound view
        // fields keep their values only because none of them declares an initializer.
        populateFields();
    }

    protected abstract void populateFields();
}
