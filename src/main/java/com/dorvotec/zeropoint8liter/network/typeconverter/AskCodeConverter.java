/*
 * Maps the AskCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.AskCode;

public class AskCodeConverter extends StringBasedTypeConverter<AskCode>
{
    @Override
    public AskCode getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default of its own.
        return AskCode.getEnum(string);
    }

    @Override
    public String convertToString(AskCode object)
    {
        return object == null ? "" : object.toString();
    }
}
