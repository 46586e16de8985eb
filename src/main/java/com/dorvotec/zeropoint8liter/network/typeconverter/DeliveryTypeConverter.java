/*
 * Maps the DeliveryType enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.DeliveryType;

public class DeliveryTypeConverter extends StringBasedTypeConverter<DeliveryType>
{
    @Override
    public DeliveryType getFromString(String string)
    {
        return DeliveryType.getEnum(string);
    }

    @Override
    public String convertToString(DeliveryType object)
    {
        // A null value is written as an empty string, not omitted or written as null.
        return object == null ? "" : object.toString();
    }
}
