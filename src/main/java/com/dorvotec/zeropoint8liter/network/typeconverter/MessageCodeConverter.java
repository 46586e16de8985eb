/*
 * Maps the MessageCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.MessageCode;

public class MessageCodeConverter extends StringBasedTypeConverter<MessageCode>
{
    @Override
    public MessageCode getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default of its own.
        return MessageCode.getEnum(string);
    }

    @Override
    public String convertToString(MessageCode object)
    {
        return object == null ? "" : object.toString();
    }
}
