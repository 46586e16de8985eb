/*
 * Maps a Y/N JSON string field to a Boolean for LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class YNConverter extends StringBasedTypeConverter<Boolean> {

    @Override
    public Boolean getFromString(String string) {

        // Only the exact text "Y" gives true; "y", "N", an empty string or null all give false, so
        // a null that is written out reads back as false.
        return string == null
                ? false
                : string.equals("Y")
                    ? true
                    : false;

    }

    @Override
    public String convertToString(Boolean object) {

        return object == null
                ? null
                : object
                    ? "Y"
                    : "N";
    }
}
