/*
 * Carries a user profile read from JSON and derives a gender value from the raw gender string once
 * parsing finishes.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@JsonObject
public class WeiboProfile {
    @JsonField
    String idstr;

    @JsonField(name = "screen_name")
    String nickName;

    /**
     * The raw string gets no getter, so callers read only the resolved gender.
     */
    @Getter(AccessLevel.NONE)
    @JsonField(name = "gender")
    String genderstr;

    @JsonField(name = "followers_count")
    int followerCount;

    @JsonField(name = "avatar_large")
    String profileImageUrl;

    private ApiEnums.Gender gender;

    @OnJsonParseComplete
    void resolveGender() {
        // "m" maps to MALE and "f" to FEMALE; any other value, an empty string or a missing key
        // leaves gender null.
        if (!TextUtils.isEmpty(genderstr)) {
            if (genderstr.equals("m")) {
                gender = ApiEnums.Gender.MALE;
            } else if (genderstr.equals("f")) {
                gender = ApiEnums.Gender.FEMALE;
            }
        }
    }
}
