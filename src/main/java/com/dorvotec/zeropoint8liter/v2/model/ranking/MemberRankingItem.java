/*
 * Holds one member's entry in a ranking, bound to JSON through the LoganSquare annotations, with
 * Lombok supplying the accessors.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

/**
 * 각각 상위멤버 정보
 */
@JsonObject
@ToString
@Data
public class MemberRankingItem {
    @JsonField
    Long    memberId;
    @JsonField
    String  imageUrl;
    @JsonField(name = "title")
    String nickname;
    @JsonField(name = "heartCount")
    int     likeCount;
    @JsonField
    boolean follow;
    @JsonField(name = "rankingChange")
    Integer   variation;
    @JsonField(name = "contentsItems")
    ArrayList<RankingReviewItem> items;

    /**
     * Has no JsonField annotation, so JSON never sets it and it stays true after parsing.
     */
    @Setter
    private boolean followEnabled = true;

    /**
     * Called once parsing ends: a non-empty imageUrl such as "abc" becomes "abc320"; null or empty
     * stays unchanged.
     */
    @OnJsonParseComplete
    void appendImageSuffix() {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }
}
