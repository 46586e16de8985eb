/*
 * Maps a JSON string field to ApiEnums.SalesStatus for LoganSquare, with TOTAL_SOLDOUT as the
 * fallback in both directions.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class SalesStatusConverter extends StringBasedTypeConverter<ApiEnums.SalesStatus> {

    @Override
    public ApiEnums.SalesStatus getFromString(String s) {
        // Only a null string falls back to TOTAL_SOLDOUT; any other text, even an empty one, goes
        // to getEnum.
        return s == null ? ApiEnums.SalesStatus.TOTAL_SOLDOUT : ApiEnums.SalesStatus.getEnum(s);
    }

    @Override
    public String convertToString(ApiEnums.SalesStatus object) {
        return object == null ? ApiEnums.SalesStatus.TOTAL_SOLDOUT.toString() : object.toString();
    }
}
