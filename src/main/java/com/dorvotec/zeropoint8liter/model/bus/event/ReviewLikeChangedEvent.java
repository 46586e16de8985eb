/*
 * Event saying whether the review with the given id is now liked or unliked. Both values are fixed
 * at construction.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class ReviewLikeChangedEvent {
    private Long reviewId;
    private boolean like;

    public Long getReviewId() {
        return reviewId;
    }

    public boolean isLike() {
        return like;
    }

    public ReviewLikeChangedEvent(Long reviewId, boolean like) {
        this.reviewId = reviewId;
        this.like = like;
    }
}
