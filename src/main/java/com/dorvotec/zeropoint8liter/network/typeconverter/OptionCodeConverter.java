/*
 * Maps the OptionCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.OptionCode;

public class OptionCodeConverter extends StringBasedTypeConverter<OptionCode>
{
    @Override
    public OptionCode getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default.
        return OptionCode.getEnum(string);
    }

    @Override
    public String convertToString(OptionCode object)
    {
        return object == null ? "" : object.toString();
    }
}
