/*
 * Maps a JSON string field to ApiEnums.ProductState for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class ProductStatusConverter extends StringBasedTypeConverter<ApiEnums.ProductState> {
    @Override
    public ApiEnums.ProductState getFromString(String s) {
        return ApiEnums.ProductState.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.ProductState object) {
        // A null state is written back as null, not as an empty string.
        return object == null ? null : object.toString();
    }
}
