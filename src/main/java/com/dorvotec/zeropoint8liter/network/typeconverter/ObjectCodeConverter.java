/*
 * Maps the ObjectCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ObjectCode;

public class ObjectCodeConverter extends StringBasedTypeConverter<ObjectCode>
{
    @Override
    public ObjectCode getFromString(String string)
    {
        return ObjectCode.getEnum(string);
    }

    @Override
    public String convertToString(ObjectCode object)
    {
        // A null value is written as an empty string rather than null.
        return object == null ? "" : object.toString();
    }
}
