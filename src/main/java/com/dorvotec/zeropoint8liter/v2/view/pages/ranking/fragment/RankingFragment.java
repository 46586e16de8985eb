/*
 * Shows a swipeable ranking screen made of three list pages (product, brand and member rankings)
 * in a ViewPager. onCreateView inflates the layout, binds the pager with ButterKnife, then calls
 * setupPages. setupPages builds the page fragments, attaches them through a CommonViewPagerAdapter
 * and links the pager to the host's top action bar. onDestroyView removes those pages and drops
 * every reference. The host activity must be a HomeActivity, because setupPages casts
 * getActivity() to it.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;

import java.util.ArrayList;

public class RankingFragment extends CommonFragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private View rootView;
    private CommonViewPagerAdapter pagerAdapter;
    private ArrayList<CommonFragment> fragments;

    public static RankingFragment newInstance() {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_home_app_v2_ranking, container, false);
        ButterKnife.bind(this, rootView);
        // setupPages needs viewPager, so it must run after ButterKnife.bind has filled that field.
        setupPages();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The pages were handed to the adapter with getFragmentManager(), so they are removed
        // through that same manager before the list is cleared and released.
        for (Fragment fragment : this.fragments) {
            FragmentHelper.removeFragment(getFragmentManager(), fragment);
        }
        fragments.clear();
        this.fragments = null;
        this.pagerAdapter = null;
        this.viewPager = null;
        this.rootView = null;
    }

    private void setupPages() {
        fragments = new ArrayList<>();

        // Order here is tab order: index 0 is products, 1 is brands, 2 is members.
        fragments.add(ProductRankingListFragment.newInstance(false));
        fragments.add(BrandRankingListFragment.newInstance(false));
        fragments.add(MemberRankingListFragment.newInstance(false));

        pagerAdapter = new CommonViewPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count (3), every page other than the visible one stays in
        // memory while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());

        ((HomeActivity) getActivity()).getTopActionBar().setupWithViewPager(viewPager, GNBFragment.Menu.RANKING);
        ((HomeActivity) getActivity()).getGNB().showRankingNew(false);
    }
}
