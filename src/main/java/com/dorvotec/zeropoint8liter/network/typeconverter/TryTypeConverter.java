/*
 * Maps a JSON string field to ApiEnums.TryType for LoganSquare by exact constant name, unlike the
 * sibling converters here, which call getEnum.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class TryTypeConverter extends StringBasedTypeConverter<ApiEnums.TryType> {

    @Override
    public ApiEnums.TryType getFromString(String s) {
        // Uses Enum.valueOf, not getEnum. Null or unmatched text yields null.
        if (s == null) {
            return null;
        }
        try {
            // valueOf matches the constant name exactly and is case-sensitive, so a different case
            // or extra spaces fall through to the catch.
            return ApiEnums.TryType.valueOf(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String convertToString(ApiEnums.TryType object) {
        // A null type is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
