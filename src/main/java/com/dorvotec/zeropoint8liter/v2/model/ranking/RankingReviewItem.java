/*
 * Holds one ranked review as parsed from JSON: a review id, an image URL and a star score, with
 * accessors supplied by Lombok @Data.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class RankingReviewItem {

    @JsonField
    Long reviewId;
    @JsonField
    String imageUrl;
    /**
     * Because this is a primitive, a missing "totalScore" key leaves it at 0.0 instead of null.
     */
    @JsonField(name = "totalScore")
    float starCount;

    // Appends "320" to a non-empty image URL once parsing is complete
    @OnJsonParseComplete
    void appendImageSuffix() {
        // An empty URL is left unchanged instead of becoming "320".
        if(imageUrl != null && !imageUrl.isEmpty()){
            imageUrl = this.imageUrl+"320";
        }
    }
}
