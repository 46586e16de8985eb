/*
 * Holds the token reply used by WeChatLinker. The same-package mapper fills its package-private
 * fields directly after creating it with the no-argument constructor, and Lombok supplies the
 * accessors.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject
@Data
@NoArgsConstructor
public class AccessToken {

    @JsonField(name = "access_token")
    String accessToken;
    @JsonField(name = "expires_in")
    Long expiresIn;
    @JsonField(name = "refresh_token")
    String refreshToken;
    @JsonField(name = "openid")
    String openId;

    public AccessToken(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }
}
