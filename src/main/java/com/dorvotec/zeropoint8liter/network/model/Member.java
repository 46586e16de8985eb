/*
 * Holds a member's profile as received from and sent to the server, with annotations deciding how
 * each field maps to JSON. Enum and Y/N fields pass through type converters. Fields marked
 * SERIALIZE_ONLY are read from responses but left out when the object is written, so a body built
 * from a Member carries only id, image-free profile text, gender, birthday and campaign apply id.
 * Being Serializable, it can be passed by Java serialization, which fails if the memberImage held
 * is not itself serializable.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.io.Serializable;

@JsonObject
public class Member implements Serializable {
    @JsonField
    String memberId;
    /**
     * Parsed from responses but skipped when writing, so a profile image never goes out in a
     * request body.
     */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    Image memberImage;
    @JsonField
    String name;
    @JsonField
    String phone;
    @JsonField(typeConverter = GenderConverter.class)
    ApiEnums.Gender gender;
    /**
     * YNConverter turns the server's Y/N flag into a boolean. A response without the key leaves it
     * false, and it is not written back.
     */
    @JsonField(typeConverter = YNConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    boolean marriedYn;
    /**
     * Stays 0 when the key is absent or not numeric. It is read only.
     */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    int children;
    /**
     * Filled from responses only. It is never serialized, so a status cannot be sent from here.
     */
    @JsonField(typeConverter = MemberStatusConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    ApiEnums.MemberStatus statusCode;
    @JsonField
    String birthday;
    /**
     * Read-only, like statusCode. It stays null when the response has no such key.
     */
    @JsonField(typeConverter = SnsCodeConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    ApiEnums.SnsCode lastUseSnsCode;
    @JsonField
    String campaignApplyId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Image getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(Image memberImage) {
        this.memberImage = memberImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ApiEnums.Gender getGender() {
        return gender;
    }

    public void setGender(ApiEnums.Gender gender) {
        this.gender = gender;
    }

    public boolean isMarriedYn() {
        return marriedYn;
    }

    public void setMarriedYn(boolean marriedYn) {
        this.marriedYn = marriedYn;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public ApiEnums.MemberStatus getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(ApiEnums.MemberStatus statusCode) {
        this.statusCode = statusCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public ApiEnums.SnsCode getLastUseSnsCode() {
        return lastUseSnsCode;
    }

    public void setLastUseSnsCode(ApiEnums.SnsCode lastUseSnsCode) {
        this.lastUseSnsCode = lastUseSnsCode;
    }

    public String getCampaignApplyId() {
        return campaignApplyId;
    }

    public void setCampaignApplyId(String campaignApplyId) {
        this.campaignApplyId = campaignApplyId;
    }

    @Override
    public String toString() {
        // Enums print by name and null enums print "null", so toString does not throw on a partly
        // filled member. memberImage prints through Image's own toString.
        return "Member{" +
                "memberId='" + memberId + '\'' +
                ", memberImage='" + memberImage + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", gender=" + (gender == null ? gender : gender.name()) +
                ", marriedYn=" + marriedYn +
                ", children=" + children +
                ", statusCode=" + (statusCode == null ? statusCode : statusCode.name()) +
                ", birthday='" + birthday + '\'' +
                ", lastUseSnsCode=" + (lastUseSnsCode == null ? lastUseSnsCode : lastUseSnsCode.name()) +
                ", campaignApplyId=" + campaignApplyId +
                '}';
    }
}
