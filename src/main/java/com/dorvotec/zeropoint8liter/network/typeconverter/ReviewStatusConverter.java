/*
 * Maps a JSON string field to ApiEnums.ReviewWritingStatus for LoganSquare, parsing through
 * getEnum and writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class ReviewStatusConverter extends StringBasedTypeConverter<ApiEnums.ReviewWritingStatus> {

    @Override
    public ApiEnums.ReviewWritingStatus getFromString(String s) {
        return ApiEnums.ReviewWritingStatus.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.ReviewWritingStatus object) {
        // A null status is written as an empty string rather than null.
        return object == null ? "" : object.toString();
    }
}
