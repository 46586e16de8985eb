/*
 * Holds one purchasable item's JSON fields on top of the common result fields. The LoganSquare
 * mapper reads and writes these fields, and Lombok's @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.ProductStatusConverter;

import lombok.Data;

@Data
@JsonObject
public class BuyItem extends CommonResult {


    @JsonField(typeConverter = ProductStatusConverter.class)
    ApiEnums.ProductState buyType;

    @JsonField
    String id;

    @JsonField
    Image image;

    @JsonField
    String name;

    /**
     * The boxed type keeps a missing or null discount distinct from a zero price, unlike
     * originPrice and score.
     */
    @JsonField
    Float discountPrice;

    @JsonField
    float originPrice;

    @JsonField
    float score;

}
