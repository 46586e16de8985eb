/*
 * Holds a member's profile as exchanged with the API, and extends CommonResult so the same object
 * also carries the common result fields. LoganSquare annotations tie each field to its JSON name
 * and converter. Fields with the serialize-only ignore policy, such as the passwords, SNS
 * identifiers, verification flags, status and counts, are read from responses but not written by
 * the mapper. Lombok adds setters, per-field getters, toString, and an equals/hashCode that leaves
 * out superclass state. Two hooks adjust values around conversion.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 멤버 상세 정보.
 */

@JsonObject
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class Profile extends CommonResult implements Serializable {

    /** SNS 인증키. */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter String snsId;

    /** SNS 코드. */
    @JsonField(typeConverter = SnsCodeConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter ApiEnums.SnsCode snsCode;

    /** 비밀번호. */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter String passwd;

    /** 비밀번호 재입력. */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter String ckpasswd;

    /** 닉네임. */
    @JsonField
    @Getter String nickname;

    /** 소개글. */
    @JsonField(name = "description")
    @Getter String introduction;

    /** 이메일 주소. */
    @JsonField
    @Getter String email;

    /** 핸드폰 번호. */
    @JsonField
    @Getter String phone;

    /** 이름. */
    @JsonField
    @Getter String name;

    /** 생년월일. */
    @JsonField
    @Getter String birthday;

    /** 성별. */
    @JsonField(typeConverter = GenderConverter.class)
    @Getter ApiEnums.Gender gender;

    /** 자녀수. */
    @JsonField
    @Getter Integer children;

    /** 국가. */
    @JsonField(typeConverter = CountryConverter.class)
    @Getter ApiEnums.Country country;

    /** 결혼유무. */
    @JsonField(typeConverter = YNConverter.class)
    @Getter Boolean marriedYn;

    /** 이메일 인증 여부. */
    @JsonField(typeConverter = YNConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter boolean certEmailYn;

    /** 핸드폰 인증 여부. */
    @JsonField(typeConverter = YNConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter boolean certPhoneYn;

    /** 회원 상태. */
    @JsonField(name = "memberStatusCode", typeConverter = MemberStatusConverter.class)
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter ApiEnums.MemberStatus statusCode;

    /** 프로필 이미지. */
    @JsonField
    @Getter String profileImage;

    /** 멤버 상세 리스트. */
    @JsonField
    @Getter ArrayList<MemberDetail> memberDetails;

    /** 동의 약관. */
    @JsonField
    @Getter ArrayList<String> provisions;

    /** following count. */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter int following;

    /** follower count. */
    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    @Getter int follower;

    /**
     * Called by the mapper before any field is written. It makes ckpasswd equal to passwd, so both
     * are null when no password is set, and any value given through setCkpasswd is replaced.
     */
    @OnPreJsonSerialize
    void onPreSerialize() {
        // 비밀번호 재입력 값은 비밀번호와 같게 보냄.
        ckpasswd = passwd;
    }

    /**
     * Called by the mapper once every field of a parsed object has been set, so it sees the final
     * profileImage whatever its position in the JSON.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // Null and empty values are left unchanged, so a missing image never becomes just the
        // suffix.
        if (profileImage != null && !profileImage.isEmpty()) {
            // The suffix is added each time this hook runs. For example, "img/a.jpg" becomes
            // "img/a.jpg320", and the serializer later writes that changed value.
            profileImage = profileImage + "320";
        }
    }
}
