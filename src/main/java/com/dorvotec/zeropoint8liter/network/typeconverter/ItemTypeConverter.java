package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ItemType;

public class ItemTypeConverter extends StringBasedTypeConverter<ItemType>
{
    @Override
    public ItemType getFromString(String string)
    {
        // Uses the enum's own valueOf, so input must match a constant name exactly; null or
        // unknown text yields null.
        if (string == null)
        {
            return null;
        }
        try
        {
            return ItemType.valueOf(string);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    @Override
    public String convertToString(ItemType object)
    {
        // A null value is written as an empty string.
        return object == null ? "" : object.toString();
    }
}
