/*
 * Holds one option entry of a member's profile: a detail id, a group code naming the option group,
 * and a key and value string. It is read from and written to JSON, with the group code passing
 * through OptionGroupCodeConverter, and it is Serializable for Java serialization.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter;

import java.io.Serializable;

@JsonObject
public class MemberDetail implements Serializable {
    @JsonField
    String memberDetailId;
    @JsonField
    String groupValue;
    @JsonField
    String groupKey;
    /**
     * Defaults to NONE, so an object built by hand, or from JSON without a groupCode key, starts
     * with a non-null code.
     */
    @JsonField(typeConverter = OptionGroupCodeConverter.class)
    ApiEnums.OptionGroupCode groupCode = ApiEnums.OptionGroupCode.NONE;

    public String getMemberDetailId() {
        return memberDetailId;
    }

    public void setMemberDetailId(String memberDetailId) {
        this.memberDetailId = memberDetailId;
    }

    public String getGroupValue() {
        return groupValue;
    }

    public void setGroupValue(String groupValue) {
        this.groupValue = groupValue;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public ApiEnums.OptionGroupCode getGroupCode() {
        return groupCode;
    }

    /**
     * Accepts null, so callers of getGroupCode cannot count on the NONE default still being there.
     */
    public void setGroupCode(ApiEnums.OptionGroupCode groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * A null groupCode, which the converter can give, prints as null.
     */
    @Override
    public String toString() {
        return "MemberDetail{" +
                "memberDetailId='" + memberDetailId + '\'' +
                ", groupValue='" + groupValue + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", groupCode='" + (groupCode == null ? null : groupCode.name()) + '\'' +
                '}';
    }
}
