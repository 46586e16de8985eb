/*
 * Holds the ids, image URL and heart type of one heart item, filled from JSON by its mapper, with
 * Lombok's @Data supplying accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.HeartTypeConverter;

import lombok.Data;

@JsonObject
@Data
public class MemberHeartItem {
    @JsonField
    Long id;
    @JsonField
    Long productId;
    @JsonField
    Long salesId;
    @JsonField
    Long campaignId;
    @JsonField
    Long reviewId;
    @JsonField
    String imageUrl;
    @JsonField(name="heartDiv", typeConverter = HeartTypeConverter.class)
    ApiEnums.HeartType heartType;

    /**
     * Runs once after parsing: a non-empty URL such as "x" becomes "x320", while null or empty
     * stays as is.
     */
    @OnJsonParseComplete
    void OnParseComplete(){
        if(this.imageUrl!=null && !this.imageUrl.isEmpty())
            this.imageUrl += "320";

    }

    /**
     * Copies this item's fields into the given object instead of returning a new one.
     */
    public void clone(MemberHeartItem o) {
        o.id=this.id;
        o.productId=this.productId;
        o.salesId=this.salesId;
        o.campaignId=this.campaignId;
        o.reviewId=this.reviewId;
        o.imageUrl=this.imageUrl;
        o.heartType=this.heartType;
    }
}
