/*
 * Holds one promotion entry and, once parsing ends, derives the formatted prices to display from
 * the raw prices.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;

import lombok.Data;

@Data
@JsonObject
public class PromotionItem {
    @JsonField(name = "id")
    long salesId;
    @JsonField
    String imageUrl;
    @JsonField
    Double originPrice;
    @JsonField
    Double discountPrice;
    @JsonField
    String productName;
    /**
     * These are not JSON fields and are set only by onParseComplete.
     */
    String displayOriginPrice;
    String displaySellingPrice;

    @OnJsonParseComplete
    void onParseComplete() {
        if (discountPrice != null) {
            displaySellingPrice = ServiceUtil.parseFractionPrice(discountPrice);
        }
        if (originPrice != null) {
            displayOriginPrice = ServiceUtil.parseFractionPrice(originPrice);
            // With no discount, or a discount equal to the origin price, only a selling price is
            // kept: origin 5000.0 and discount 5000.0 give displaySellingPrice from 5000.0 and
            // displayOriginPrice null.
            if(discountPrice == null || discountPrice.equals(originPrice)) {
                displaySellingPrice = ServiceUtil.parseFractionPrice(originPrice);
                displayOriginPrice = null;
            }
        }
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "640";
        }
    }
}
