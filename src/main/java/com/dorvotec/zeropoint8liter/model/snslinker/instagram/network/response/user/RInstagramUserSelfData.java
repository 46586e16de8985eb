/*
 * Plain holder for one user's profile fields and counts as read from the "data" part of a
 * user-self response. Its package-private fields are assigned directly by the mapper in the same
 * package, and the getters only read them back.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RInstagramUserSelfData {
    @JsonField String username;

    /**
     * The explicit name matches the JSON key, which keeps its underscore in the Java field name as
     * well.
     */
    @JsonField(name="profile_picture") String profile_picture;

    @JsonField(name="full_name") String full_name;

    /**
     * Nested object, null when the response lacks it or sends a non-object there.
     */
    @JsonField RInstagramUserSelfCount counts;

    @JsonField String id;

    public String getUsername() {
        return username;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getFull_name() {
        return full_name;
    }

    public RInstagramUserSelfCount getCounts() {
        return counts;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RInstagramUserSelfData{" +
                "username='" + username + '\'' +
                ", profile_picture='" + profile_picture + '\'' +
                ", full_name='" + full_name + '\'' +
                ", counts=" + counts +
                ", id='" + id + '\'' +
                '}';
    }
}
