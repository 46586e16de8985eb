/*
 * Registers a Korean address whose road address and zip code come from the postcode search screen
 * rather than from typing. fillPerson fills the fields that both tests share. An address typed by
 * hand has no searched zip code, so it is refused and nothing reaches the backend.
 */
package com.dorvotec.zeropoint8liter.jobs.buy;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** For a member in Korea: the KR form, whose address comes from the postcode search. */
@RunWith(RobolectricTestRunner.class)
public class KrAddressTest extends AddressFormBase {

    @Override
    protected String country() {
        // Makes AddressFormBase open the KR variant of the form.
        return "KR";
    }

    private void fillPerson() {
        type(R.id.et_shipping_address_name, "Home");
        type(R.id.et_receiver_name, "Bea Buyer");
        type(R.id.et_contact_number, "01012345678");
    }

    /** The address picked in the postcode search fills the form and is registered with its zip code. */
    @Test
    public void krAddressFromSearchIsRegistered() {
        openForm();
        fillPerson();
        // Opens the postcode search; the query is submitted through the keyboard's search action,
        // as a user pressing enter would.
        click(R.id.bt_zip_code);
        EditText search = view(R.id.et_search);
        search.setText("테헤란로");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        android.support.v7.widget.RecyclerView list = ((CommonListView) view(R.id.common_list_view)).getRecyclerView();
        // Measures and lays out the list by hand at a 720-pixel width so that its first result row
        // exists as a child to click. Without a layout pass the list has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        host.settle();
        // The detail typed here becomes receiverAddress2 in the saved address.
        type(R.id.et_detail, "5층");
        click(R.id.tv_done);
        assertEquals(RegistShippingAddressActivity.class, host.front().getClass());
        // Done returns to the form with the zip code from the search already filled in.
        assertEquals("06236", text(R.id.et_zip_code));

        JsonObject a = save();
        assertEquals("Home", a.get("title").getAsString());
        assertEquals("06236", a.get("receiverZipcode").getAsString());
        assertEquals("서울특별시 강남구 테헤란로 152 (역삼동)", a.get("receiverAddress1").getAsString());
        assertEquals("5층", a.get("receiverAddress2").getAsString());
    }

    /** An address typed by hand has no zip code from the search: the form refuses it. */
    @Test
    public void krAddressWithoutSearchedZipIsRefused() {
        openForm();
        fillPerson();
        // These fields are typed directly, bypassing the search, so no zip code is set.
        type(R.id.et_address, "테헤란로 152");
        type(R.id.et_detail_address, "5층");
        click(R.id.tv_toolbar_save);
        assertEquals(host.app.getString(R.string.please_insert_address), alert());
        // The refusal happens in the form, leaving the backend's address data empty.
        assertTrue(BuySeed.addressData(host.backend, memberId).isEmpty());
    }
}
