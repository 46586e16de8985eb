/*
 * Maps a JSON string field to ApiEnums.PromotionType for LoganSquare, with NORMAL as the fallback
 * in both directions.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class PromotionTypeConverter extends StringBasedTypeConverter<ApiEnums.PromotionType> {

    @Override
    public ApiEnums.PromotionType getFromString(String s) {
        // Only a null string falls back to NORMAL; any other text, even an empty one, goes to
        // getEnum.
        return s == null ? ApiEnums.PromotionType.NORMAL : ApiEnums.PromotionType.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.PromotionType object) {
        return object == null ? ApiEnums.PromotionType.NORMAL.toString() : object.toString();
    }
}
