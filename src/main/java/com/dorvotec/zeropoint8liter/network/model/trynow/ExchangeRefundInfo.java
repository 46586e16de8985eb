/*
 * Holds one exchange or refund request read from JSON: its order, partner and product details,
 * whether it is finalized, the current detail entry and earlier entries. It extends CommonResult,
 * and Lombok's @Data supplies its accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.PurchaseType2Converter;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class ExchangeRefundInfo extends CommonResult {
    //신청한 캠페인 종류
    @JsonField(typeConverter = PurchaseType2Converter.class)
    ApiEnums.PurchaseType2 campaignDiv;

    @JsonField
    long orderAt;

    @JsonField
    String orderCode;

    @JsonField
    int orderDetailId;
    //주문 상품 가격
    @JsonField
    int orderPrice;
    //파트너워사 이름
    @JsonField
    String partnerName;
    //파트너 연락처
    @JsonField
    String partnerPhoneNumber;
    //교환/환불신청 상품명
    @JsonField
    String productName;

    @JsonField
    boolean finalized;

    @JsonField
    ExchangeRefundDetail current;

    @JsonField
    ArrayList<ExchangeRefundDetail> history;

    // Appends the current entry to the end of the history list.
    @OnJsonParseComplete
    void onParseComplete() {
        // For example, history [A] with current B becomes [A, B]; with no history array, current B
        // alone gives [B]; a null current leaves history unchanged.
        if (current != null) {
            if (history == null) {
                history = new ArrayList<>();
            }
            history.add(current);
        }
    }
}
