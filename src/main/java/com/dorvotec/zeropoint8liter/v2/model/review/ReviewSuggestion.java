/*
 * Suggestion attached to a review list, holding a message and a profile image URL;
 * appendProfileImageSize runs when LoganSquare finishes parsing an instance and changes the URL.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class ReviewSuggestion {
    @JsonField(name = "profileImage")
    String profileImageUrl;
    @JsonField(name = "suggestionMessage")
    String message;

    @OnJsonParseComplete
    void appendProfileImageSize() {
        // Null and empty URLs are left unchanged; any other value gets the text "320" appended, so
        // "img" becomes "img320".
        if (profileImageUrl != null && !profileImageUrl.isEmpty()){
            profileImageUrl += "320";
        }
    }
}
