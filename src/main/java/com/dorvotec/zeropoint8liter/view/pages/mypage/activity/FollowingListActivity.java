/*
 * Shows what a member follows in two swipeable tabs, a member list and a brand list, each a
 * fragment built from the same member ID. newIntent stores the ID under "member_id", and initViews
 * reads it and wires the back action. Only when the ID is non-null does initViews build the
 * fragment list, the CommonViewPagerAdapter and the PagerSlidingTabStrip titles. onDestroy removes
 * each fragment it created and drops the list.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.FollowingBrandListFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.FollowingMemberListFragment;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;

/**
 * FollowingList Activity
 */

public class FollowingListActivity extends BaseActivity {


    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pstsTab)
    PagerSlidingTabStrip pstsTab;


    private CommonViewPagerAdapter pagerAdapter;
    /**
     * Holds the pager's fragments. It stays null when no member ID was resolved, which onDestroy
     * checks for.
     */
    private ArrayList<CommonFragment> fragments;

    private Long memberId;

    public static Intent newIntent(Context context, Long memberId) {
        Intent i = new Intent(context, FollowingListActivity.class);
        i.putExtra("member_id", memberId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                FragmentHelper.removeFragment(getSupportFragmentManager(), fragment);
            }
            // Clearing and nulling the list drops this activity's references to the removed
            // fragments.
            fragments.clear();
            fragments = null;
        }

    }

    private void initViews() {
        memberId = LongUtil.valueOf(getIntent().getLongExtra("member_id", -1L));

        // Action type 1 finishes with animation, and other values do nothing.
        actionBar.setSubActionBarInteraction(actionType -> {
            switch (actionType) {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        if (memberId != null) {
            fragments = new ArrayList<>();
            // List order sets page order: index 0 is the member list and index 1 the brand list.
            fragments.add(FollowingMemberListFragment.newInstance(memberId));
            fragments.add(FollowingBrandListFragment.newInstance(memberId));

            pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

            // Keep these title IDs in the same order and count as the fragments added above,
            // members first and then brands.
            int[] tabTitleIds = {R.string.members_tab, R.string.brands_tab};

            pstsTab.setViewPager(viewPager, tabTitleIds, 0);

            pstsTab.setTabPaddingLeftRight(5);

        }
    }
}
