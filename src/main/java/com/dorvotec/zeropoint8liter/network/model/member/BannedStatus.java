/*
 * Result model that adds one flag, keyed isBan in JSON, to CommonResult; Lombok gives it a getter
 * and toString but no setter.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Getter;
import lombok.ToString;

@JsonObject
@Getter
@ToString
public class BannedStatus extends CommonResult{
    @JsonField(name = "isBan")
    boolean banned;
}
