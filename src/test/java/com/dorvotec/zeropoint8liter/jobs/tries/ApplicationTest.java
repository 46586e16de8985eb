/*
 * Drives the free-try application flow against the in-process backend. setUp seeds a signed-in
 * applicant before launch, and the Tries helpers walk from the home list to a try's detail, its
 * first option and the application form. apply fills the name, submits and returns the screen then
 * in front, which the later tests expect to be the share screen. Assertions read both the screens
 * and the backend seeds: the stored application, the option's remaining stock and the share count.
 */
package com.dorvotec.zeropoint8liter.jobs.tries;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.CampaignApplicationActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.ShareCampaignActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryFreeApplicationResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TriesSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a free try, its result and the next tries, sharing the application. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private AppHost host;
    /**
     * Member id from Tries.applicant, used to look up this member's application in the backend.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        me = Tries.applicant(host);
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Shared path for tests that need an application to exist; the name is set because an empty
     * one is refused, as emptyNameIsRefused shows.
     */
    private Activity apply() {
        Activity form = Tries.openApplication(host);
        assertEquals(CampaignApplicationActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_name)).setText("Ann Lee");
        return Tries.submit(host, form);
    }

    /** The form comes filled from the profile; applying stores the application with its option and address. */
    @Test
    public void applyForFreeTry() {
        Activity form = Tries.openApplication(host);
        assertEquals("ann@shop.example", Tries.text(form, R.id.tv_email));
        assertEquals("Dry", Tries.text(form, R.id.tv_option));
        ((EditText) form.findViewById(R.id.et_name)).setText("Ann Lee");
        Tries.submit(host, form);

        assertTrue(host.fronts.contains(TryFreeApplicationResultActivity.class.getName()));
        // The stored application comes back as JSON, or null when none exists, which
        // emptyNameIsRefused relies on.
        com.google.gson.JsonObject app = TriesSeed.application(host.backend, me, Tries.FREE_TRY);
        assertNotNull(app);
        assertEquals("0801", app.get("result").getAsString());
        assertEquals(1, TriesSeed.optionStock(host.backend, Tries.FREE_TRY, Tries.DRY));
    }

    /** An empty applicant name is refused on the phone and nothing is sent. */
    @Test
    public void emptyNameIsRefused() {
        Activity form = Tries.openApplication(host);
        ((EditText) form.findViewById(R.id.et_name)).setText("");
        Tries.submit(host, form);
        // The empty name is caught by the form itself, so the refusal shows as an alert and no
        // application reaches the backend.
        assertEquals(form.getString(R.string.common_input_name), Tries.alert());
        assertEquals(CampaignApplicationActivity.class, host.front().getClass());
        assertNull(TriesSeed.application(host.backend, me, Tries.FREE_TRY));
    }

    /** The result names the receiver, counts the tries still open to the member; OK goes home. */
    @Test
    public void resultShowsReceiverAndNextTries() {
        apply();
        Activity share = host.front();
        assertEquals(ShareCampaignActivity.class, share.getClass());
        // Closing the share screen is the step that brings up the result screen.
        Activity result = Tries.click(host, share, R.id.btn_close);
        assertEquals(TryFreeApplicationResultActivity.class, result.getClass());
        assertEquals("Ann Lee", Tries.text(result, R.id.tv_receiver_name));
        assertTrue(Tries.text(result, R.id.tv_receiver_address).contains("1 Main St"));
        // rv_list holds the tries still open to the member; with this seed exactly one remains.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) result.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(HomeActivity.class, Tries.click(host, result, R.id.bt_ok).getClass());
    }

    /** Sharing the application through WhatsApp reports the share once the member comes back. */
    @Test
    public void applicationIsSharedThroughWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp with Robolectric's package manager makes the
        // share screen offer a WhatsApp button.
        shadowOf(host.app.getPackageManager()).installPackage(whatsApp);
        Activity share = apply();
        assertEquals(ShareCampaignActivity.class, share.getClass());
        TextView button = null;
        // The share buttons are the children of the first child of sharing_cont; the loop picks
        // the one labelled WhatsApp, and if none matches button stays null and the click throws.
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) share.findViewById(R.id.sharing_cont)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if ("WhatsApp".equals(((TextView) buttons.getChildAt(i)).getText().toString())) button = (TextView) buttons.getChildAt(i);
        }
        button.performClick();
        host.settle();
        // Pausing and resuming the top activity plays the member leaving for WhatsApp and coming
        // back, which is when the share is reported.
        host.stack.get(host.stack.size() - 1).pause().resume();
        host.settle();
        assertEquals(1, TriesSeed.shares(host.backend, Tries.FREE_TRY));
        // After the share the flow ends on the result screen.
        assertEquals(TryFreeApplicationResultActivity.class, host.front().getClass());
    }
}
