/*
 * Maps BuySelectorType to and from a JSON string, treating a missing value as ZELITER in both
 * directions.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.BuySelectorType;

public class BuySelectorTypeConverter extends StringBasedTypeConverter<BuySelectorType>
{
    @Override
    public BuySelectorType getFromString(String string)
    {
        // Only null takes the default; an empty string still goes to getEnum.
        return string == null ? BuySelectorType.ZELITER : BuySelectorType.getEnum(string);
    }

    @Override
    public String convertToString(BuySelectorType object)
    {
        return object == null ? BuySelectorType.ZELITER.toString() : object.toString();
    }
}
