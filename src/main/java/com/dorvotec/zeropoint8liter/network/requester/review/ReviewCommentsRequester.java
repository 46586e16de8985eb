/*
 * Fetches a review's comments from the pay API. The review id is fixed at construction, while page
 * size, paging type, index comment and comment id are optional setters read when createCall runs.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ReviewCommentsRequester extends PayAbstractRequester {
    private long reviewId;
    /**
     * These fields are boxed so each optional value stays null when its setter is never called.
     */
    private Integer unitPerPage;
    private ApiEnums.OrderType pagingType;
    private Long indexCommentId;
    private Long commentId;

    public void setUnitPerPage(Integer unitPerPage) {
        this.unitPerPage = unitPerPage;
    }

    public void setPagingType(ApiEnums.OrderType pagingType) {
        this.pagingType = pagingType;
    }

    public void setIndexCommentId(Long indexCommentId) {
        this.indexCommentId = indexCommentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public ReviewCommentsRequester(Context context, long reviewId) {
        super(context);
        this.reviewId = reviewId;
    }

    @Override
    protected Call createCall() {
        // Null fields are passed through as null. pagingType is converted with toString only when
        // set, so an unset type does not throw.
        return payManager.getApi().reviewComments(reviewId, pagingType == null ? null : pagingType.toString(), unitPerPage, indexCommentId, commentId);
    }

    @Override
    public String toString() {
        return "ReviewCommentsRequester(" +
                "reviewId=" + reviewId +
                ", unitPerPage=" + unitPerPage +
                ", pagingType=" + pagingType +
                ", indexCommentId=" + indexCommentId +
                ", commentId=" + commentId +
                ")";
    }
}
