/*
 * Member details attached to an order: name, phone, gender, birthday, email and the last SNS code.
 * Lombok @Data generates its accessors; phone and the SNS code are read from JSON but not written
 * back.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;

import lombok.Data;

/**
 * Order member info.
 */
@Data
@JsonObject
public class OrderMember {
    /**
     * Parsed through SnsCodeConverter but never serialized.
     */
    @JsonField(typeConverter = SnsCodeConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    ApiEnums.SnsCode lastUseSnsCode;

    @JsonField
    String name;

    /**
     * Read from responses only; it is left out whenever the object is written.
     */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String phone;

    /**
     * Converted by GenderConverter in both directions.
     */
    @JsonField(typeConverter = GenderConverter.class)
    ApiEnums.Gender gender;

    @JsonField
    String birthday;

    @JsonField
    String email;
}
