/*
 * Holds one banner entry with optional ids, display text and counts, mapped to JSON by
 * LoganSquare, with Lombok generating the accessors.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;

import lombok.Data;
import lombok.Setter;

@JsonObject
@Data
@Setter
public class BannerContentItem {

    @JsonField(name = "linkObjectCode", typeConverter = ObjectCodeConverter.class)
    ApiEnums.ObjectCode objectCode;

    @JsonField
    Long productId;

    @JsonField
    Long salesId;

    @JsonField
    Long campaignId;

    @JsonField
    Long brandId;

    @JsonField
    Long memberId;

    @JsonField
    String imageUrl;

    @JsonField
    String title;

    @JsonField
    String displayOriginPrice;

    @JsonField
    String displaySellingPrice;

    @JsonField(name = "heartCount")
    int likeCount;

    @JsonField(name = "totalScore")
    float starCount;

    @JsonField(name = "followingCount")
    int followerCount;

    @JsonField
    boolean follow;

    /**
     * Has no JsonField annotation, so JSON never sets it, and each new item starts with true.
     */
    private boolean followEnabled = true;

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    /**
     * Appends 640 to a non-empty URL once parsing ends, so x becomes x640; a null or empty URL is
     * left alone.
     */
    @OnJsonParseComplete
    void appendImageSizeSuffix() {
        if(imageUrl != null && !imageUrl.isEmpty()){
            imageUrl += "640";
        }
    }

}
