/*
 * Maps the HeartType enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.HeartType;

public class HeartTypeConverter extends StringBasedTypeConverter<HeartType>
{
    @Override
    public HeartType getFromString(String string)
    {
        return HeartType.getEnum(string);
    }

    @Override
    public String convertToString(HeartType object)
    {
        // A null value is written as an empty string, not omitted or written as null.
        return object == null ? "" : object.toString();
    }
}
