/*
 * Immutable event describing a change to one review's comments. It carries the review id, a count,
 * a write flag and the latest comment item, all fixed in the constructor. Nothing here checks any
 * of these values, so handlers get exactly what the sender passed.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.v2.model.review.ReviewCommentItem;

public class CommentChangedEvent {
    private Long reviewId;
    private int count;
    private boolean write;
    private ReviewCommentItem latestCommentItem;

    public Long getReviewId() {
        return reviewId;
    }

    public int getCount() {
        return count;
    }

    public boolean isWrite() {
        return write;
    }

    public ReviewCommentItem getLatestCommentItem() {
        return latestCommentItem;
    }

    public CommentChangedEvent(Long reviewId, int count, boolean write, ReviewCommentItem latestCommentItem) {
        this.reviewId = reviewId;
        this.count = count;
        this.write = write;
        this.latestCommentItem = latestCommentItem;
    }
}
