/*
 * Holds one purchase's details as read from the API, adding order, payment, shipping, seller and
 * product data to the CommonResult fields. LoganSquare fills the annotated fields and then calls
 * onParseComplete, which turns the numeric timestamps into display strings.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.pay.PaidBundleItem;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.FinalizedTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OrderStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayType2Converter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.util.ArrayList;

import lombok.Data;

/**
 * Lombok supplies accessors, equals, hashCode and toString for every field, including the display
 * strings.
 */
@Data
@JsonObject
public class PurchaseDetail extends CommonResult {
    @JsonField
    String orderCode;

    @JsonField(name = "orderType")
    ApiEnums.PurchaseType2 purchaseType;

    @JsonField
    String orderDetailCode;

    @JsonField(typeConverter = OrderStatusConverter.class)
    ApiEnums.OrderStatus orderStatus;

    @JsonField(name = "orderCancelYn", typeConverter = YNConverter.class)
    boolean orderCancel;

    @JsonField
    String applyNum;

    @JsonField(name = "payMethod", typeConverter = PayType2Converter.class)
    ApiEnums.PayType2 payType;

    @JsonField
    int paidAmount;

    @JsonField
    int cancelAmount;

    @JsonField(typeConverter = FinalizedTypeConverter.class)
    ApiEnums.FinalizedType finalizedType;

    @JsonField
    ShipInfo shipInfo;

    @JsonField
    SellerInfo sellerInfo;

    @JsonField
    ArrayList<PaidBundleItem> products;

    /**
     * Raw timestamps as sent in the JSON. Each stays 0 when its key is absent.
     */
    @JsonField(name = "orderAt")
    long longOrderAt;

    @JsonField(name = "cancelAt")
    long longCancelAt;

    @JsonField(name = "finalizedAt")
    long longFinalizedAt;

    /**
     * These are not JSON fields, so the mapper never reads or writes them. They are set only by
     * onParseComplete and stay null when the matching long is 0 or negative.
     */
    String orderAt;

    String cancelAt;

    String finalizedAt;

    @JsonField
    String deliveryRequirement;

    @JsonField
    boolean existReview;

    // Formats the parsed timestamps as local display strings
    @OnJsonParseComplete
    void onParseComplete() {
        // The positive check skips absent keys, which leave the long at 0, so no epoch-zero date
        // is shown. All three fields use the same pattern and conversion.
        if (this.longOrderAt > 0) {
            this.orderAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", this.longOrderAt);
        }
        if (this.longCancelAt > 0) {
            this.cancelAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", this.longCancelAt);
        }
        if (this.longFinalizedAt > 0) {
            this.finalizedAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", this.longFinalizedAt);
        }
    }
}
