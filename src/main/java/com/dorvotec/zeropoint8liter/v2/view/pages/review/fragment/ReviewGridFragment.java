/*
 * Shows all reviews in a staggered grid with a full-width suggestion header, loading further pages
 * as the user scrolls and checking each minute for newer reviews. setupAdapter wires load-more,
 * pull-to-refresh and the new-item button, then starts the first load. loadReviews serves the
 * first page, refresh and later pages, told apart by its order type. While resumed, an interval on
 * the main thread asks for one review relative to the adapter's first key and shows the list
 * layout's new indicator if a different id comes back; a ReviewStateChangedEvent whose isReviewYn
 * is true runs the same check. Tapping an item opens ReviewListActivity with this grid's sharing
 * key.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewSuggestion;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewLinkActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.component.ReviewGridHeaderHolder;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReviewGridFragment extends ReviewGridBaseFragment {

    public static ReviewGridFragment newInstance() {
        ReviewGridFragment fragment = new ReviewGridFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Page size for every list request; it is also passed to the adapter's hideLoading together
     * with the received items.
     */
    private final int pageSize = 30;

    private Subscription pollingSubscription;

    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPolling();
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();

        setupLoadMore();
        setupRefresh();
        setupScrollListener(null);

        // The new indicator reloads from the first page, just like pull-to-refresh.
        listLayout.setNewClickAction(v -> onRefresh());

        // The first load runs each time the view is created, after the load-more and refresh
        // actions are in place.
        onInitialLoad();
    }

    @Override
    protected CommonRecyclerViewHolder createHeaderHolder(ViewGroup parent) {
        final ReviewGridHeaderHolder reviewGridHeaderHolder = new ReviewGridHeaderHolder(parent);

        // The header must span every column of the staggered grid; the cast needs the holder's
        // view to carry StaggeredGridLayoutManager params already.
        final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) reviewGridHeaderHolder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        reviewGridHeaderHolder.itemView.setLayoutParams(layoutParams);

        reviewGridHeaderHolder.setButtonAction(new Action1<ReviewSuggestion>() {
            @Override
            public void call(ReviewSuggestion suggestion) {
                final MemberManager memberManager = MemberManager.getInstance(getContext());

                // The tapped suggestion is not read; banned members get a dialog instead of the
                // link screen.
                if (memberManager.isBanned()) {
                    ((BaseActivity) getActivity()).showBannedDialog(null);
                } else {
                    startActivity(ReviewLinkActivity.newIntent(getActivity()));
                }
            }
        });

        return reviewGridHeaderHolder;
    }

    @Override
    protected void onInitialLoad() {
        super.onInitialLoad();

        loadReviews(null);
    }

    @Override
    protected void loadPage(int pageIndex) {
        super.loadPage(pageIndex);

        // Each load-more asks for the page relative to the adapter's last key; the page index
        // itself is not sent.
        loadReviews(ApiEnums.OrderType.PREV);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // Refresh reloads the first page, so the new indicator no longer applies.
        if (listLayout.isNew())
            listLayout.hideNew();

        loadReviews(null);
    }

    @Override
    protected String getSharingKey() {
        // The REVIEW object code is passed to ReviewListActivity and matched in
        // onReviewDataSharingEvent.
        return ApiEnums.ObjectCode.REVIEW.toString();
    }

    @Override
    protected void onOpenReviewList() {
        super.onOpenReviewList();

        startActivity(ReviewListActivity.newIntent(getActivity(), ApiEnums.Sort.NEW, ApiEnums.ReviewCategory.NONE, getSharingKey()));
    }

    @Event(value = ReviewStateChangedEvent.class)
    public void onReviewStateChangedEvent(ReviewStateChangedEvent event) {
        if (event.isReviewYn()) {
            checkNewReviews();
        }
    }

    private void loadReviews(final ApiEnums.OrderType orderType) {
        final ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setUnitPerPage(pageSize);

        // A null orderType loads the first page with no index id, for the first load and refresh;
        // NEXT uses the first key and PREV the last key as index. The full-screen loader is
        // skipped during pull-to-refresh.
        if (orderType == null) {
            if (!listLayout.isRefreshing()) {
                showLoading(true, true, false);
            }
        } else if (orderType == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(orderType);
            requester.setIndexReviewId(getAdapter().getFirstKey());
        } else if (orderType == ApiEnums.OrderType.PREV) {
            requester.setPagingType(orderType);
            requester.setIndexReviewId(getAdapter().getLastKey());
        }

        requestWithCallbacks(requester, new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
                final ReviewList reviewList = (ReviewList) commonResult;

                // The header is replaced from every response, even one with no items.
                getAdapter().setHeader(reviewList.getSuggestion());

                if (!ListUtil.isEmpty(reviewList.getItems())) {
                    // Only a first-page load clears the grid, and only when items came back, so an
                    // empty or failed refresh keeps the old list.
                    if (orderType == null) {
                        getAdapter().clear();
                    }

                    Observable.from(reviewList.getItems())
                            .subscribe(new Action1<ReviewItem>() {
                                @Override
                                public void call(ReviewItem reviewItem) {
                                    getAdapter().addItem(reviewItem.getReviewId(), reviewItem, orderType == ApiEnums.OrderType.NEXT);
                                }
                            });
                }

                hideLoading();
                listLayout.hideRefreshing();
                getAdapter().hideLoading(reviewList.getItems(), pageSize);
            }
        }, new Action1<CommonResult>() {
            @Override
            public void call(CommonResult commonResult) {
                // Only first-page loads report errors and clear every loading view; a failed page
                // load only calls hideStopLoading on the adapter.
                if (orderType == null) {
                    if (!handleServerError2(commonResult)) {
                        showServerErrorDialog2(commonResult.getErrorMessage());
                    }

                    hideLoading();
                    listLayout.hideRefreshing();
                    getAdapter().hideLoading();
                } else {
                    getAdapter().hideStopLoading();
                }
            }
        });
    }

    private void startPolling() {
        pollingSubscription = Observable
                .interval(1, TimeUnit.MINUTES)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        checkNewReviews();
                    }
                });
    }

    private void stopPolling() {
        if (pollingSubscription != null) {
            pollingSubscription.unsubscribe();
            pollingSubscription = null;
        }
    }

    private void checkNewReviews() {
        final Long firstKey = getAdapter().getFirstKey();

        // With no first key, for example an empty grid, there is nothing to compare, so no request
        // is sent.
        if (firstKey != null) {
            final ReviewListRequester requester = new ReviewListRequester(getContext());
            requester.setUnitPerPage(1);
            requester.setPagingType(ApiEnums.OrderType.NEXT);
            requester.setIndexReviewId(firstKey);

            requestWithCallbacks(requester, new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult commonResult) {
                            final ReviewList reviewList = (ReviewList) commonResult;
                            if (!ListUtil.isEmpty(reviewList.getItems())) {
                                final ReviewItem reviewItem = reviewList.getItems().get(0);
                                // Example: first key 500; a returned id of 503 shows the new
                                // indicator, while 500 leaves the grid unchanged.
                                if (!firstKey.equals(reviewItem.getReviewId())) {
                                    listLayout.showNew();
                                }
                            }
                        }
                    },
                    new Action1<CommonResult>() {
                        @Override
                        public void call(CommonResult commonResult) {
                            if (!handleServerError2(commonResult)) {

                            }
                        }
                    });
        }
    }
}
