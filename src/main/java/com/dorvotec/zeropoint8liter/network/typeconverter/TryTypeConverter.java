package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class TryTypeConverter extends StringBasedTypeConverter<ApiEnums.TryType> {

    @Override
    public ApiEnums.TryType getFromString(String s) {
        // Uses Enum.valueOf, not getEnum. Unmatched text throws IllegalArgumentException and null
        // throws NullPointerException.
        return ApiEnums.TryType.valueOf(s);
    }

    @Override
    public String convertToString(ApiEnums.TryType object) {
        return object == null ? "" : object.toString();
    }
}
