/*
 * Maps a JSON string field to ApiEnums.TryDiv for LoganSquare, parsing through getEnum and writing
 * the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class TryDivConverter extends StringBasedTypeConverter<ApiEnums.TryDiv> {

    @Override
    public ApiEnums.TryDiv getFromString(String s) {
        return ApiEnums.TryDiv.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.TryDiv object) {
        // A null value is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
