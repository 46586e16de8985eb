/*
 * Holds one search result item whose package-private fields are filled by the generated mapper;
 * Lombok supplies accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class SearchBuyItem {
    @JsonField
    Long salesId;

    @JsonField
    Long productId;

    @JsonField
    Long price;

    @JsonField
    Float score;

    @JsonField
    String imageUrl;

    @JsonField
    String productName;

    /**
     * Runs after parsing and appends the literal 320 to a non-empty imageUrl; a null or empty
     * value is left unchanged.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }
}
