/*
 * Maps PayType to and from a JSON integer field through its numeric type code.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.PayType;

public class PayTypeConverter extends IntBasedTypeConverter<PayType>
{
    @Override
    public PayType getFromInt(int value)
    {
        return PayType.getEnum(value);
    }

    @Override
    public int convertToInt(PayType object)
    {
        // A null value is written as -1 instead of a real type code.
        return object == null ? -1 : object.getType();
    }
}
