/*
 * Maps CsType to and from a JSON string, treating a missing value as EXCHANGE in both directions.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.CsType;

public class CsTypeConverter extends StringBasedTypeConverter<CsType>
{
    @Override
    public CsType getFromString(String string)
    {
        // Only null takes the default; an empty string still goes to getEnum.
        return string == null ? CsType.EXCHANGE : CsType.getEnum(string);
    }

    @Override
    public String convertToString(CsType object)
    {
        return object == null ? CsType.EXCHANGE.toString() : object.toString();
    }
}
