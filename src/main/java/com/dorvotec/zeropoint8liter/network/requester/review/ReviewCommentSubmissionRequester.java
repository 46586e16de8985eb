/*
 * Posts a review comment to the pay API as a string map. createCall builds the map from the review
 * id, the comment text and an optional parent comment id set after construction.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

public class ReviewCommentSubmissionRequester extends PayAbstractRequester {
    private long reviewId;
    private String comment;
    /**
     * Boxed so it stays null, and is left out of the body, unless setParentCommentId supplies a
     * value.
     */
    private Long parentCommentId;

    public ReviewCommentSubmissionRequester(Context context, long reviewId, String comment) {
        super(context);
        this.reviewId = reviewId;
        this.comment = comment;
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> body = new HashMap<>();
        body.put("reviewId", String.valueOf(reviewId));
        body.put("comment", comment);
        // The parent key is added only for a non-null value. For example, reviewId 42 with parent
        // 7 sends reviewId "42", comment and parentReviewCommentId "7"; without a parent only the
        // first two keys are sent.
        if (parentCommentId != null) {
            body.put("parentReviewCommentId", String.valueOf(parentCommentId));
        }
        return payManager.getApi().postReviewComment(body);
    }

    public void setParentCommentId(Long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    @Override
    public String toString() {
        return "ReviewCommentSubmissionRequester(" +
                "reviewId=" + reviewId +
                ", comment=" + comment +
                ", parentCommentId=" + parentCommentId +
                ")";
    }
}
