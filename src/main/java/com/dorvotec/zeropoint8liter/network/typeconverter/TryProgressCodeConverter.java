/*
 * Maps a JSON string field to ApiEnums.TryProgressCode for LoganSquare, parsing through getEnum
 * and writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class TryProgressCodeConverter extends StringBasedTypeConverter<ApiEnums.TryProgressCode> {

    @Override
    public ApiEnums.TryProgressCode getFromString(String s) {
        return ApiEnums.TryProgressCode.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.TryProgressCode object) {
        // A null code is written as an empty string rather than null.
        return object == null ? "" : object.toString();
    }
}
