/*
 * Plain holder of a seller's name, phone and address as text, filled by the generated mapper and
 * read through the getters.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Seller contact shown on a purchase's detail. Each field stays null when its key is absent.
 */
@JsonObject
public class SellerInfo {

    /**
     * Package-private rather than private because the generated mapper in this package reads and
     * writes these fields directly.
     */
    @JsonField
    String sellerName;

    @JsonField
    String sellerPhone;

    @JsonField
    String sellerAddress;

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    @Override
    public String toString() {
        return "SellerInfo(" +
                "sellerName=" + sellerName +
                ", sellerPhone=" + sellerPhone +
                ", sellerAddress=" + sellerAddress + ")";
    }
}
