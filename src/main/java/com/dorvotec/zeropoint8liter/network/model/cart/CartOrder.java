/*
 * Holds the ids of the cart items to order, read from and written to JSON under the key cartId.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonObject
public class CartOrder {

    @JsonField
    ArrayList<Long> cartId;
}
