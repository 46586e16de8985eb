/*
 * Response body for a page of reviews: the review items, an optional suggestion and a total count,
 * plus the fields inherited from CommonResult; items is declared as ArrayList, the type the mapper
 * assigns.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class ReviewList extends CommonResult {
    @JsonField(name = "reviewSuggestion")
    ReviewSuggestion suggestion;

    @JsonField
    int totalCount;

    @JsonField(name = "reviewItems")
    ArrayList<ReviewItem> items;
}
