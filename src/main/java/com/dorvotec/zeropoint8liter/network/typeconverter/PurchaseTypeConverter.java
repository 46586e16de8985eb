/*
 * Maps a JSON integer field to ApiEnums.PurchaseType for LoganSquare, reading through getEnum and
 * writing the constant's getType value.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class PurchaseTypeConverter extends IntBasedTypeConverter<ApiEnums.PurchaseType> {

    @Override
    public ApiEnums.PurchaseType getFromInt(int v) {
        return ApiEnums.PurchaseType.getEnum(v);
    }

    @Override
    public int convertToInt(ApiEnums.PurchaseType object) {
        // The int return type cannot hold null, so a null value is written as -1.
        return object == null ? -1 : object.getType();
    }
}
