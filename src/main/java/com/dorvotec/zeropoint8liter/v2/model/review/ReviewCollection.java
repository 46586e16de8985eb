/*
 * Result type for a review listing. It holds an object code, optional campaign, sales and product
 * ids, and nested recommendation and review-list data, along with the inherited CommonResult
 * fields.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.ReviewListInfo;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;

import lombok.Data;

@Data
@JsonObject
public class ReviewCollection extends CommonResult {

    /**
     * The enum type has no direct JSON form, so ObjectCodeConverter reads and writes it.
     */
    @JsonField(typeConverter = ObjectCodeConverter.class)
    ApiEnums.ObjectCode linkObjectCode;

    /**
     * Boxed so that a missing or null id stays null and is left out on serialize.
     */
    @JsonField
    Long campaignId;

    @JsonField
    Long salesId;

    @JsonField
    Long productId;

    @JsonField
    RecommendInfo recommendInfo;

    @JsonField
    ReviewListInfo reviewListInfo;
}
