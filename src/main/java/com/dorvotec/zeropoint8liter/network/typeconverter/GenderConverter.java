/*
 * Maps Gender to and from a JSON string, treating blank input as no value.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.Gender;

public class GenderConverter extends StringBasedTypeConverter<Gender>
{
    @Override
    public Gender getFromString(String string)
    {
        // TextUtils.isEmpty catches both null and empty strings, so neither reaches getEnum and
        // both read as null.
        return TextUtils.isEmpty(string) ? null : Gender.getEnum(string);
    }

    @Override
    public String convertToString(Gender object)
    {
        return object == null ? null : object.toString();
    }
}
