/*
 * Screen with three ranking lists (product, brand and member) in a swipeable pager under a tab
 * strip and a titled action bar. Callers build the launch intent with newIntent, which stores the
 * requested object code as a string extra; setupContent reads it back and opens the matching tab.
 * onCreate binds the views before setupContent, and onDestroy removes the three fragments from the
 * support fragment manager. onCreate, onStart and onResume each record a Firebase AppStartTrace
 * mark before calling super.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.BrandRankingListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.MemberRankingListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.ProductRankingListFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {

    @BindView(R.id.ranking_activity_actionbar)
    SubActionBar actionBar;

    @BindView(R.id.ranking_activity_vpg_viewpager)
    ViewPager viewPager;

    @BindView(R.id.ranking_activity_psts_tab)
    PagerSlidingTabStrip pstsTab;

    private ArrayList<CommonFragment> fragments;
    private CommonViewPagerAdapter pagerAdapter;

    public RankingActivity() {
    }

    public static Intent newIntent(Context context, ApiEnums.ObjectCode objectCode) {
        Intent intent = new Intent(context, RankingActivity.class);
        // Stores the enum's toString text under "object_code"; a null code stores null, which
        // leaves the first tab selected.
        intent.putExtra("object_code", objectCode != null ? objectCode.toString() : null);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each mark is recorded before the super call and labelled with this activity's fully
        // qualified class name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity.RankingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking_activity);
        // Views must be bound before setupContent, which uses all three bound fields.
        ButterKnife.bind(this);
        setupContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // fragments exists only once setupContent has run from onCreate.
        for (Fragment fragment : fragments)
            FragmentHelper.removeFragment(getSupportFragmentManager(), fragment);

        fragments.clear();
        fragments = null;
    }

    private void setupContent() {
        // The result may be null, and in that case the tab switch below is skipped.
        ApiEnums.ObjectCode objectCode = ApiEnums.ObjectCode.getEnum(getIntent().getStringExtra("object_code"));

        actionBar.setTitle(getString(R.string.ranking_title));
        // Action 1 finishes the screen with the exit animation; any other action code is ignored.
        actionBar.setSubActionBarInteraction(action -> {
            switch (action) {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        fragments = new ArrayList<>();
        // The add order fixes the tab indexes (product 0, brand 1, member 2), which must match
        // tabTitles and the switch below.
        fragments.add(ProductRankingListFragment.newInstance(true));
        fragments.add(BrandRankingListFragment.newInstance(true));
        fragments.add(MemberRankingListFragment.newInstance(true));

        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // One title for each fragment, in the same order as the list.
        int[] tabTitles = {R.string.ranking_tab_new, R.string.ranking_tab_brand, R.string.ranking_tab_user};
        pstsTab.setViewPager(viewPager, tabTitles, 0);
        pstsTab.setTabPaddingLeftRight(11);

        // This runs after setAdapter, because ViewPager ignores setCurrentItem when it has no
        // adapter. For example, BRAND opens page 1, the brand list; any other code stays on page
        // 0.
        if (objectCode != null)
            switch (objectCode) {
                case PRODUCT:
                    viewPager.setCurrentItem(0);
                    break;
                case BRAND:
                    viewPager.setCurrentItem(1);
                    break;
                case MEMBER:
                    viewPager.setCurrentItem(2);
                    break;

            }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity.RankingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity.RankingActivity");
        super.onStart();
    }

}
