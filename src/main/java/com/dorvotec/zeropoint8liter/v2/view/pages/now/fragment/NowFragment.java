/*
 * Fragment that shows four pages in a ViewPager, a review grid followed by three ranking lists,
 * and hands the pager to the home activity's top action bar. onCreateView inflates the layout and
 * binds the pager, then setupViewPager builds the page fragments and the adapter. onDestroyView
 * removes those fragments from the fragment manager and nulls every reference it holds.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.now.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.BrandRankingListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.MemberRankingListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.ProductRankingListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.ReviewGridFragment;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;

import java.util.ArrayList;

public class NowFragment extends CommonFragment {

    @BindView(R.id.now_fragment_vpg_view)
    ViewPager viewPager;

    private View rootView;
    private ArrayList<CommonFragment> fragments;
    private CommonViewPagerAdapter pagerAdapter;

    public NowFragment() {
    }


    public static NowFragment newInstance() {
        // Attaches an empty arguments bundle; nothing in this class reads arguments.
        NowFragment fragment = new NowFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.now_fragment, container, false);
        // Must come before setupViewPager, which uses viewPager.
        ButterKnife.bind(this, rootView);
        setupViewPager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Needs setupViewPager to have run, because fragments is only created there. Removal goes
        // through getFragmentManager, the same manager the pager adapter was given.
        super.onDestroyView();

        for (Fragment fragment : fragments)
            FragmentHelper.removeFragment(getFragmentManager(), fragment);

        fragments.clear();
        fragments = null;
        pagerAdapter = null;
        viewPager = null;
        rootView = null;
    }

    private void setupViewPager() {
        showLoading(true, true, false);

        fragments = new ArrayList<>();
        fragments.add(ReviewGridFragment.newInstance());
        // Page order here sets the pager indexes: the review grid is 0, followed by the product,
        // brand and member rankings.
        fragments.add(ProductRankingListFragment.newInstance(false));
        fragments.add(BrandRankingListFragment.newInstance(false));
        fragments.add(MemberRankingListFragment.newInstance(false));

        pagerAdapter = new CommonViewPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 4, so every page stays alive off screen and is not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());

        ((HomeActivity) getActivity()).getTopActionBar().setupWithViewPager(viewPager, GNBFragment.Menu.REVIEW);
    }

}
