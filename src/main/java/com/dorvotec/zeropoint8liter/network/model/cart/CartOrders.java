/*
 * Holds the carts, sender name, email and address read from JSON. After parsing,
 * OnJsonParseComplete derives the delivery type, the sales division and the list of cart ids from
 * the cart items.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class CartOrders extends CommonResult {

    @JsonField
    Carts carts;

    @JsonField
    String senderName;

    @JsonField(name = "certEmail")
    String email;

    @JsonField
    ShippingAddress orderAddress;

    @JsonField
    boolean requiredCustomsNumber;

    private ApiEnums.DeliveryType deliveryType;

    private ArrayList<Long> purchasableProductCartIds;

    private ApiEnums.BuyDiv salesDiv;

    /**
     * Copies deliveryType and salesDiv from the first cart item. With no items it falls back to
     * DOMESTIC and leaves salesDiv untouched. Ids are collected only when items exist; otherwise
     * purchasableProductCartIds keeps its prior value.
     */
    @OnJsonParseComplete
    void OnJsonParseComplete() {
        if(carts != null && carts.getCartListItems() != null && !carts.getCartListItems().isEmpty()) {
            CartListItem item = carts.getCartListItems().get(0);
            deliveryType = item.getDeliveryType();
            salesDiv = item.getSalesDiv();
        } else {
            deliveryType = ApiEnums.DeliveryType.DOMESTIC;
        }

        if (carts == null || carts.getCartListItems() == null || carts.getCartListItems().isEmpty()) return;

        // This local list shadows the carts field, which is why the field is read through this.
        ArrayList<CartListItem> carts = this.carts.getCartListItems();
        purchasableProductCartIds = new ArrayList<>();
        for (CartListItem cart : carts) {
            purchasableProductCartIds.add(Long.valueOf(cart.getId()));
        }
    }
}
