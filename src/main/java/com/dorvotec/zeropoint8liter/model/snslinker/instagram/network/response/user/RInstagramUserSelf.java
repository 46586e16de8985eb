/*
 * Plain holder for the two parts of a user-self response: a response code under "meta" and the
 * user record under "data".
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.RInstagramResponseCode;

@JsonObject
public class RInstagramUserSelf {
    /**
     * Package-private so the mapper in the same package can assign it directly. It stays null when
     * its key is missing or is not an object.
     */
    @JsonField RInstagramResponseCode meta;
    @JsonField RInstagramUserSelfData data;

    public RInstagramResponseCode getMeta() {
        return meta;
    }

    public RInstagramUserSelfData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RInstagramUserSelf{" +
                "meta=" + meta +
                ", data=" + data +
                '}';
    }
}
