/*
 * Maps the BuyDiv enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.BuyDiv;

public class BuyDivConverter extends StringBasedTypeConverter<BuyDiv>
{
    @Override
    public BuyDiv getFromString(String string)
    {
        return BuyDiv.getEnum(string);
    }

    @Override
    public String convertToString(BuyDiv object)
    {
        // A null value is written as an empty string rather than null.
        return object == null ? "" : object.toString();
    }
}
