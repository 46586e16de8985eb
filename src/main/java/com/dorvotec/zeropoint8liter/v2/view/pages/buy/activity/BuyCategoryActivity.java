/*
 * Hosts a four-page tabbed pager of buy-category lists and opens on the page that matches the
 * section code in its launch intent. newIntent stores the section code as a string extra. onCreate
 * inflates the layout, binds the views, then has setupViews build the fragments, the adapter and
 * the tabs in that order, and finally picks the starting page. onDestroy removes every fragment
 * from the support fragment manager and drops the list. The start, create and resume callbacks
 * also report timings to Firebase Performance's AppStartTrace.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment.BuyCategoryListFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class BuyCategoryActivity extends BaseActivity {

    /**
     * A null section code is stored as an empty string, so the extra is never null. setupViews
     * moves the pager only when getEnum yields one of the four buy sections.
     */
    public static Intent newIntent(Context context, ApiEnums.SectionCode sectionCode) {
        Intent intent = new Intent(context, BuyCategoryActivity.class);
        intent.putExtra("section_code", sectionCode != null ? sectionCode.toString() : "");

        return intent;
    }

    @BindView(R.id.sub_action_bar) SubActionBar actionBar;
    @BindView(R.id.vp_category) ViewPager viewPager;
    @BindView(R.id.psts_tabs) PagerSlidingTabStrip pstsTab;

    private ArrayList<CommonFragment> fragments;
    private CommonViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The create time is recorded before the base activity runs its own setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity.BuyCategoryActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_buy_category);
        // Binding must follow setContentView so the three view ids exist in the inflated layout;
        // setupViews relies on those fields being set.
        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // fragments is created only in setupViews. After this loop the list is cleared and set to
        // null, so nothing may touch it after destruction.
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getSupportFragmentManager(), fragment);
        }
        fragments.clear();
        fragments = null;
    }

    private void setupViews() {
        ApiEnums.SectionCode section = ApiEnums.SectionCode.getEnum(getIntent().getStringExtra("section_code"));

        // title
        actionBar.setTitle(getString(R.string.buy_tab));
        // action bar
        actionBar.setSubActionBarInteraction(type -> {
            // Interaction type 1 closes the screen with the finish animation; any other type is
            // ignored.
            switch (type) {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        // fragment
        fragments = new ArrayList<>();
        // The order of these four fragments fixes page indices 0 to 3. The tab title array and the
        // section switch below both assume this order, so changing one means changing all three.
        fragments.add(BuyCategoryListFragment.newInstance(ApiEnums.SectionCode.BUY_RECOMMEND));
        fragments.add(BuyCategoryListFragment.newInstance(ApiEnums.SectionCode.BUY_POPULAR));
        fragments.add(BuyCategoryListFragment.newInstance(ApiEnums.SectionCode.BUY_NEW));
        fragments.add(BuyCategoryListFragment.newInstance(ApiEnums.SectionCode.BUY_OVERSEAS));

        // adapter
        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // tab
        int[] tabTitles = new int[]{R.string.buy_category_tab_recommend, R.string.buy_category_tab_popular, R.string.buy_category_tab_new, R.string.buy_category_tab_overseas};
        // Titles are matched to pages by array position, and the strip starts with index 0
        // selected.
        pstsTab.setViewPager(viewPager, tabTitles, 0);
        pstsTab.setTabPaddingLeftRight(13);

        // Example: a BUY_NEW code selects page 2, the new-items tab. A null or any other section
        // leaves the pager on page 0.
        if (section != null) {
            switch (section) {
                case BUY_RECOMMEND:
                    viewPager.setCurrentItem(0);
                    break;
                case BUY_POPULAR:
                    viewPager.setCurrentItem(1);
                    break;
                case BUY_NEW:
                    viewPager.setCurrentItem(2);
                    break;
                case BUY_OVERSEAS:
                    viewPager.setCurrentItem(3);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity.BuyCategoryActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity.BuyCategoryActivity");
        super.onStart();
    }
}
