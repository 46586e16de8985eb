/*
 * Holds one brand's ranking entry as read by its LoganSquare mapper, with imageUrl gaining a "320"
 * suffix once parsing ends.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class BrandRankingItem {
    /*
     * LoganSquare Parse data
     */
    @JsonField
    Long brandId;

    @JsonField
    String imageUrl;

    @JsonField(name = "title")
    String brandName;

    /**
     * A primitive, so a missing or null count reads as 0.
     */
    @JsonField(name = "followingCount")
    int followerCount;

    @JsonField
    boolean follow;

    /**
     * Boxed so an absent change stays null instead of 0.
     */
    @JsonField(name = "rankingChange")
    Integer variation;

    @JsonField(name = "contentsItems")
    ArrayList<RankingProductItem> items;

    /*
     * Custom variables
     */
    private boolean followEnabled = true;


    // Appends the image size to a non-empty image url once parsing is done
    @OnJsonParseComplete
    void appendSizeSuffix() {
        // The empty check keeps a blank url blank rather than turning it into "320".
        if (imageUrl != null && !imageUrl.isEmpty())
            imageUrl += "320";
    }
}
