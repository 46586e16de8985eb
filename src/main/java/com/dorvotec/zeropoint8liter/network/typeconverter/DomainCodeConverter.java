/*
 * Maps the DomainCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.DomainCode;

public class DomainCodeConverter extends StringBasedTypeConverter<DomainCode>
{
    @Override
    public DomainCode getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default of its own.
        return DomainCode.getEnum(string);
    }

    @Override
    public String convertToString(DomainCode object)
    {
        return object == null ? "" : object.toString();
    }
}
