/*
 * Shows popular reviews as a full list, starting from the data shared under the key it was created
 * with and loading further pages by number. initAdapter reads the key, wires load-more, refresh,
 * scroll tracking and the banner, then onLoadData restores the shared items, keys and member
 * reviews and scrolls to the saved review id. Later pages come from loadPage, where index 0
 * replaces the list and other indices add to it. onDestroy writes the id at the last scrolled
 * position back into the shared data for the next restore.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;

import com.dorvotec.zeropoint8liter.model.manager.ReviewDataSharingManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.data.ReviewData;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import rx.Observable;

public class PopularReviewListFragment extends ReviewListBaseFragment {

    private final int pageSize = 30;

    /**
     * Last position reported by the scroll action; onDestroy reads it to choose the review id to
     * return to.
     */
    private int currentPosition;
    private String dataKey;
    /**
     * Null when nothing was stored under dataKey, and then onDestroy writes nothing back.
     */
    private ReviewData reviewData;

    public static PopularReviewListFragment newInstance(String dataKey) {
        PopularReviewListFragment fragment = new PopularReviewListFragment();

        Bundle args = new Bundle();
        args.putString("data_key", dataKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDestroy() {
        if (reviewData != null) {
            // Storing the id at the saved position lets the next restoreData scroll back to the
            // same review.
            reviewData.setMoveToId(getAdapter().getKey(currentPosition));
            ReviewDataSharingManager.getInstance().replaceData(dataKey, reviewData);
        }
        super.onDestroy();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        dataKey = getArguments().getString("data_key");

        initLoadMore();
        initRefresh();
        setScrollAction(v -> currentPosition = v);

        listLayout.setNewClickAction(v -> onRefresh());

        // No request is made on start; the list begins with the shared data.
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();

        restoreData();
    }

    @Override
    protected void onLoadMore(int page) {
        super.onLoadMore(page);
        // Subtracts one, so a page value of 3 requests index 2.
        loadPage(page - 1);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        if (listLayout.isNew()) listLayout.hideNew();
        // Refresh asks for index 0, which clears and refills the list.
        loadPage(0);
    }

    private void restoreData() {
        reviewData = ReviewDataSharingManager.getInstance().getData(dataKey);

        if (reviewData != null) {
            getAdapter().setItems(reviewData.getItems());
            getAdapter().setKeys(reviewData.getKeys());
            getAdapter().setMemberReviews(reviewData.getMemberReviews());
            // Items, keys and member reviews are set together before one full change notice.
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
     * Index 0 is a full reload that clears the list and sets the empty view on success; any other
     * index only adds items after the current ones.
     */
    private void loadPage(final int page) {

        ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setSort(ApiEnums.Sort.POPULAR);
        requester.setUnitPerPage(pageSize);
        requester.setPageIndex(page);

        requestWithCallbacks(
                requester,
                result -> {
                    ReviewList reviewList = (ReviewList) result;

                    if (!ListUtil.isEmpty(reviewList.getItems())) {
                        // Clearing waits for the response, so the old list stays visible while
                        // loading.
                        if (0 == page) {
                            getAdapter().clear();
                            listLayout.setEmptyVisibled(false);
                        }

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
                    // Only a failed index 0 shows an error: handleServerError2 goes first and the
                    // dialog appears only if it returns false; other indices just stop the footer
                    // loader.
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
