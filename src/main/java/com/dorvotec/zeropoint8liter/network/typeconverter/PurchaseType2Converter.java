/*
 * Maps a JSON string field to ApiEnums.PurchaseType2 for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class PurchaseType2Converter extends StringBasedTypeConverter<ApiEnums.PurchaseType2> {

    @Override
    public ApiEnums.PurchaseType2 getFromString(String s) {
        return ApiEnums.PurchaseType2.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.PurchaseType2 object) {
        // A null value is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
