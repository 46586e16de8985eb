/*
 * Maps ExchangeRefundStep to and from a JSON string, treating a missing value as WAIT in both
 * directions, so a null field reads and writes as WAIT.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ExchangeRefundStep;

public class ExchangeRefundStepConverter extends StringBasedTypeConverter<ExchangeRefundStep>
{
    @Override
    public ExchangeRefundStep getFromString(String string)
    {
        // Only null takes the default; an empty string still goes to getEnum.
        return string == null ? ExchangeRefundStep.WAIT : ExchangeRefundStep.getEnum(string);
    }

    @Override
    public String convertToString(ExchangeRefundStep object)
    {
        return object == null ? ExchangeRefundStep.WAIT.toString() : object.toString();
    }
}
