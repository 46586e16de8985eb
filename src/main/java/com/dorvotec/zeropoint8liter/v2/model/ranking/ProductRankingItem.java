/*
 * Holds one ranked product that LoganSquare parses from JSON, with Lombok generating its
 * accessors. Several JSON keys map onto fields with different names, and the image URL gets a
 * suffix appended once parsing ends.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class ProductRankingItem {
    @JsonField
    int ranking;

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
    @JsonField(name = "title")
    String productName;
    @JsonField(name = "totalScore")
    float starCount;
    @JsonField
    String displayOriginPrice;
    @JsonField
    String displaySellingPrice;
    @JsonField(name = "rankingChange")
    int variation;

    @JsonField(name = "contentsItems")
    ArrayList<RankingReviewItem> items;

    /**
     * Runs after LoganSquare has filled every field. A null or empty URL is left alone, so no bare
     * suffix appears, while "abc" becomes "abc320".
     */
    @OnJsonParseComplete
    void appendImageSuffix() {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }
}
