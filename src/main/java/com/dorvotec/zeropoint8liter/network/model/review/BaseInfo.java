/*
 * Review metadata returned by the API: product, brand, category, campaign and sales identifiers,
 * the review and SNS types, a tag and the evaluation list, layered on the common result fields.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CategoryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;

import java.util.ArrayList;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

@JsonObject
@Data
@Setter(AccessLevel.NONE)
public class BaseInfo extends CommonResult {

    @Setter @JsonField(typeConverter = ReviewTypeConverter.class)
    ApiEnums.ReviewType reviewType;

    @Setter @JsonField(name = "parentCategoryId", typeConverter = CategoryTypeConverter.class)
    ApiEnums.CategoryType categoryType;

    @Setter @JsonField
    Long categoryId;

    @Setter @JsonField
    String categoryName;

    @Setter @JsonField
    Long productId;

    @Setter @JsonField
    String productName;

    @Setter @JsonField
    Long brandId;

    @Setter @JsonField
    String brandName;

    @Setter @JsonField
    Long campaignId;

    @Setter @JsonField
    Long salesId;

    @Setter @JsonField(typeConverter = SnsCodeConverter.class)
    ApiEnums.SnsCode snsCode;

    @Setter @JsonField
    String baseTag;

    /**
     * Held as an ArrayList, which is what the mapper builds when it reads reviewEvaluationList.
     */
    @Setter @JsonField(name = "reviewEvaluationList")
    ArrayList<EvaluationItem> evaluations;
}
