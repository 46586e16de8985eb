/*
 * Response model extending CommonResult that holds one promotion and its items, filled directly by
 * the generated mapper through package-private fields.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class PromotionDetail extends CommonResult {
    @JsonField
    Promotion promotion;
    public Promotion getPromotion() {
        return promotion;
    }

    /**
     * The mapper builds an ArrayList only when the JSON holds an array and leaves this null
     * otherwise. Callers of getPromotionItems must therefore check for null.
     */
    @JsonField
    ArrayList<PromotionItem> promotionItems;
    public ArrayList<PromotionItem> getPromotionItems() {
        return promotionItems;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PromotionDetail{");
        sb.append("promotion=").append(promotion);
        sb.append(", promotionItem=").append(promotionItems);
        sb.append('}');
        return sb.toString();
    }
}
