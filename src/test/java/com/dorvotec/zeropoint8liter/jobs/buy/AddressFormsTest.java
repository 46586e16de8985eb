package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;

/** B4 in the Singapore and China services: each country's form registers its own fields. */
@RunWith(RobolectricTestRunner.class)
public class AddressFormsTest extends BuyBase {

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Opens the form from the address list in the given service country. */
    private void openForm(ApiEnums.Country country) {
        LocaleServiceManager.getInstance(host.app).updateServiceCountry(country);
        host.start(new Intent(host.app, ShippingAddressesActivity.class));
        row(R.id.rv_item, 0).findViewById(R.id.tv_regist_new_shipping_address).performClick();
        host.settle();
        assertEquals(RegistShippingAddressActivity.class, host.front().getClass());
    }

    /** Saves the form and closes the confirmation; returns what the backend now holds. */
    private JsonObject save() {
        click(R.id.tv_toolbar_save);
        assertEquals(host.app.getString(R.string.dialog_complete_add_shipping_address), alert());
        alertButton(R.id.bt_done);
        assertEquals(ShippingAddressesActivity.class, host.front().getClass());
        return BuySeed.addressData(host.backend, memberId).get(0);
    }

    @Test
    public void sgAddressIsRegistered() {
        openForm(ApiEnums.Country.SG);
        type(R.id.etReceiverName, "Bea Buyer");
        type(R.id.etContactNumber, "91234567");
        type(R.id.etAddress, "10 Orchard Rd");
        type(R.id.etDetailAddress, "#05-01");
        type(R.id.etCity, "Singapore");
        type(R.id.etZipCode, "238801");
        JsonObject a = save();
        assertEquals("SG", a.get("receiverCountry").getAsString());
        assertEquals("Singapore", a.get("city").getAsString());
        assertEquals("238801", a.get("receiverZipcode").getAsString());
        assertEquals("#05-01", a.get("receiverAddress2").getAsString());
    }

    @Test
    public void cnAddressIsRegistered() {
        openForm(ApiEnums.Country.CN);
        type(R.id.et_receiver_name, "Li Buyer");
        type(R.id.et_receiver_contact_number, "13812345678");
        click(R.id.tv_state);
        pickOption(1);
        type(R.id.et_receiver_city, "Hangzhou");
        type(R.id.et_receiver_district, "Xihu");
        type(R.id.et_receiver_address, "1 Wensan Rd");
        type(R.id.et_receiver_zipcode, "310012");
        JsonObject a = save();
        assertEquals("CN", a.get("receiverCountry").getAsString());
        assertEquals("Zhejiang", a.get("state").getAsString());
        assertEquals("Hangzhou", a.get("city").getAsString());
        assertEquals("Xihu", a.get("district").getAsString());
        assertEquals("310012", a.get("receiverZipcode").getAsString());
    }
}
