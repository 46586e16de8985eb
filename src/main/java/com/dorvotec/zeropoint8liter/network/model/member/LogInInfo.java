/*
 * Login credentials model holding an SNS code, an SNS id and a password, with the Lombok accessors
 * that the JSON mapper calls.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;

import lombok.Getter;
import lombok.Setter;

@JsonObject
@Getter
@Setter
public class LogInInfo {
    @JsonField(typeConverter = SnsCodeConverter.class)
    ApiEnums.SnsCode snsCode;
    @JsonField
    String snsId;
    @JsonField
    String passwd;

    @Override
    public String toString() {
        // Prints snsCode by its enum constant name, or the literal null when it is unset, instead
        // of calling name() on null.
        return "LogInInfo{" +
                "snsCode=" + (snsCode == null ? snsCode : snsCode.name()) +
                ", snsId='" + snsId + '\'' +
                ", passwd='" + passwd + '\'' +
                '}';
    }
}
