/*
 * Registers a China address through the shared address form: the province is picked from a list
 * and the other fields are typed. The test then checks the JSON that save() reports for the stored
 * address.
 */
package com.dorvotec.zeropoint8liter.jobs.buy;

import com.dorvotec.zeropoint8liter.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** For a member in China: the CN form, with a province from the China server's list, city and district. */
@RunWith(RobolectricTestRunner.class)
public class CnAddressTest extends AddressFormBase {

    @Override
    protected String country() {
        // Read by AddressFormBase to set the member's country, and so which variant of the form
        // opens.
        return "CN";
    }

    @Test
    public void cnAddressIsRegistered() {
        openForm();
        type(R.id.et_receiver_name, "Li Buyer");
        type(R.id.et_receiver_contact_number, "13812345678");
        click(R.id.tv_state);
        // Index 1 is the second province in the seeded list, and the assertion expects it to be
        // Zhejiang, so reordering that seed breaks this test.
        pickOption(1);
        type(R.id.et_receiver_city, "Hangzhou");
        type(R.id.et_receiver_district, "Xihu");
        type(R.id.et_receiver_address, "1 Wensan Rd");
        type(R.id.et_receiver_zipcode, "310012");
        JsonObject a = save();
        assertEquals("Zhejiang", a.get("state").getAsString());
        assertEquals("Hangzhou", a.get("city").getAsString());
        assertEquals("Xihu", a.get("district").getAsString());
        assertEquals("310012", a.get("receiverZipcode").getAsString());
    }
}
