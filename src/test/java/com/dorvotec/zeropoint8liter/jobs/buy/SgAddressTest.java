/*
 * Registers a Singapore address by typing every field, since this form has no state picker. It
 * then checks the city, postal code and unit line in the JSON that save() reports.
 */
package com.dorvotec.zeropoint8liter.jobs.buy;

import com.dorvotec.zeropoint8liter.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** For a member in Singapore: the SG form, with city and postal code but no state. */
@RunWith(RobolectricTestRunner.class)
public class SgAddressTest extends AddressFormBase {

    @Override
    protected String country() {
        // Makes AddressFormBase open the SG variant of the form, whose view ids are camel-case
        // unlike those of the CN and KR forms.
        return "SG";
    }

    @Test
    public void sgAddressIsRegistered() {
        openForm();
        type(R.id.etReceiverName, "Bea Buyer");
        type(R.id.etContactNumber, "91234567");
        type(R.id.etAddress, "10 Orchard Rd");
        type(R.id.etDetailAddress, "#05-01");
        type(R.id.etCity, "Singapore");
        type(R.id.etZipCode, "238801");
        // save() returns the stored address; the unit number typed as the detail address comes
        // back as receiverAddress2.
        JsonObject a = save();
        assertEquals("Singapore", a.get("city").getAsString());
        assertEquals("238801", a.get("receiverZipcode").getAsString());
        assertEquals("#05-01", a.get("receiverAddress2").getAsString());
    }
}
