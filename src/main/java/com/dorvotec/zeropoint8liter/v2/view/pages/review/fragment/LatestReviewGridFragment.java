/*
 * Shows the newest reviews of one category in a grid and checks once a minute whether newer ones
 * have appeared. setupAdapter reads the category from the arguments, wires load-more,
 * pull-to-refresh and the new-reviews banner, then runs the first load. loadReviews is the single
 * request path: a null order type replaces the list, while PREV or NEXT extends it from the
 * adapter's last or first review id. onResume (when visible) and setUserVisibleHint (on becoming
 * visible) start polling, and the reverse cases stop it; each tick, like a matching
 * ReviewStateChangedEvent, runs checkNewReviews. For the following category the newest loaded id
 * is kept and written to preferences once the page is seen.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;

import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LatestReviewGridFragment extends ReviewGridBaseFragment {

    /**
     * Number of reviews asked for per request; the same value goes to the adapter's hideLoading
     * with each result.
     */
    private final int pageSize = 30;

    /**
     * Non-null while the one-minute timer runs; startPolling checks it so repeated calls keep a
     * single timer, and stopPolling sets it back to null so the next start builds a fresh one.
     */
    private Subscription pollingSubscription;

    private ApiEnums.ReviewCategory category;
    /**
     * Id of the first item from the last full load of the following category; it stays null until
     * such a load returns items, so the badge and preference are left alone before an id is known.
     */
    private Long latestFollowingReviewId;

    /**
     * Optional callback told on every startPolling and stopPolling call, even when the timer was
     * already running or already stopped.
     */
    private NewCheckListener newCheckListener;

    public void setNewCheckListener(NewCheckListener newCheckListener) {
        this.newCheckListener = newCheckListener;
    }

    public interface NewCheckListener {
        void startPolling();
        void destroyPolling();
    }

    /**
     * The category is stored as its enum string under "category" and turned back by
     * ReviewCategory.getEnum in setupAdapter; a null category fails here on toString.
     */
    public static LatestReviewGridFragment newInstance(ApiEnums.ReviewCategory category) {
        LatestReviewGridFragment fragment = new LatestReviewGridFragment();

        Bundle args = new Bundle();
        args.putString("category", category.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page the user is looking at polls; a fragment resumed off screen waits for
        // setUserVisibleHint to mark it visible.
        if (getUserVisibleHint()) startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) stopPolling();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can be set before the fragment is attached, when there is no activity; nothing
        // is started then, and onResume starts polling later if the hint is still true.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                startPolling();
                if (category == ApiEnums.ReviewCategory.FOLLOWING) {
                    // Seeing the following page clears the top bar's new badge and records the
                    // newest id, but only once a full load has produced that id.
                    if (latestFollowingReviewId != null) {
                        ((HomeActivity) getActivity()).getTopActionBar().showTabNewBadge(2, false);
                        PreferenceManager.getInstance(getContext()).put(PreferenceManager.PreferenceKey.NewFollowingReviewId, latestFollowingReviewId);
                    }
                }
            } else {
                stopPolling();
            }
        }
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();

        // The category must be set before onInitialLoad, since loadReviews, checkNewReviews and
        // getSharingKey all read it.
        category = ApiEnums.ReviewCategory.getEnum(getArguments().getString("category"));

        setupLoadMore();
        setupRefresh();
        setupScrollListener(null);

        // Tapping the new-reviews banner runs the same full reload as pull-to-refresh.
        listLayout.setNewClickAction(v -> onRefresh());

        onInitialLoad();
    }

    @Override
    protected void onInitialLoad() {
        super.onInitialLoad();
        loadReviews(null);
    }

    @Override
    protected void loadPage(int page) {
        super.loadPage(page);
        // Paging is keyed on review ids, not page numbers: PREV continues from the adapter's last
        // key, so the page argument is not used for the request.
        loadReviews(ApiEnums.OrderType.PREV);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // The banner is hidden before reloading because the reload brings in the reviews it
        // announced.
        if (listLayout.isNew()) listLayout.hideNew();
        loadReviews(null);
    }

    @Override
    protected String getSharingKey() {
        // Joins the object code, the NEW sort and the category with underscores, so each category
        // gets its own key; onOpenReviewList hands the same key to the list activity.
        return ApiEnums.ObjectCode.REVIEW.toString() + "_" + ApiEnums.Sort.NEW.toString() + "_" + category.toString();
    }

    @Override
    protected void onOpenReviewList() {
        super.onOpenReviewList();
        startActivity(ReviewListActivity.newIntent(getActivity(), ApiEnums.Sort.NEW, category, getSharingKey()));
    }

    @Event(ReviewStateChangedEvent.class)
    public void onReviewStateChangedEvent(ReviewStateChangedEvent event) {
        // Only events whose isReviewYn is true trigger a check outside the one-minute timer.
        if (event.isReviewYn()) checkNewReviews();
    }

    /**
     * A null type is a full reload from the top; NEXT and PREV fetch a page anchored on an
     * existing review id and add it to what is shown.
     */
    private void loadReviews(final ApiEnums.OrderType type) {

        ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setSort(ApiEnums.Sort.NEW);
        requester.setCategory(category);
        requester.setUnitPerPage(pageSize);

        if (null == type) {
            // The full-screen loading view is skipped when the pull-to-refresh spinner is already
            // showing, so two indicators are not shown at once.
            if (!listLayout.isRefreshing()) showLoading(true, true, false);
        } else if (type == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(type);
            // The anchor is the adapter's first key for NEXT and its last key for PREV.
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
                                // The first item of a full reload is taken as the newest following
                                // review; it goes to preferences at once only if the page is
                                // visible, otherwise setUserVisibleHint writes it when the page is
                                // shown.
                                latestFollowingReviewId = reviewList.getItems().get(0).getReviewId();
                                if (getUserVisibleHint()) {
                                    PreferenceManager.getInstance(getContext()).put(PreferenceManager.PreferenceKey.NewFollowingReviewId, latestFollowingReviewId);
                                }
                            }

                            // Clearing waits for a non-empty result, so the old grid stays on
                            // screen while the request runs.
                            getAdapter().clear();
                            listLayout.setEmptyVisibled(false);
                        }

                        // The third argument is true only for NEXT pages, whose items come before
                        // the current first key; PREV pages and full loads pass false.
                        Observable.from(reviewList.getItems()).subscribe(reviewItem -> getAdapter().addItem(reviewItem.getReviewId(), reviewItem, type == ApiEnums.OrderType.NEXT));
                    } else {
                        // An empty result only changes the list on a full load, where it empties
                        // the grid and shows the empty view; an empty PREV page leaves the grid as
                        // it is.
                        if (null == type) {
                            getAdapter().clear();
                            listLayout.setEmptyVisibled(true);
                        }
                    }

                    hideLoading();
                    listLayout.hideRefreshing();
                    // The adapter receives both the returned items and pageSize for its loading
                    // state.
                    getAdapter().hideLoading(reviewList.getItems(), pageSize);
                }, result -> {
                    // Only full-load errors reach the user: handleServerError2 gets the first
                    // chance, and the dialog shows only when it returns false.
                    if (null == type) {
                        if (!handleServerError2(result)) showServerErrorDialog2(result.getErrorMessage());
                        hideLoading();
                        listLayout.hideRefreshing();
                        getAdapter().hideLoading();
                    } else {
                        // A failed extra page just stops the adapter's footer loader, with no
                        // dialog.
                        getAdapter().hideStopLoading();
                    }
                });
    }

    private void startPolling() {
        if (pollingSubscription == null) {
            // The first tick comes one minute after start, not at once. Ticks are delivered on the
            // main thread, where the adapter is changed, and ticks the subscriber can't keep up
            // with are dropped.
            pollingSubscription = rx.Observable
                    .interval(1, TimeUnit.MINUTES)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(n -> checkNewReviews());
        }
        if (newCheckListener != null) newCheckListener.startPolling();
    }

    /**
     * Calling this when no timer runs leaves the field null but still notifies the listener.
     */
    private void stopPolling() {
        if (pollingSubscription != null) {
            pollingSubscription.unsubscribe();
            pollingSubscription = null;
        }

        if (newCheckListener != null) newCheckListener.destroyPolling();
    }

    private void checkNewReviews() {

        // The check is made relative to the first shown review; with no first key no request is
        // sent.
        final Long firstKey = getAdapter().getFirstKey();
        if (firstKey != null) {
            ReviewListRequester requester = new ReviewListRequester(getContext());
            requester.setSort(ApiEnums.Sort.NEW);
            requester.setCategory(category);
            // One review after the first key is enough to tell whether anything newer exists.
            requester.setUnitPerPage(1);
            requester.setPagingType(ApiEnums.OrderType.NEXT);
            requester.setIndexReviewId(firstKey);

            requestWithCallbacks(
                    requester,
                    result -> {
                        ReviewList reviewList = (ReviewList) result;

                        if (!ListUtil.isEmpty(reviewList.getItems())) {
                            // The banner shows when the returned id differs from the first key:
                            // with first key 120, a returned 125 shows it and a returned 120 does
                            // not.
                            if (!firstKey.equals(reviewList.getItems().get(0).getReviewId())) listLayout.showNew();
                        }
                    }, result -> {
                        if (!handleServerError2(result)) {
                        }
                    });
        }
    }
}
