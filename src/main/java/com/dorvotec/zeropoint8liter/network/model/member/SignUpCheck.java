/*
 * Sign-up check result carrying the hasGlobal and hasChina flags on top of the CommonResult
 * fields; Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@JsonObject
@Data
public class SignUpCheck extends CommonResult {

    @JsonField
    boolean hasGlobal;

    @JsonField
    boolean hasChina;
}
