/*
 * Holds one line of a paid bundle as read from JSON. Its fields are package-private so the
 * generated mapper in the same package can set them directly, and it exposes read-only getters to
 * everyone else.
 */
package com.dorvotec.zeropoint8liter.network.model.pay;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PaidBundleItem {

    @JsonField
    long orderDetailId;

    public long getOrderDetailId() {
        return orderDetailId;
    }

    @JsonField
    double price;

    public double getPrice() {
        return price;
    }

    @JsonField
    String name;

    public String getName() {
        return name;
    }

    @JsonField
    String displayOrderPrice;

    public String getDisplayOrderPrice() {
        return displayOrderPrice;
    }

    @JsonField
    String option;

    public String getOption() {
        return option;
    }

    @JsonField
    int quantity;

    public int getQuantity() {
        return quantity;
    }

    /**
     * campaignId is a Long rather than a long so that a missing or null value stays
     * distinguishable from 0.
     */
    @JsonField
    Long campaignId;

    public Long getCampaignId() {
        return campaignId;
    }

    @JsonField
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
