/*
 * Carries the data of a payment request, and each field name doubles as its JSON key when
 * LoganSquare maps it. Lombok adds accessors, equality and toString. Boxed fields may be null and
 * are then left out of the JSON. The primitives orderAddressId and paymentAmount are always sent
 * and default to 0.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.MemberSpecification;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayTypeConverter;

import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

@Data
@JsonObject
@ToString
public class PayRequestData {
    @JsonField
    Long campaignId;
    @JsonField
    Long salesId;
    @JsonField
    ArrayList<Long> bucketIds;
    @JsonField
    long orderAddressId;
    @JsonField
    String deliveryRequirement;
    @JsonField
    Long optionDetailId;
    @JsonField
    String textOptionAnswer;
    /**
     * The enum has no direct JSON form, so PayTypeConverter reads and writes it.
     */
    @JsonField(typeConverter = PayTypeConverter.class)
    ApiEnums.PayType payMethod;
    @JsonField
    double paymentAmount;
    @JsonField
    String customsNumber;
    @JsonField
    OrderMember member;
    @JsonField
    SnsLinkageInfo memberSns;
    @JsonField
    ArrayList<MemberSpecification> memberDetails;
    @JsonField
    Integer quantity;
}
