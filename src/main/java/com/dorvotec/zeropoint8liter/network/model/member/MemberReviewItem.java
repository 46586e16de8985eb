/*
 * Holds one review entry's id and image address; after parsing, a non-empty imageUrl gets "320"
 * appended, while a null or empty one stays as it is.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class MemberReviewItem {
    @JsonField
    Long id;
    @JsonField
    String imageUrl;

    @OnJsonParseComplete
    void OnParseComplete() {
        if(imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }

    /**
     * Copies both fields into the given item rather than returning a new one.
     */
    public void clone(MemberReviewItem item) {
        item.id = this.id;
        item.imageUrl = this.imageUrl;
    }
}
