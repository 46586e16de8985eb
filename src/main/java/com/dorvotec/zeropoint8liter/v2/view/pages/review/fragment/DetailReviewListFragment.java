/*
 * Shows the full review list for one product. It starts from a snapshot stored in
 * ReviewDataSharingManager under the key passed to newInstance, rather than fetching a first page.
 * Further pages are fetched with PREV paging from the adapter's last key. The scroll action
 * records the last reported position. onDestroy turns that position into a review id and stores
 * the snapshot back under the same key, so a later reader of the key can scroll there.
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

public class DetailReviewListFragment extends ReviewListBaseFragment {

    /**
     * initAdapter reads these arguments back. A missing score reads as 0.
     */
    public static DetailReviewListFragment newInstance(String dataKey, Long productId, int score) {

        Bundle args = new Bundle();
        args.putString("data_key", dataKey);
        args.putLong("id", productId);
        args.putInt("score", score);
        DetailReviewListFragment fragment = new DetailReviewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * data
     */
    private String dataKey;
    private Long productId;
    private int score;

    /**
     * cache
     */
    private int moveToPosition;

    /**
     * memory
     */
    private ReviewData reviewData;

    /**
     * paging
     */
    private final int pageSize = 30;

    /**
     * lifecycle
     */

    @Override
    public void onDestroy() {
        // Saves only when a snapshot was found at start. If no scroll was ever reported,
        // moveToPosition is 0, so the first item's key becomes moveToId.
        if (reviewData != null) {
            reviewData.setMoveToId(getAdapter().getKey(moveToPosition));
            ReviewDataSharingManager.getInstance().replaceData(dataKey, reviewData);
        }
        super.onDestroy();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        dataKey = getArguments().getString("data_key");
        productId = getArguments().getLong("id");
        score = getArguments().getInt("score");

        initLoadMore();
        // Records each reported position so onDestroy can map it to a review id.
        setScrollAction(position -> moveToPosition = position);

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

        requestReviews(ApiEnums.OrderType.PREV);
    }

    /**
     * Data
     */
    private void restoreData() {
        // If nothing is stored under dataKey, the adapter stays empty and reviewData stays null,
        // so onDestroy saves nothing.
        reviewData = ReviewDataSharingManager.getInstance().getData(dataKey);
        if (reviewData != null) {
            getAdapter().setItems(reviewData.getItems());
            getAdapter().setKeys(reviewData.getKeys());
            getAdapter().setMemberReviews(reviewData.getMemberReviews());
            getAdapter().notifyDataSetChanged();

            Long moveToId = reviewData.getMoveToId();
            if (moveToId != null) {
                int position = getAdapter().getPosition(moveToId);
                // Only a position above -1 is scrolled to, so an id the adapter cannot place
                // causes no scroll.
                if (position > -1)
                    listLayout.getRecyclerView().scrollToPosition(position);
            }
        }
    }

    /**
     * Network
     */
    private void requestReviews(ApiEnums.OrderType type) {

        ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setUnitPerPage(pageSize);
        requester.setProductId(productId);
        requester.setScore(score);
        // This class only requests PREV, so the index is always the adapter's last key.
        if (type != null) {
            if (type == ApiEnums.OrderType.NEXT) {
                requester.setPagingType(type);
                requester.setIndexReviewId(getAdapter().getFirstKey());
            } else if (type == ApiEnums.OrderType.PREV) {
                requester.setPagingType(type);
                requester.setIndexReviewId(getAdapter().getLastKey());
            }
        }
        requestWithCallbacks(requester,
                data -> { // onSuccess
                    ReviewList list = (ReviewList) data;
                    if (type == null)
                        getAdapter().clear();

                    if (!ListUtil.isEmpty(list.getItems()))
                        Observable.from(list.getItems()).subscribe(item -> getAdapter().addItem(item.getReviewId(), item, type == ApiEnums.OrderType.NEXT));

                    // Unlike the grid, no footer is set after a page arrives.
                    getAdapter().hideLoading(list.getItems(), pageSize);
                },
                data -> { // onFail
                    if (type == null) {
                        if (!handleServerError2(data))
                            showServerErrorDialog2(data.getErrorMessage());
                        getAdapter().hideLoading();
                    } else
                        getAdapter().hideStopLoading();
                });
    }
}
