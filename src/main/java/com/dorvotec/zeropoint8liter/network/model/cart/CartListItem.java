package com.dorvotec.zeropoint8liter.network.model.cart;

import lombok.Data;

@Data
public class CartListItem extends CartProduct {

    /**
     * 파트너사명
     */
    private String partnerName;

    /**
     * 표시용 바구니 합계금액
     */
    private String displayBucketTotalPrice;

    /**
     * 바구니 할인 배송비
     * */
    private Double bucketDiscountShippingPrice;

    /**
     * 표시용 바구니 할인 배송비
     * */
    private String displayBucketDiscountShippingPrice;

    /**
     * 표시용 바구니 배송비
     * */
    private String displayBucketShippingPrice;

    /**
     * 표시용 바구니 배송비 합계
     * */
    private String displayBucketTotalShippingPrice;


}
