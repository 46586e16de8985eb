/*
 * Holds one follower entry: the member ids and the profile image URL. The JSON key profileImageUrl
 * fills url, and the other keys match the field names. After parsing, onParseComplete appends
 * "320" to a non-empty URL, so getUrl returns the adjusted value.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

@JsonObject
public class FollowerMember {

    @JsonField
    String memberId;

    @JsonField(name = "profileImageUrl")
    String url;

    @JsonField
    String followMemberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFollowMemberId() {
        return followMemberId;
    }

    public void setFollowMemberId(String followMemberId) {
        this.followMemberId = followMemberId;
    }

    @OnJsonParseComplete
    void onParseComplete() {
        // A null or empty URL is left as it is, so no bare "320" is produced. For example,
        // ".../img/" becomes ".../img/320".
        if ((url != null) && !url.isEmpty()) {
            // request the 320 size variant of the profile image
            url = url + "320";
        }
    }

    @Override
    public String toString() {
        return "FollowerMember{" +
                "memberId='" + memberId +
                ", url='" + url +
                ", followMemberId='" + followMemberId +
                '}';
    }
}
