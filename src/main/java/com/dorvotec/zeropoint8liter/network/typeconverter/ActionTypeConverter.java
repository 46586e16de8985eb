/*
 * Maps the ActionType enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ActionType;

public class ActionTypeConverter extends StringBasedTypeConverter<ActionType>
{
    @Override
    public ActionType getFromString(String string)
    {
        return ActionType.getEnum(string);
    }

    @Override
    public String convertToString(ActionType object)
    {
        // A null value is written as an empty string, not omitted or written as null.
        return object == null ? "" : object.toString();
    }
}
