/*
 * Holds one seller's group of cart products; the fields are package-private so the mapper beside
 * it can set them directly, and Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class Bucket {

    @JsonField
    String bucketCode;
    @JsonField
    String sellerName; // 셀러 이름
    @JsonField
    String displayBucketTotalPrice; // 아이템 총 가격
    @JsonField
    Double bucketDiscountShippingPrice;
    @JsonField
    String displayBucketDiscountShippingPrice;
    @JsonField
    String displayBucketShippingPrice; // 표시 배송비
    @JsonField
    String displayBucketTotalShippingPrice;
    @JsonField
    ArrayList<CartProduct> products;
}
