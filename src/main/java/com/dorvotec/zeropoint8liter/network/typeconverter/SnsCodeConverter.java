/*
 * Maps a JSON string field to ApiEnums.SnsCode for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class SnsCodeConverter extends StringBasedTypeConverter<ApiEnums.SnsCode> {
    @Override
    public ApiEnums.SnsCode getFromString(String s) {
        return ApiEnums.SnsCode.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.SnsCode object) {
        // A null code stays null when written.
        return object == null ? null : object.toString();
    }
}
