/*
 * Maps a JSON string field to ApiEnums.ReviewType for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class ReviewTypeConverter extends StringBasedTypeConverter<ApiEnums.ReviewType> {

    @Override
    public ApiEnums.ReviewType getFromString(String s) {
        return ApiEnums.ReviewType.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.ReviewType object) {
        // A null type is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
