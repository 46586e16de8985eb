/*
 * Holds one follower entry. LoganSquare fills the annotated fields and then calls the post-parse
 * hook; clone copies every field into another instance, and Lombok @Data supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

/**
 * 구독자 항목
 */
@Data
@JsonObject
public class FollowerItem {

    @JsonField
    Long id;

    @JsonField
    Long memberId;

    @JsonField
    String imageUrl;

    @JsonField
    String nickname;

    @JsonField
    String description;

    @JsonField
    Long brandId;

    @JsonField
    String brandName;

    @JsonField
    int followerCount;

    @JsonField
    boolean follow;

    @OnJsonParseComplete
    void OnParseComplete() {
        // Called by the mapper's parse after all fields are read. A non-empty URL gets the literal
        // 320 appended, so "a/b" becomes "a/b320"; a null or empty URL is left as it is.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }

    /**
     * 객체 복제
     *
     * @param item 값을 복사받을 객체
     */
    public void clone(FollowerItem item) {
        // This overloads rather than overrides Object.clone: it writes this object's values into
        // the given item. Long and String fields are shared by reference, which is harmless
        // because those types are immutable.
        item.id = id;
        item.memberId = memberId;
        item.imageUrl = imageUrl;
        item.nickname = nickname;
        item.description = description;
        item.brandId = brandId;
        item.brandName = brandName;
        item.followerCount = followerCount;
        item.follow = follow;
    }
}
