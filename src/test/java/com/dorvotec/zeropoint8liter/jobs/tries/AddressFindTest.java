/*
 * Drives the Korean address search screen under Robolectric. setUp seeds a signed-in applicant,
 * launches the app, then starts the find screen directly with EXTRA_ENGLISH false. search types a
 * keyword, fires the keyboard's search action and settles so the lookup's answer reaches the list.
 * One test picks the first hit, adds a detail on the input screen and reads the picked Address
 * back from the find screen's result intent. The other checks that a one-letter keyword leaves the
 * list empty and the sample panel showing.
 */
package com.dorvotec.zeropoint8liter.jobs.tries;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressFindActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressInputActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Address;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a Korean address by keyword and entering its detail, as the KR address form asks for it. */
@RunWith(RobolectricTestRunner.class)
public class AddressFindTest {
    private AppHost host;
    /**
     * The find screen is kept in a field because its result intent is read after it finishes, when
     * it is no longer in front.
     */
    private Activity find;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        Tries.applicant(host);
        host.launch();
        // as KrShippingAddressPresenter builds it for request 1001
        find = host.start(new Intent(host.app, TryAddressFindActivity.class).putExtra("EXTRA_ENGLISH", false));
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void search(String keyword) {
        EditText field = find.findViewById(R.id.et_search);
        field.setText(keyword);
        // Setting the text alone is not a search; the IME search action is what a user's search
        // key sends.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    /** A keyword lists the matching addresses; the picked one comes back with the entered detail. */
    @Test
    public void findAddressAndEnterDetail() {
        search("테헤란로");
        android.support.v7.widget.RecyclerView list = Tries.list(find.findViewById(R.id.common_list_view));
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the first row opens the input screen for that address; settle returns the screen
        // now in front.
        list.getChildAt(0).performClick();
        Activity input = host.settle();
        assertEquals(TryAddressInputActivity.class, input.getClass());
        assertEquals("서울특별시 강남구 테헤란로 152 (역삼동)", Tries.text(input, R.id.tv_detail));
        ((EditText) input.findViewById(R.id.et_detail)).setText("5층");
        Tries.click(host, input, R.id.tv_done);

        // Done finishes the find screen with the picked address as its result, read through the
        // Robolectric shadow because the activity may already be gone.
        assertTrue(find.isFinishing() || find.isDestroyed());
        Address address = shadowOf(find).getResultIntent().getParcelableExtra(TryAddressInputActivity.EXTRA_ADDRESS);
        assertEquals("06236", address.getZipNo());
        assertEquals("5층", address.getDetails());
    }

    /** A one-letter keyword is refused by the lookup server: nothing is listed. */
    @Test
    public void tooShortKeywordListsNothing() {
        search("강");
        // An empty answer leaves the sample panel visible and the list with no items.
        assertEquals(View.VISIBLE, find.findViewById(R.id.v_sample_cont).getVisibility());
        assertEquals(0, Tries.list(find.findViewById(R.id.common_list_view)).getAdapter().getItemCount());
        assertEquals(TryAddressFindActivity.class, host.front().getClass());
    }
}
