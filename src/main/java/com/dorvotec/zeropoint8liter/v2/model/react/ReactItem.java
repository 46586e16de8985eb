/*
 * Holds one reaction entry. Its generated mapper fills the annotated fields and then calls the
 * post-parse hook.
 */
package com.dorvotec.zeropoint8liter.v2.model.react;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.Date;

import lombok.Data;
import lombok.Setter;

@Data
@JsonObject
public class ReactItem {

    @JsonField
    Long id;

    @JsonField
    Long memberId;

    @JsonField
    String imageUrl;

    @JsonField
    String message;

    @JsonField
    long createdAt;

    @JsonField
    boolean follow;

    /**
     * Not a JSON field, so parsing and serializing never touch it; it stays true unless set.
     */
    @Setter
    private boolean followEnabled = true;

    @OnJsonParseComplete
    void onParseComplete() {
        // Only a non-empty URL gets the suffix, once per parse, so "a.jpg" becomes "a.jpg320".
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }

        // Treats createdAt as milliseconds since the epoch, which is the unit Date uses.
        createdAt = new Date(createdAt).getTime();
    }
}
