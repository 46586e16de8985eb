/*
 * Holds a specification entry: a group code turned into an ApiEnums value by
 * OptionGroupCodeConverter, plus key and value strings read from the JSON keys "dkey" and
 * "codeId".
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=false)
@JsonObject
public class MemberSpecification {
    @JsonField(name = "codeId")
    String groupValue;
    @JsonField(name = "dkey")
    String groupKey;
    @JsonField(typeConverter = OptionGroupCodeConverter.class)
    ApiEnums.OptionGroupCode groupCode;
}
