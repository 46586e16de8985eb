/*
 * Login request body of nine string fields sent as JSON, with Lombok toString, equals and hashCode
 * over all of them.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@JsonObject
@ToString
@EqualsAndHashCode
public class LoginRequestData {
    @JsonField
    String snsId;
    @JsonField
    String snsCode;
    @JsonField
    String passwd;
    @JsonField
    String appVersion;
    @JsonField
    String cloudMessagingPlatform;
    @JsonField
    String deviceToken;
    @JsonField
    String userId;
    @JsonField
    String modelInfo;
    @JsonField
    String os;

    /**
     * The JSON mapper uses this empty constructor to create the instance before it fills the
     * fields.
     */
    public LoginRequestData() {
    }

    public LoginRequestData(String snsId, String snsCode, String passwd, String appVersion, String cloudMessagingPlatform, String deviceToken, String userId, String modelInfo, String os) {
        this.snsId = snsId;
        this.snsCode = snsCode;
        // TextUtils.isEmpty treats null and zero-length text alike, so either one leaves passwd
        // null and the mapper then writes no passwd key. The other fields are stored as given,
        // even when they are null or empty.
        if (!TextUtils.isEmpty(passwd)) {
            this.passwd = passwd;
        }
        this.appVersion = appVersion;
        this.cloudMessagingPlatform = cloudMessagingPlatform;
        this.deviceToken = deviceToken;
        this.userId = userId;
        this.modelInfo = modelInfo;
        this.os = os;
    }
}
