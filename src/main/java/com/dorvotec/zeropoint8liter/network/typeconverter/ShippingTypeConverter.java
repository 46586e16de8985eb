/*
 * Maps a JSON string field to ApiEnums.ShippingType for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class ShippingTypeConverter extends StringBasedTypeConverter<ApiEnums.ShippingType> {

    @Override
    public ApiEnums.ShippingType getFromString(String s) {
        return ApiEnums.ShippingType.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.ShippingType object) {
        // A null type is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
