/*
 * Snapshot of a review list with Lombok @Data accessors: reviews keyed by id, the key list,
 * memberReviews, and moveToId for restoring scroll position.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.data;

import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;

@Data
public class ReviewData {
    /**
     * data
     */
    private HashMap<Long, ReviewItem> items;
    private ArrayList<Long> keys;
    private HashMap<Long, ArrayList<Long>> memberReviews;

    /**
     * position
     */
    private Long moveToId;
}
