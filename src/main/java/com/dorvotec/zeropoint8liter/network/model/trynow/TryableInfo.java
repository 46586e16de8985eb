/*
 * Carries a single URL, read from and written to the requestUrl JSON key, along with the
 * CommonResult fields.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Getter;
import lombok.ToString;

@ToString
@JsonObject
public class TryableInfo extends CommonResult {

    @Getter
    @JsonField(name = "requestUrl")
    String payRequestUrl;
}
