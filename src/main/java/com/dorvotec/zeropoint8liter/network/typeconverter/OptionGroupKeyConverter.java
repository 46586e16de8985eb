/*
 * Maps the OptionGroupKey enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.OptionGroupKey;

public class OptionGroupKeyConverter extends StringBasedTypeConverter<OptionGroupKey>
{
    @Override
    public OptionGroupKey getFromString(String string)
    {
        return OptionGroupKey.getEnum(string);
    }

    @Override
    public String convertToString(OptionGroupKey object)
    {
        // A null value is written as an empty string, not omitted or written as null.
        return object == null ? "" : object.toString();
    }
}
