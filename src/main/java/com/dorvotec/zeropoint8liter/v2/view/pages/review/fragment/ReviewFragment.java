/*
 * Shows the review section as three pager pages (latest, popular and latest from followed members)
 * and keeps a new-item badge on the third tab current. onCreateView builds the pages and links the
 * pager to the home activity's top action bar. While the fragment is resumed, a one-minute RxJava
 * interval asks the server for the newest followed review and compares it with the id stored in
 * preferences. The following page can take over this check through its listener, which stops this
 * fragment's timer and later restarts it.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.MainActionbarFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ReviewFragment extends CommonFragment {

    public static ReviewFragment newInstance() {
        ReviewFragment fragment = new ReviewFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<CommonFragment> fragments;
    private CommonViewPagerAdapter pagerAdapter;
    private MainActionbarFragment topActionBar;
    private View rootView;

    /**
     * Non-null only while the one-minute check runs; startPolling3 and stopPolling treat null as
     * not running, so repeated calls never stack subscriptions or unsubscribe twice.
     */
    private Subscription pollingSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_review, container, false);
        ButterKnife.bind(this, rootView);

        setupViewPager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter was built with getFragmentManager(), so each page fragment is removed from
        // that same manager before the list is dropped; fragments is non-null here once
        // onCreateView has run.
        for (Fragment fragment : fragments)
            FragmentHelper.removeFragment(getFragmentManager(), fragment);

        fragments.clear();
        fragments = null;
        pagerAdapter = null;
        viewPager = null;
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        startPolling3();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
    }

    private void setupViewPager() {
        showLoading(true, true, false);

        fragments = new ArrayList<>();
        fragments.add(LatestReviewGridFragment.newInstance(ApiEnums.ReviewCategory.NONE));
        fragments.add(PopularReviewGridFragment.newInstance());
        // Created on its own so the listener can be attached before it joins the list; it must
        // stay third, at index 2, the tab index the badge uses.
        LatestReviewGridFragment latestReviewGridFragment = LatestReviewGridFragment.newInstance(ApiEnums.ReviewCategory.FOLLOWING);
        // While the following tab polls on its own, this fragment stops its polling
        latestReviewGridFragment.setNewCheckListener(new LatestReviewGridFragment.NewCheckListener() {
            @Override
            public void startPolling() {
                stopPolling();
            }

            @Override
            public void destroyPolling() {
                // When the following page ends its polling, this fragment resumes its own check;
                // startPolling3 does nothing if a subscription already exists.
                startPolling3();
            }
        });
        fragments.add(latestReviewGridFragment);

        pagerAdapter = new CommonViewPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (3) keeps every page alive off screen, so swiping away
        // does not discard a page's views or loaded list.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Assumes the host is HomeActivity; the cast fails otherwise. The action bar is kept for
        // the badge update in checkNewFollowingReview.
        topActionBar = ((HomeActivity) getActivity()).getTopActionBar();
        topActionBar.setupWithViewPager(viewPager, GNBFragment.Menu.REVIEW);

        // One immediate check, because the interval's first tick only comes after one minute.
        checkNewFollowingReview();
    }

    private void startPolling3() {
        if (pollingSubscription == null)
            pollingSubscription = Observable
                    .interval(1, TimeUnit.MINUTES)
                    .onBackpressureDrop()
                    .subscribe(tick -> {
                        checkNewFollowingReview();
                    });
    }

    private void stopPolling() {
        if (pollingSubscription != null) {
            pollingSubscription.unsubscribe();
            pollingSubscription = null;
        }
    }

    private void checkNewFollowingReview() {
        final Long followingReviewId = PreferenceManager.getInstance(getContext()).getLong(PreferenceManager.PreferenceKey.NewFollowingReviewId, -1L);

        final ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setSort(ApiEnums.Sort.NEW);
        requester.setCategory(ApiEnums.ReviewCategory.FOLLOWING);
        requester.setUnitPerPage(1);
        // Only one review is requested, newest first. The stored default -1 means no id has been
        // saved yet, so no index id is sent in that case.
        requester.setIndexReviewId(followingReviewId > -1L ? followingReviewId : null);

        requestWithCallbacks(requester, new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
                ReviewList reviewList = (ReviewList) commonResult;
                if (!ListUtil.isEmpty(reviewList.getItems())) {
                    final ReviewItem reviewItem = reviewList.getItems().get(0);
                    // A newest id different from the saved one shows the badge on tab 2. Example:
                    // saved 120 and newest 125 shows it; saved 125 and newest 125 does not; with
                    // the default -1 any returned review shows it.
                    if (!followingReviewId.equals(reviewItem.getReviewId())
                            && topActionBar != null) {
                        topActionBar.showTabNewBadge(2, true);
                    }
                }
            }
        }, new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
            }
        });
    }
}
