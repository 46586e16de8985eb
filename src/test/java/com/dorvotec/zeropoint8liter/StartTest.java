package com.dorvotec.zeropoint8liter;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** With no stored account the launcher registers a guest and ends on the login screen. */
    @Test
    public void launcherWithoutAccountEndsOnLogin() {
        host.launch();
        assertEquals(LoginActivity.class, host.front().getClass());
        assertTrue(host.fronts.get(0).endsWith(".MainActivity"));
    }

    /** With a stored account the launcher signs in with it and ends on the home shell. */
    @Test
    public void launcherWithStoredAccountSignsInAndEndsOnHome() {
        long id = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }
}
