/*
 * Drives the try pages with Robolectric against the backend that AppHost holds. Each test first
 * seeds members, applications, stock or a closed try through Tries and TriesSeed, then launches
 * the host and starts TryDetailActivity for a try id. From there it clicks or submits to reach the
 * next activity, and checks the views shown, the alerts raised or the payment rows the backend
 * recorded. A new AppHost is built before each test and closed after it.
 */
package com.dorvotec.zeropoint8liter.jobs.tries;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.CampaignApplicationActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.EditorResultActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Seed;
import backend.TriesSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The try-now checkout, the editors' selection of an ended try. */
@RunWith(RobolectricTestRunner.class)
public class TryNowAndWinnersTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Try-now: the form's price goes to the payment page, which the billing stand-in leaves unpaid. */
    @Test
    public void tryNowOpensThePaymentPage() {
        // Seeding comes before host.launch() in every test here; the returned id is kept so the
        // payment rows of this member can be looked up at the end.
        long me = Tries.applicant(host);
        host.launch();
        Activity detail = host.start(TryDetailActivity.newIntent(host.app, Tries.TRY_NOW));
        // The button label carries the try-now price, the same 9.00 that the form's final price
        // and the recorded payment are checked against below.
        assertEquals("Try now for $9.00", Tries.text(detail, R.id.black_button));
        Activity form = Tries.click(host, detail, R.id.black_button);
        assertEquals(CampaignApplicationActivity.class, form.getClass());
        assertEquals("$9.00", Tries.text(form, R.id.tv_final_pay_price));
        ((EditText) form.findViewById(R.id.et_name)).setText("Ann Lee");
        // A first submit with the agreement toggle still off is expected to raise only the agree
        // alert; the second submit, after the toggle is checked, is the one that reaches
        // PayActivity.
        Tries.submit(host, form);
        assertEquals(form.getString(R.string.alert_agree), Tries.alert());

        ((ToggleButton) form.findViewById(R.id.tb_pay_agree)).setChecked(true);
        Activity pay = Tries.submit(host, form);
        assertEquals(PayActivity.class, pay.getClass());
        // The payment page is a WebView, so the check reads the last URL that Robolectric's shadow
        // recorded; the URL itself is the failure message.
        String url = shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/pay/"));
        // Each row is a pair of doubles: exactly one trynow row must exist, with 9.0 at index 0
        // and 0.0 at index 1, the zero matching the unpaid state the test's doc names.
        List<double[]> payments = TriesSeed.payments(host.backend, me, "trynow");
        assertEquals(1, payments.size());
        assertEquals(9.0, payments.get(0)[0], 0.001);
        assertEquals(0.0, payments.get(0)[1], 0.0);
    }

    /** A try-now choice with no stock left is offered as sold out and cannot be picked. */
    @Test
    public void soldOutChoiceOfTryNowIsMarked() {
        Tries.applicant(host);
        // Marks an option of TRY_NOW as sold out (FREE_TRY is the second argument); the first
        // option row, labelled with the sold-out format for Dry, must have its ll_base row not
        // clickable.
        TriesSeed.soldOutOption(host.backend, Tries.TRY_NOW, Tries.FREE_TRY);
        host.launch();
        Activity detail = host.start(TryDetailActivity.newIntent(host.app, Tries.TRY_NOW));
        View choice = Tries.openOptions(host, detail).getChildAt(0);
        assertEquals(detail.getString(R.string.option_sold_out_format, "Dry"), ((TextView) choice.findViewById(R.id.tv_normal)).getText().toString());
        assertFalse(choice.findViewById(R.id.ll_base).isClickable());
    }

    /** An ISP card link on the payment page, with neither the ISP app nor a store to open it, keeps the page up. */
    @Test
    public void ispLinkWithoutTheAppKeepsThePaymentPage() {
        Tries.applicant(host);
        host.launch();
        // Clicks the try-now button straight from the detail page, skipping the label checks of
        // the first test.
        Activity form = Tries.click(host, host.start(TryDetailActivity.newIntent(host.app, Tries.TRY_NOW)), R.id.black_button);
        ((EditText) form.findViewById(R.id.et_name)).setText("Ann Lee");
        ((ToggleButton) form.findViewById(R.id.tb_pay_agree)).setChecked(true);
        Activity pay = Tries.submit(host, form);
        WebView web = pay.findViewById(R.id.webview);
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves an
        // intent, so the link handling must cope with neither the card app nor a store being
        // installed.
        shadowOf(host.app).checkActivities(true);
        // False means the page's WebViewClient did not claim the URL; the settle that follows
        // checks that PayActivity is still the current activity once pending work has run.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ispmobile://TID=INIMX_ISP0000"));
        assertEquals(PayActivity.class, host.settle().getClass());
    }

    /** An ended try opens the editors' selection, listing the winners; a winner is asked for a store review on leaving. */
    @Test
    public void endedTryShowsTheWinners() {
        // Two members apply and the try is then closed, all before launch; these two applications
        // are what the editors' list counts below.
        long me = Tries.applicant(host);
        long bob = Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
        TriesSeed.applied(host.backend, me, Tries.FREE_TRY);
        TriesSeed.applied(host.backend, bob, Tries.FREE_TRY);
        TriesSeed.close(host.backend, Tries.FREE_TRY);
        host.launch();
        Activity detail = host.start(TryDetailActivity.newIntent(host.app, Tries.FREE_TRY));
        // On an ended try the white button leads to the editors' selection instead of the
        // application form.
        Activity editors = Tries.click(host, detail, R.id.white_button);
        assertEquals(EditorResultActivity.class, editors.getClass());
        assertEquals(3, Tries.list(editors.getWindow().getDecorView()).getAdapter().getItemCount()); // header + 2 winners
        // The success text is formatted with "0", and that exact string must appear somewhere
        // under the decor view.
        assertTrue(Tries.shows(editors.getWindow().getDecorView(), String.format(editors.getString(R.string.text_editor_choice_result_success), "0")));

        // Leaving the page is what triggers the review prompt for a winner; settle runs the
        // pending work so the alert exists before it is read.
        editors.onBackPressed();
        host.settle();
        assertEquals(editors.getString(R.string.promote_app_review), Tries.alert());
    }
}
