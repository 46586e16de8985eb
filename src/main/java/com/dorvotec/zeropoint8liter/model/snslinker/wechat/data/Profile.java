/*
 * Holds the nickname, sex code and avatar URL from the profile reply; the same-package mapper sets
 * the package-private fields directly.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject
@Data
public class Profile {

    @JsonField(name = "nickname")
    String nickName;
    @JsonField(name = "sex") // 1 : 남자, 2 : 여자 이므로.
    int gender;
    @JsonField(name = "headimgurl")
    String thumbnailUrl;
}
