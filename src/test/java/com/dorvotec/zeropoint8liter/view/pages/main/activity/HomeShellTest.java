package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.RankingFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.ReviewFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment.TryListFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.message.fragment.MessageFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.MyPageFragment;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home shell: each menu's fragment, and the extras its callers put. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        host.signedIn("hana@shop.example", "secret1", "hana");
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private Intent home(GNBFragment.Menu menu) {
        return new Intent(host.app, HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_MOVE_TO_MENU, menu)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private Fragment content() {
        return ((HomeActivity) host.front()).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void eachMenuShowsItsFragment() {
        assertTrue(content() instanceof TryListFragment);
        Class<?>[] expected = {RankingFragment.class, ReviewFragment.class, MessageFragment.class, MyPageFragment.class, TryListFragment.class};
        GNBFragment.Menu[] menus = {GNBFragment.Menu.RANKING, GNBFragment.Menu.REVIEW, GNBFragment.Menu.MESSAGE, GNBFragment.Menu.MYPAGE, GNBFragment.Menu.TRY};
        for (int i = 0; i < menus.length; i++) {
            host.start(home(menus[i]));
            assertEquals(HomeActivity.class, host.front().getClass());
            assertEquals(expected[i], content().getClass());
        }
    }

    @Test
    public void tabExtraOpensThatPageAndActivityExtraOpensOnTop() {
        host.start(home(GNBFragment.Menu.MESSAGE).putExtra(HomeActivity.EXTRA_MOVE_TO_TAB, 1));
        ViewPager pager = content().getView().findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());

        host.start(home(GNBFragment.Menu.MESSAGE).putExtra(HomeActivity.EXTRA_MOVE_TO_TAB, 0));
        pager = content().getView().findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        host.start(home(GNBFragment.Menu.MYPAGE)
                .putExtra(HomeActivity.EXTRA_MOVE_TO_ACTIVITY, new Intent(host.app, SettingActivity.class)));
        assertEquals(SettingActivity.class, host.front().getClass());
    }
}
