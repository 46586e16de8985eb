package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryProgressCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryResultCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Parsed and written only by MemberTryItem$$JsonObjectMapper. Fields missing from the JSON keep
 * their Java defaults: null for Long, String and tryProgressCode, 0 for the longs, false for
 * reviewYn, and BEFORE and NONE for campaignCode and resultCode.
 */
@JsonObject
@ToString
@Data
@NoArgsConstructor
public class MemberTryItem {

    // 캠페인 신청 아이디
    @JsonField
    Long campaignApplyId;

    // 캠페인 아이디
    @JsonField
    Long campaignId;

    // 제품 아이디
    @JsonField
    Long productId;

    // 제품 카테고리 아이디
    @JsonField
    Long categoryId;

    // 리뷰 아이디
    @JsonField
    Long reviewId;

    // 제품 이름
    @JsonField
    String productName;

    // 제품 이미지 url
    @JsonField
    String imageUrl;

    // 캠페인 구분
    @JsonField
    String campaignDiv;

    // 캠페인 국가
    @JsonField
    String country;

    // 경과 시간
    @JsonField
    long elapseTime;

    // 리뷰 작성 여부
    @JsonField(typeConverter = YNConverter.class)
    boolean reviewYn;

    // 리뷰 마감 시간
    @JsonField
    long reviewDueTime;

    // 캠페인 이름
    @JsonField
    String campaignName;

    // 리뷰 작성 상태
    @JsonField(typeConverter = ReviewStatusConverter.class)
    ApiEnums.ReviewWritingStatus reviewStatusCode;

    // 배송회사 코드
    @JsonField
    String shipCode;

    // 배송회사 아이디
    @JsonField
    String shipCompanyId;

    // 캠페인 종류 코드
    @JsonField(typeConverter = CampaignCodeConverter.class)
    ApiEnums.CampaignCode campaignCode = ApiEnums.CampaignCode.BEFORE;

    // 마이체험 결과 코드
    @JsonField(typeConverter = TryResultCodeConverter.class)
    ApiEnums.TryResultCode resultCode = ApiEnums.TryResultCode.NONE;

    // 체험 상태 코드
    @JsonField(typeConverter = TryProgressCodeConverter.class)
    ApiEnums.TryProgressCode tryProgressCode;

    // 파싱 후 이미지 url 뒤에 크기 "320"을 붙인다
    @OnJsonParseComplete
    void OnParseComplete(){
        if(imageUrl != null && !imageUrl.isEmpty()){
            imageUrl = imageUrl + "320";
        }
    }

    /**
     * Copies every field into target, which must be non-null. This overloads Object.clone() rather
     * than overriding it, and returns nothing. Values are copied by reference, so the Long, String
     * and enum values are shared, not duplicated.
     */
    public void clone(MemberTryItem target){
        target.campaignApplyId = this.campaignApplyId;

        // 캠페인 아이디
        target.campaignId = this.campaignId;

        // 제품 아이디
        target.productId = this.productId;

        // 제품 카테고리 아이디
        target.categoryId = this.categoryId;

        // 리뷰 아이디
        target.reviewId = this.reviewId;

        // 제품 이름
        target.productName = this.productName;

        // 제품 이미지 url
        target.imageUrl = this.imageUrl;

        // 캠페인 구분
        target.campaignDiv = this.campaignDiv;

        // 캠페인 국가
        target.country = this.country;

        // 경과 시간
        target.elapseTime = this.elapseTime;

        // 리뷰 작성 여부
        target.reviewYn = this.reviewYn;

        // 리뷰 마감 시간
        target.reviewDueTime = this.reviewDueTime;

        // 캠페인 이름
        target.campaignName = this.campaignName;

        // 리뷰 작성 상태
        target.reviewStatusCode = this.reviewStatusCode;

        // 배송회사 코드
        target.shipCode = this.shipCode;

        // 배송회사 아이디
        target.shipCompanyId = this.shipCompanyId;

        // 캠페인 종류 코드
        target.campaignCode = this.campaignCode;

        // 마이체험 결과 코드
        target.resultCode = this.resultCode;

        // 체험 상태 코드
        target.tryProgressCode = this.tryProgressCode;
    }
}
