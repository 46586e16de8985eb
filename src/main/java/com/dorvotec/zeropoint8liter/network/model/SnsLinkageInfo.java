/*
 * Describes one linked social account: the service, account id, token, user name, URL and follower
 * count. It also holds a profile image URL that has no JSON mapping. Lombok's @Data generates the
 * accessors that clone uses.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;

import lombok.Data;

@Data
@JsonObject
public class SnsLinkageInfo {
    @JsonField(typeConverter = SnsCodeConverter.class)
    ApiEnums.SnsCode snsCode;
    @JsonField
    String snsId;
    @JsonField
    String accessToken;
    @JsonField
    String snsUserName;
    @JsonField
    String url;
    /**
     * Starts at -1 and stays there when the JSON has no followCount key. Any parsed value replaces
     * it.
     */
    @JsonField
    int followCount = -1;
    private String profileImageUrl;

    public SnsLinkageInfo() {

    }

    public SnsLinkageInfo(ApiEnums.SnsCode snsCode) {
        this.snsCode = snsCode;
    }

    @Override
    public SnsLinkageInfo clone() {
        SnsLinkageInfo info = new SnsLinkageInfo();
        info.setSnsCode(snsCode);
        info.setSnsId(snsId);
        info.setAccessToken(accessToken);
        info.setSnsUserName(snsUserName);
        info.setUrl(url);
        info.setFollowCount(followCount);
        info.setProfileImageUrl(profileImageUrl);
        return info;
    }
}
