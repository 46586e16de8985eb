/*
 * Maps the OrderStatus enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.OrderStatus;

public class OrderStatusConverter extends StringBasedTypeConverter<OrderStatus>
{
    @Override
    public OrderStatus getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default of its own.
        return OrderStatus.getEnum(string);
    }

    @Override
    public String convertToString(OrderStatus object)
    {
        return object == null ? "" : object.toString();
    }
}
