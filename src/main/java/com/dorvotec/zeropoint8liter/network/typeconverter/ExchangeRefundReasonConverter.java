/*
 * Maps ExchangeRefundReason to and from a JSON string, treating a missing value as ETC in both
 * directions, so a null field reads and writes as ETC.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ExchangeRefundReason;

public class ExchangeRefundReasonConverter extends StringBasedTypeConverter<ExchangeRefundReason>
{
    @Override
    public ExchangeRefundReason getFromString(String string)
    {
        // Only null takes the default; an empty string still goes to getEnum.
        return string == null ? ExchangeRefundReason.ETC : ExchangeRefundReason.getEnum(string);
    }

    @Override
    public String convertToString(ExchangeRefundReason object)
    {
        return object == null ? ExchangeRefundReason.ETC.toString() : object.toString();
    }
}
