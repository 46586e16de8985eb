/*
 * Plain holder for one review comment's text and author nickname, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class ReviewCommentItem {
    @JsonField
    String comment;

    @JsonField
    String nickname;
}
