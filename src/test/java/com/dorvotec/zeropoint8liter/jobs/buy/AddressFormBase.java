package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity;
import com.google.gson.JsonObject;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;

/** For a member of another country: the app signs in to that country's service and its address form. */
abstract class AddressFormBase extends BuyBase {

    /** The member's country on the backend. */
    protected abstract String country();

    @Override
    protected void beforeLaunch() {
        BuySeed.memberCountry(host.backend, memberId, country());
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Opens the form from the address list, as the settings screen leads there. */
    protected void openForm() {
        host.start(new Intent(host.app, ShippingAddressesActivity.class));
        row(R.id.rv_item, 0).findViewById(R.id.tv_regist_new_shipping_address).performClick();
        host.settle();
        assertEquals(RegistShippingAddressActivity.class, host.front().getClass());
    }

    /** Saves the form and closes the confirmation; returns what the backend now holds, with the form's country. */
    protected JsonObject save() {
        click(R.id.tv_toolbar_save);
        assertEquals(host.app.getString(R.string.dialog_complete_add_shipping_address), alert());
        alertButton(R.id.bt_done);
        assertEquals(ShippingAddressesActivity.class, host.front().getClass());
        JsonObject a = BuySeed.addressData(host.backend, memberId).get(0);
        assertEquals(country(), a.get("receiverCountry").getAsString());
        return a;
    }
}
