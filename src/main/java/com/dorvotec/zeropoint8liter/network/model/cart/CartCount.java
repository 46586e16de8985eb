/*
 * A response model holding an integer cartCount next to the inherited CommonResult fields; as a
 * primitive int, the count stays 0 when the key is absent.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

@JsonObject
public class CartCount extends CommonResult {

    @JsonField
    int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    @Override
    public String toString() {
        return "CartCount{cartCount=" + cartCount + "}";
    }
}
