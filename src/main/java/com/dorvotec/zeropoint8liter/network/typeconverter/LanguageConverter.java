/*
 * Maps Language to and from a JSON string, treating blank input as no value.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.Language;

public class LanguageConverter extends StringBasedTypeConverter<Language>
{
    @Override
    public Language getFromString(String string)
    {
        // TextUtils.isEmpty catches both null and empty strings, so neither reaches getEnum.
        return TextUtils.isEmpty(string) ? null : Language.getEnum(string);
    }

    @Override
    public String convertToString(Language object)
    {
        // Output keeps null as null rather than an empty string.
        return object == null ? null : object.toString();
    }
}
