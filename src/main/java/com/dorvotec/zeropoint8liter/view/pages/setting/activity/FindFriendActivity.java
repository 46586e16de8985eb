/*
 * Shows a tabbed friend-finding screen whose pages depend on the service country. setupViews runs
 * once from onCreate after ButterKnife binding and builds the fragment list. The contact-list page
 * is always added, and a second friend-list page is added unless the country is CN. The same list
 * feeds the pager adapter and is walked again in onDestroy to remove each fragment from the
 * support fragment manager.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.setting.fragment.ContactFriendListFragment;
import com.dorvotec.zeropoint8liter.view.pages.setting.fragment.FacebookFriendListFragment;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class FindFriendActivity extends BaseActivity {

    @BindView(R.id.ab_action_bar)
    SubActionBar actionBar;

    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;

    @BindView(R.id.psts_category)
    PagerSlidingTabStrip pstsTab;

    private CommonViewPagerAdapter pagerAdapter;

    /**
     * Fragments shown by the pager, in tab order; created in setupViews and set to null in
     * onDestroy.
     */
    private ArrayList<CommonFragment> fragments;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FindFriendActivity.class);
        // REORDER_TO_FRONT brings a running instance forward instead of stacking a new one; that
        // case arrives in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance does not pass through onCreate, so the slide-in transition is applied
        // here.
        this.overridePendingTransition(R.anim.translate_right_left_in, R.anim.translate_right_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the onCreate time for Firebase Performance's app start trace before
        // super.onCreate runs.
        AppStartTrace.setLauncherActivityOnCreateTime(FindFriendActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on setupViews having run, since fragments is only assigned there.
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getSupportFragmentManager(), fragment);
        }
        fragments.clear();
        fragments = null;
    }

    private void setupViews() {

        // Action id 1 closes the screen with the exit animation; any other id is ignored.
        actionBar.setSubActionBarInteraction(actionId -> {
            switch (actionId) {
                case 1:
                    finishWithAnim();
                    break;
                default:
                    break;
            }
        });

        fragments = new ArrayList<>();
        fragments.add(ContactFriendListFragment.newInstance());
        // equals is called on the returned country, so getServiceCountry must not return null
        // here.
        boolean isLocaleChina = LocaleServiceManager.getInstance(this).getServiceCountry().equals(ApiEnums.Country.CN);
        if (!isLocaleChina) {
            FacebookFriendListFragment facebookFriendListFragment = FacebookFriendListFragment.newInstance();
            // Cancelling on the second page sends the pager back to page 0, the contacts page.
            facebookFriendListFragment.setLinkageCancelAction(v->{
                viewPager.setCurrentItem(0);
            });
            fragments.add(facebookFriendListFragment);
        }
        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // With two pages the tab strip labels them in fragment order, contacts first; with the
        // single CN page the tabs are hidden entirely.
        if (!isLocaleChina) {
            int[] textAr = {R.string.find_friend_title_contact, R.string.friend_invite_item_facebook};
            pstsTab.setViewPager(viewPager, textAr, 0);
            pstsTab.setTabPaddingLeftRight(5);
        } else {
            pstsTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(FindFriendActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(FindFriendActivity.class.getName());
        super.onStart();
    }
}
