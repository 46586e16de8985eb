/*
 * Maps a JSON string field to ApiEnums.TryResultCode for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class TryResultCodeConverter extends StringBasedTypeConverter<ApiEnums.TryResultCode> {

    @Override
    public ApiEnums.TryResultCode getFromString(String s) {
        return ApiEnums.TryResultCode.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.TryResultCode object) {
        // A null code is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
