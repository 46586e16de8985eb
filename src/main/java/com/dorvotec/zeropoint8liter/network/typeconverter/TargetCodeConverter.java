/*
 * Maps a JSON string field to ApiEnums.TargetCode for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class TargetCodeConverter extends StringBasedTypeConverter<ApiEnums.TargetCode> {

    @Override
    public ApiEnums.TargetCode getFromString(String s) {
        return ApiEnums.TargetCode.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.TargetCode object) {
        // A null code is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
