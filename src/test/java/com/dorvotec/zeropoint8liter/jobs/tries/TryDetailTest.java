package com.dorvotec.zeropoint8liter.jobs.tries;

import android.app.Activity;
import android.view.View;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TriesSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Viewing a try from the home shell, and the checks made before applying. */
@RunWith(RobolectricTestRunner.class)
public class TryDetailTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The open free try shows its name and state; the like goes to the backend. */
    @Test
    public void tryFromHomeShowsAndLikes() {
        long me = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        Activity detail = Tries.openFirstTry(host);
        assertEquals(TryDetailActivity.class, detail.getClass());
        assertEquals("Try the Calming Toner", Tries.text(detail, R.id.item_item_detail_vp_main_name_tv));
        assertEquals(detail.getString(R.string.apply_for_try), Tries.text(detail, R.id.black_button));

        Tries.click(host, detail, R.id.ib_product_like);
        assertTrue(TriesSeed.liked(host.backend, me, "0404", Tries.FREE_TRY));
        assertTrue(detail.findViewById(R.id.ib_product_like).isSelected());
    }

    /** A try ending in 1,050 hours shows all four hour digits on the home list. */
    @Test
    public void longTryShowsAllHourDigits() {
        host.signedIn("ann@shop.example", "secret1", "ann");
        TriesSeed.closeIn(host.backend, Tries.FREE_TRY, 1050.5);
        View time = host.launch().findViewById(R.id.rvCommonListLayout).findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, time.findViewById(R.id.ivHH00).getVisibility());
        assertEquals(View.VISIBLE, time.findViewById(R.id.ivHH01).getVisibility());
    }

    /** Applying without choosing the required option asks for it and stays on the detail. */
    @Test
    public void applyWithoutOptionAsksForIt() {
        Tries.applicant(host);
        host.launch();
        Activity detail = Tries.openFirstTry(host);
        Tries.apply(host, detail);
        assertEquals(detail.getString(R.string.product_select_option), Tries.alert());
        assertEquals(TryDetailActivity.class, host.front().getClass());
    }

    /** A try of another country than the service's is refused on the phone, before any call. */
    @Test
    public void tryOfAnotherCountryIsRefused() {
        Tries.applicant(host);
        TriesSeed.country(host.backend, Tries.FREE_TRY, "KR");
        host.launch();
        Activity detail = Tries.openFirstTry(host);
        Tries.pickOption(host, detail, 0);
        Tries.click(host, detail, R.id.black_button);
        String alert = Tries.alert();
        assertTrue(alert, alert.contains(detail.getString(com.dorvotec.zeropoint8liter.network.ApiEnums.Country.KR.labelResourceId)));
        assertEquals(TryDetailActivity.class, host.front().getClass());
    }

    /** With no stock left the server's refusal is shown and no form opens. */
    @Test
    public void soldOutTryShowsTheServerRefusal() {
        Tries.applicant(host);
        TriesSeed.stock(host.backend, Tries.FREE_TRY, 0);
        host.launch();
        Activity detail = Tries.openFirstTry(host);
        Tries.pickOption(host, detail, 0);
        Tries.apply(host, detail);
        assertEquals("No stock left.", Tries.alert());
        assertEquals(TryDetailActivity.class, host.front().getClass());
    }
}
