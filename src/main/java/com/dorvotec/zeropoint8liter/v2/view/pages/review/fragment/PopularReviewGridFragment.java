/*
 * Shows popular reviews in a grid using page numbers rather than review ids, with no category and
 * no polling. setupAdapter wires load-more, refresh and the banner and then loads index 0;
 * loadPage turns the base class's page number into a request index one lower. Index 0 replaces the
 * grid and reports errors to the user, while later indices are added after what is shown and on
 * failure only stop the footer loader.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import rx.Observable;

public class PopularReviewGridFragment extends ReviewGridBaseFragment {

    private final int pageSize = 30;

    public static PopularReviewGridFragment newInstance() {
        PopularReviewGridFragment fragment = new PopularReviewGridFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();

        setupLoadMore();
        setupRefresh();
        setupScrollListener(null);

        listLayout.setNewClickAction(v -> onRefresh());

        onInitialLoad();
    }

    @Override
    protected void onInitialLoad() {
        super.onInitialLoad();
        loadReviews(0);
    }

    @Override
    protected void loadPage(int page) {
        super.loadPage(page);
        // Subtracts one, so a page value of 2 asks the server for index 1.
        loadReviews(page - 1);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        if (listLayout.isNew()) listLayout.hideNew();
        // Refresh restarts at index 0, which replaces the whole grid.
        loadReviews(0);
    }

    @Override
    protected String getSharingKey() {
        // Unlike the latest grid's key, this one has no category part.
        return ApiEnums.ObjectCode.REVIEW.toString() + "_" + ApiEnums.Sort.POPULAR.toString();
    }

    @Override
    protected void onOpenReviewList() {
        super.onOpenReviewList();
        startActivity(ReviewListActivity.newIntent(getActivity(), ApiEnums.Sort.POPULAR, getSharingKey()));
    }

    private void loadReviews(final int page) {

        ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setSort(ApiEnums.Sort.POPULAR);
        requester.setUnitPerPage(pageSize);
        // Index 0 marks a full load in both callbacks below.
        requester.setPageIndex(page);

        requestWithCallbacks(
                requester,
                result -> {
                    ReviewList reviewList = (ReviewList) result;

                    if (!ListUtil.isEmpty(reviewList.getItems())) {
                        // Clearing waits until results arrive, so the old grid stays visible
                        // during the request.
                        if (0 == page) {
                            getAdapter().clear();
                            listLayout.setEmptyVisibled(false);
                        }

                        // Every item is added with the flag false, as pages here only extend what
                        // is shown.
                        Observable.from(reviewList.getItems()).subscribe(reviewItem -> getAdapter().addItem(reviewItem.getReviewId(), reviewItem, false));
                    } else {
                        if (0 == page) {
                            getAdapter().clear();
                            listLayout.setEmptyVisibled(true);
                        }
                    }

                    hideLoading();
                    listLayout.hideRefreshing();
                    getAdapter().hideLoading(reviewList.getItems(), pageSize);
                }, result -> {
                    // Only a failed first page reaches the user: handleServerError2 goes first and
                    // the dialog shows only if it returns false; any other page just stops the
                    // footer loader.
                    if (0 == page) {
                        if (!handleServerError2(result)) showServerErrorDialog2(result.getErrorMessage());
                        hideLoading();
                        listLayout.hideRefreshing();
                        getAdapter().hideLoading();
                    } else {
                        getAdapter().hideStopLoading();
                    }
                });
    }
}
