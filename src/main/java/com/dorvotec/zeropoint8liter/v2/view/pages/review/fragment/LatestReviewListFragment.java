/*
 * Shows the newest reviews of one category as a full list, starting from data stored in
 * ReviewDataSharingManager under the key it was created with, and polls every minute for newer
 * reviews while resumed. initAdapter reads the category and key, wires load-more, refresh, scroll
 * tracking and the banner, then onLoadData restores the shared items, keys and member reviews and
 * scrolls to the saved review id. Refresh and load-more go through loadReviews with the same
 * id-based paging as the latest grid. On destroy the id at the last scroll position is written
 * back under the same key so the next view can return to it.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;

import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.ReviewDataSharingManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.data.ReviewData;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LatestReviewListFragment extends ReviewListBaseFragment {

    /**
     * Reviews per request; also passed to the adapter's hideLoading with each result.
     */
    private final int pageSize = 30;

    private Subscription pollingSubscription;

    /**
     * Last position reported by the scroll action; onDestroy reads it to pick the review id to
     * return to.
     */
    private int currentPosition;
    private String dataKey;
    /**
     * Data taken from the sharing manager; null when nothing was stored under dataKey, in which
     * case onDestroy writes nothing back.
     */
    private ReviewData reviewData;

    private ApiEnums.ReviewCategory category;

    /**
     * dataKey must match the key the caller stored data under, since restoreData looks it up
     * there.
     */
    public static LatestReviewListFragment newInstance(ApiEnums.ReviewCategory category, String dataKey) {
        LatestReviewListFragment fragment = new LatestReviewListFragment();

        Bundle args = new Bundle();
        args.putString("category", category.toString());
        args.putString("data_key", dataKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDestroy() {
        if (reviewData != null) {
            // The id at the last scrolled position is stored before the data is handed back, so
            // the next restoreData can scroll to it.
            reviewData.setMoveToId(getAdapter().getKey(currentPosition));
            ReviewDataSharingManager.getInstance().replaceData(dataKey, reviewData);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling here follows resume and pause alone, with no visibility check.
        startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        // Category and key must be read before onLoadData, which uses the key, and before any load
        // or poll, which use the category.
        category = ApiEnums.ReviewCategory.getEnum(getArguments().getString("category"));
        dataKey = getArguments().getString("data_key");

        initLoadMore();
        initRefresh();
        // Keeps currentPosition in step with each scroll value for onDestroy.
        setScrollAction(v -> currentPosition = v);

        listLayout.setNewClickAction(v -> onRefresh());

        onLoadData();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();

        // No request is made here; the list starts from the shared data.
        restoreData();
    }

    @Override
    protected void onLoadMore(int page) {
        super.onLoadMore(page);
        // Continues from the adapter's last key; the page number is not sent.
        loadReviews(ApiEnums.OrderType.PREV);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // The banner is hidden because the reload brings in the reviews it announced.
        if (listLayout.isNew()) listLayout.hideNew();
        loadReviews(null);
    }

    @Event(ReviewStateChangedEvent.class)
    public void onReviewStateChangedEvent(ReviewStateChangedEvent event) {
        // Only events with isReviewYn true trigger a check outside the timer.
        if (event.isReviewYn()) checkNewReviews();
    }

    private void restoreData() {
        // A missing entry leaves reviewData null and the adapter untouched.
        reviewData = ReviewDataSharingManager.getInstance().getData(dataKey);

        if (reviewData != null) {
            getAdapter().setItems(reviewData.getItems());
            getAdapter().setKeys(reviewData.getKeys());
            getAdapter().setMemberReviews(reviewData.getMemberReviews());
            // Items, keys and member reviews are set together, then one full change notice is
            // sent.
            getAdapter().notifyDataSetChanged();

            Long moveToId = reviewData.getMoveToId();
            if (moveToId != null) {
                // A position below zero is treated as not found and skips the scroll.
                int position = getAdapter().getPosition(moveToId);
                if (position > -1) {
                    listLayout.getRecyclerView().scrollToPosition(position);
                }
            }
        }
    }

    /**
     * Same request flow as the grid's loadReviews, except that a full reload of the following
     * category writes the first id to preferences straight away, with no visibility check.
     */
    private void loadReviews(final ApiEnums.OrderType type) {

        ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setSort(ApiEnums.Sort.NEW);
        requester.setCategory(category);
        requester.setUnitPerPage(pageSize);

        if (null == type) {
            if (!listLayout.isRefreshing()) showLoading(true, true, false);
        } else if (type == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(type);
            requester.setIndexReviewId(getAdapter().getFirstKey());
        } else if (type == ApiEnums.OrderType.PREV) {
            requester.setPagingType(type);
            requester.setIndexReviewId(getAdapter().getLastKey());
        }

        requestWithCallbacks(
                requester,
                result -> {
                    ReviewList reviewList = (ReviewList) result;

                    if (!ListUtil.isEmpty(reviewList.getItems())) {
                        if (null == type) {
                            if (category == ApiEnums.ReviewCategory.FOLLOWING) {
                                Long reviewId = reviewList.getItems().get(0).getReviewId();
                                PreferenceManager.getInstance(getContext()).put(PreferenceManager.PreferenceKey.NewFollowingReviewId, reviewId);
                            }

                            getAdapter().clear();
                            listLayout.setEmptyVisibled(false);
                        }

                        // True only for NEXT pages, whose items come before the current first key.
                        Observable.from(reviewList.getItems()).subscribe(reviewItem -> getAdapter().addItem(reviewItem.getReviewId(), reviewItem, type == ApiEnums.OrderType.NEXT));
                    } else {
                        if (null == type) {
                            getAdapter().clear();
                            listLayout.setEmptyVisibled(true);
                        }
                    }

                    hideLoading();
                    listLayout.hideRefreshing();
                    getAdapter().hideLoading(reviewList.getItems(), pageSize);
                }, result -> {
                    // Full-load errors go to handleServerError2 first and show a dialog only if it
                    // returns false; a failed extra page just stops the footer loader.
                    if (null == type) {
                        if (!handleServerError2(result)) showServerErrorDialog2(result.getErrorMessage());
                        hideLoading();
                        listLayout.hideRefreshing();
                        getAdapter().hideLoading();
                    } else {
                        getAdapter().hideStopLoading();
                    }
                });
    }

    /**
     * The first tick comes one minute after start. Ticks are delivered on the main thread, where
     * the adapter is changed, and late ticks are dropped.
     */
    private void startPolling() {
        // onPause's stopPolling cancels this subscription before the next onResume starts another.
        pollingSubscription = rx.Observable
                .interval(1, TimeUnit.MINUTES)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> checkNewReviews());
    }

    private void stopPolling() {
        if (pollingSubscription != null) {
            pollingSubscription.unsubscribe();
            pollingSubscription = null;
        }
    }

    private void checkNewReviews() {

        // With no first key there is nothing to compare against and no request is sent.
        final Long firstKey = getAdapter().getFirstKey();
        if (firstKey != null) {
            ReviewListRequester requester = new ReviewListRequester(getContext());
            requester.setSort(ApiEnums.Sort.NEW);
            requester.setCategory(category);
            // A single review after the first key is enough to detect newer ones.
            requester.setUnitPerPage(1);
            requester.setPagingType(ApiEnums.OrderType.NEXT);
            requester.setIndexReviewId(firstKey);

            requestWithCallbacks(
                    requester,
                    result -> {
                        ReviewList reviewList = (ReviewList) result;

                        if (!ListUtil.isEmpty(reviewList.getItems())) {
                            // With first key 120, a returned 125 shows the banner and a returned
                            // 120 does not.
                            if (!firstKey.equals(reviewList.getItems().get(0).getReviewId())) listLayout.showNew();
                        }
                    }, result -> {
                        if (!handleServerError2(result)) {
                        }
                    });
        }
    }
}
