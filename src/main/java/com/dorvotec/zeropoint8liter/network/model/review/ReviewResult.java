/*
 * A response model with a review's id, SNS account data, share flags, product and member details
 * and a share URL, plus inherited CommonResult fields. Lombok's @Data supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;

import lombok.Data;

@JsonObject
@Data
public class ReviewResult extends CommonResult {

    /**
     * Stored as a boxed Long so a missing or null id stays null and is left out on output, unlike
     * the boolean flags.
     */
    @JsonField
    Long reviewId;

    @JsonField(typeConverter = SnsCodeConverter.class)
    ApiEnums.SnsCode snsCode;

    @JsonField
    String snsId;

    @JsonField
    String accessToken;

    /**
     * The JSON key reviewShareYn maps to this field, and Lombok names its accessors isShare and
     * setShare.
     */
    @JsonField(name = "reviewShareYn")
    boolean share;

    @JsonField(name = "reviewShareCompleteYn")
    boolean shareComplete;

    @JsonField
    String productName;

    @JsonField
    String brandName;

    @JsonField
    Long memberId;

    @JsonField
    String nickname;

    @JsonField
    ShareUrl shareUrl;

}
