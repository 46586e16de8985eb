/*
 * Maps a JSON string field to ApiEnums.SectionCode for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class SectionCodeConverter extends StringBasedTypeConverter<ApiEnums.SectionCode> {

    @Override
    public ApiEnums.SectionCode getFromString(String s) {
        return ApiEnums.SectionCode.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.SectionCode object) {
        // A null code is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
