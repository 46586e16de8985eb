/*
 * Event carrying a review's writing status, a review flag and its id. Lombok generates the getters
 * and toString.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.network.ApiEnums.ReviewWritingStatus;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ReviewStateChangedEvent {
    private ReviewWritingStatus reviewStatusCode;
    private boolean reviewYn;
    /**
     * A primitive long, unlike the Long ids in the other events, so it can never be null.
     */
    private long reviewId;

    public ReviewStateChangedEvent(ReviewWritingStatus reviewStatusCode, boolean reviewYn, long reviewId) {
        this.reviewStatusCode = reviewStatusCode;
        this.reviewYn = reviewYn;
        this.reviewId = reviewId;
    }
}
