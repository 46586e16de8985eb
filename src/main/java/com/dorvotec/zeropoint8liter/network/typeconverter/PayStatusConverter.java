/*
 * Maps the PayStatus enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.PayStatus;

public class PayStatusConverter extends StringBasedTypeConverter<PayStatus>
{
    @Override
    public PayStatus getFromString(String string)
    {
        return PayStatus.getEnum(string);
    }

    @Override
    public String convertToString(PayStatus object)
    {
        // A null value is written as an empty string rather than null.
        return object == null ? "" : object.toString();
    }
}
