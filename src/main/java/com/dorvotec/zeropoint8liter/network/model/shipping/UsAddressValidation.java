/*
 * Carries the result of a US address check: the CommonResult fields plus an isVerify flag read
 * from JSON.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@JsonObject
@Data
public class UsAddressValidation extends CommonResult {
    @JsonField
    boolean isVerify;
}
