/*
 * LoganSquare model of a user profile that maps snake_case JSON keys onto fields of the same names
 * and adds them to the code field inherited from InstagramCommon. Only getters are exposed, so in
 * this code the fields are filled by parsing alone.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class InstagramUserSelf extends InstagramCommon {

    @JsonField
    String username;
    @JsonField
    String profile_picture;
    @JsonField
    String full_name;
    /**
     * Parsed as a String, not a number.
     */
    @JsonField
    String followed_by;
    @JsonField
    String id;

    public String getUsername() {
        return username;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getFollowed_by() {
        return followed_by;
    }

    public String getId() { return id; }

    @Override
    public String toString() {
        // Embeds the parent's toString output directly, with no separator before username.
        return "InstagramUserSelf{" +
                super.toString() +
                "username='" + username + '\'' +
                ", profile_picture='" + profile_picture + '\'' +
                ", full_name='" + full_name + '\'' +
                ", followed_by='" + followed_by + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
