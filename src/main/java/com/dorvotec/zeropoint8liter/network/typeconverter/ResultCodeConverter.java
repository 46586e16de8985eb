/*
 * Maps a JSON string field to ServerResultCode for LoganSquare, parsing through getEnum and
 * writing the constant's toString text.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;

public class ResultCodeConverter extends StringBasedTypeConverter<ServerResultCode> {

    @Override
    public ServerResultCode getFromString(String s) {
        return ServerResultCode.getEnum(s);
    }

    @Override
    public String convertToString(ServerResultCode object) {
        // A null code is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
