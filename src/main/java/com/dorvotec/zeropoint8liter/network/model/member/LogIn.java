/*
 * Login response model that adds a service token and a server location to the common result
 * fields. Lombok's @Data supplies accessors, and callSuper = false leaves the inherited
 * CommonResult fields out of equals and hashCode.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.DomainCodeConverter;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class LogIn extends CommonResult {
    @JsonField(name = "X-08liter-token")
    String serviceToken;
    @JsonField(name = "serverLocation", typeConverter = DomainCodeConverter.class)
    ApiEnums.DomainCode domainCode;
}
