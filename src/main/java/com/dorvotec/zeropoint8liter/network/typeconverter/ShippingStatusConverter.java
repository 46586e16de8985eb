/*
 * Maps a JSON string field to ApiEnums.ShippingStatus for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class ShippingStatusConverter extends StringBasedTypeConverter<ApiEnums.ShippingStatus> {

    @Override
    public ApiEnums.ShippingStatus getFromString(String s) {
        return ApiEnums.ShippingStatus.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.ShippingStatus object) {
        // A null status is written as an empty string rather than null.
        return object == null ? "" : object.toString();
    }
}
