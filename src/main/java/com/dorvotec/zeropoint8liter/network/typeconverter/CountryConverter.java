/*
 * Maps the Country enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.Country;

public class CountryConverter extends StringBasedTypeConverter<Country>
{
    @Override
    public Country getFromString(String string)
    {
        return Country.getEnum(string);
    }

    @Override
    public String convertToString(Country object)
    {
        // A null value stays null on output instead of becoming an empty string.
        return object == null ? null : object.toString();
    }
}
