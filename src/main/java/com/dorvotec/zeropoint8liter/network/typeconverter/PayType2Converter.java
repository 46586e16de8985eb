/*
 * Maps the PayType2 enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.PayType2;

public class PayType2Converter extends StringBasedTypeConverter<PayType2>
{
    @Override
    public PayType2 getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default.
        return PayType2.getEnum(string);
    }

    @Override
    public String convertToString(PayType2 object)
    {
        return object == null ? "" : object.toString();
    }
}
