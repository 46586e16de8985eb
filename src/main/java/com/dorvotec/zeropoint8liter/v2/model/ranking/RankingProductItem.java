/*
 * Holds one ranked product as read from JSON: its ids, its display prices as strings, an image URL
 * and a link object code. Lombok @Data supplies the getters and setters that the mapper calls.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;

import lombok.Data;

@Data
@JsonObject
public class RankingProductItem {

    /**
     * Maps the JSON key "linkObjectCode" through ObjectCodeConverter.
     */
    @JsonField(name = "linkObjectCode", typeConverter = ObjectCodeConverter.class)
    ApiEnums.ObjectCode objectCode;
    @JsonField
    Long campaignId;
    @JsonField
    Long salesId;
    @JsonField
    Long productId;
    @JsonField
    String imageUrl;
    /**
     * Filled from the JSON key "title".
     */
    @JsonField(name = "title")
    String productName;
    @JsonField
    String displayOriginPrice;
    @JsonField
    String displaySellingPrice;

    // Appends "320" to a non-empty image URL once parsing is complete
    @OnJsonParseComplete
    void appendImageSuffix() {
        // An empty string stays empty instead of turning into a bare "320".
        if(imageUrl != null && !imageUrl.isEmpty()){
            imageUrl = this.imageUrl+"320";
        }
    }
}
