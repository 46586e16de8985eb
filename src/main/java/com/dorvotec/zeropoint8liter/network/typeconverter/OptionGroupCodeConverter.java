/*
 * Maps the OptionGroupCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.OptionGroupCode;

public class OptionGroupCodeConverter extends StringBasedTypeConverter<OptionGroupCode>
{
    @Override
    public OptionGroupCode getFromString(String string)
    {
        // Reading back what convertToString wrote relies on getEnum accepting the enum's toString
        // text.
        return OptionGroupCode.getEnum(string);
    }

    @Override
    public String convertToString(OptionGroupCode object)
    {
        return object == null ? "" : object.toString();
    }
}
