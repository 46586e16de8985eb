/*
 * Holds the follower count read from the "followed_by" key of a user's counts object.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RInstagramUserSelfCount {
    /**
     * Stays 0 when the key is absent, and the mapper in this package sets it directly.
     */
    @JsonField(name="followed_by") int followedBy;

    public int getFollowedBy() {
        return followedBy;
    }

    @Override
    public String toString() {
        return "RInstagramUserSelfCount{" +
                "followed_by=" + followedBy +
                '}';
    }
}
