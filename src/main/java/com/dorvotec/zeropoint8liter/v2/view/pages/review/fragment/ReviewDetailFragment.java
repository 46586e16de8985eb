/*
 * Loads one review by id from the arguments and adds it to the list. initAdapter starts the load
 * at once. On success the owner's edit action receives the review's member id before the item is
 * added; on failure the error dialog's action calls the owner's server-error action. Both actions
 * are optional and are skipped when not set.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.os.Bundle;

import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewDetailRequester;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;

import rx.functions.Action1;

public class ReviewDetailFragment extends ReviewListBaseFragment {

    /**
     * Receives the loaded review's member id; set by the owner before the request completes.
     */
    private Action1<Long> editAction;
    private Action1<Void> serverErrorAction;

    public void setEditAction(Action1<Long> editAction) {
        this.editAction = editAction;
    }

    public void setServerErrorAction(Action1<Void> serverErrorAction) {
        this.serverErrorAction = serverErrorAction;
    }

    public static ReviewDetailFragment newInstance(Long reviewId) {
        ReviewDetailFragment fragment = new ReviewDetailFragment();

        Bundle args = new Bundle();
        // putLong takes a primitive, so reviewId must not be null.
        args.putLong("review_id", reviewId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        showLoading();

        Long reviewId = LongUtil.valueOf(getArguments().getLong("review_id"));

        ReviewDetailRequester requester = new ReviewDetailRequester(getActivity());
        requester.setReviewId(reviewId);

        requestWithCallbacks(
                requester,
                result -> {
                    ReviewItem reviewItem = (ReviewItem) result;
                    // The owner learns the member id before the item is shown.
                    if (editAction != null) editAction.call(reviewItem.getMemberId());
                    getAdapter().addItem(reviewItem.getReviewId(), reviewItem, false);
                    hideLoading();
                }, result -> {
                    // If handleServerError2 deals with the error, no dialog is shown and
                    // serverErrorAction is not called; loading is hidden either way.
                    if (!handleServerError2(result)) showServerErrorDialogWithAction(result.getErrorMessage(), v -> {
                        if (serverErrorAction != null) serverErrorAction.call(null);
                    });
                    hideLoading();
                });
    }
}
