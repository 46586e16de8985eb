/*
 * Maps the FinalizedType enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.FinalizedType;

public class FinalizedTypeConverter extends StringBasedTypeConverter<FinalizedType>
{
    @Override
    public FinalizedType getFromString(String string)
    {
        // Reading back what convertToString wrote relies on getEnum accepting the enum's toString
        // text.
        return FinalizedType.getEnum(string);
    }

    @Override
    public String convertToString(FinalizedType object)
    {
        return object == null ? "" : object.toString();
    }
}
