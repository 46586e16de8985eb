/*
 * A response model that carries the cart contents in carts next to the fields it inherits from
 * CommonResult.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

@JsonObject
public class Cart extends CommonResult {

    @JsonField
    Carts carts;

    public Carts getCarts() {
        return carts;
    }

    @Override
    public String toString() {
        // Prints carts only; the inherited fields are left out.
        return "Cart{carts=" + carts + "}";
    }
}
