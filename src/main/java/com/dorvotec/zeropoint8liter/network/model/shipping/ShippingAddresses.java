/*
 * JSON model for a result that adds a list of shipping addresses, read from orderAddressList, to
 * the fields of CommonResult; the Lombok getter supplies the list to its mapper.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Getter;

@JsonObject
@Getter
public class ShippingAddresses extends CommonResult{
    @JsonField(name = "orderAddressList")
    ArrayList<ShippingAddress> shippingAddresses;

    @Override
    public String toString() {
        // Prints only the list, not any CommonResult fields.
        return "ShippingAddresses{shippingAddresses=" + shippingAddresses + "}";
    }
}
