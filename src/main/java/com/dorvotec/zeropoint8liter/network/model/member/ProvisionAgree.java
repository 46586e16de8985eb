/*
 * Result model carrying whether the provisions were agreed, on top of the CommonResult fields,
 * with Lombok accessors and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Provision agree result.
 */
@Getter
@Setter
@ToString
@JsonObject
public class ProvisionAgree extends CommonResult {
    @JsonField(name = "isProvisionAgree")
    boolean isAgree;

    boolean enabled;
}
