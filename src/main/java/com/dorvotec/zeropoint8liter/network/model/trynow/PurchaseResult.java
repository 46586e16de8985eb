/*
 * Holds the confirmation data returned after a payment: order code, shipping dates, purchase and
 * payment type, total price and quantity, receiver details and the ordered items, on top of the
 * CommonResult fields. Fields marked JsonField are filled by the JSON mapper. name, option and
 * thumbnail are not read from JSON; they are derived from the first ordered item once parsing
 * finishes. Lombok adds setters, getters, toString, and an equals and hashCode that ignore
 * CommonResult's fields.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.pay.PaidBundleItem;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayTypeConverter;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 결제 완료후 확인 정보
 */
@Setter
@ToString
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class PurchaseResult extends CommonResult {
    /**
     * 주문 고유번호
     */
    @Getter
    @JsonField
    String orderCode;

    /**
     * 배송 시작 일자
     */
    @Getter
    @JsonField
    String minShippingDate;

    /**
     * 배송 종료 일자
     */
    @Getter
    @JsonField
    String maxShippingDate;

    /**
     * 구매 분류
     */
    @Getter
    @JsonField(name = "division")
    ApiEnums.PurchaseType2 purchaseType;

    /**
     * 주문 상품 총 금액
     */
    @Getter
    @JsonField
    String displayTotalPrice;

    /**
     * 총 상품 개수
     */
    @Getter
    @JsonField
    int totalQuantity;

    /**
     * 주문한 날
     */
    @Getter
    @JsonField
    String orderAt;

    /**
     * 결제 수단
     */
    @Getter
    @JsonField(name = "paymentMethod", typeConverter = PayTypeConverter.class)
    ApiEnums.PayType payType;

    /**
     * 배송지 주소
     */
    @Getter
    @JsonField
    String receiverAddress;

    /**
     * 수신자 이름
     */
    @Getter
    @JsonField
    String receiverName;

    /**
     * 주문 상품 목록
     */
    @Getter
    @JsonField(name = "invoiceDetailList")
    ArrayList<PaidBundleItem> products;

    /**
     * 결제 진행했는지 여부
     */
    @Getter
    @JsonField
    boolean payProcess;

    /**
     * 상품 이름
     */
    @Getter
    private String name;

    /**
     * 상품 옵션
     */
    @Getter
    private String option;

    /**
     * 상품 썸네일 이미지 URL
     */
    @Getter
    private String thumbnail;

    /**
     * Only the first item of products is used, and a null or empty list changes nothing, leaving
     * name, option and thumbnail null. A non-empty image URL gets the literal 320 appended, so
     * "img.jpg" becomes "img.jpg320"; a null or empty URL is kept as it is. Setting products later
     * through its setter does not rerun this.
     */
    @OnJsonParseComplete
    void onJsonParseComplete() {
        if (products != null && !products.isEmpty()){
            PaidBundleItem item = products.get(0);
            thumbnail = item.getImageUrl();
            if (!TextUtils.isEmpty(thumbnail))
                thumbnail += "320";
            name = item.getName();
            option = item.getOption();
        }
    }
}
