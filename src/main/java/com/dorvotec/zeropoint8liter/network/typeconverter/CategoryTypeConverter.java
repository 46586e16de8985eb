/*
 * Maps the CategoryType enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.CategoryType;

public class CategoryTypeConverter extends StringBasedTypeConverter<CategoryType>
{
    @Override
    public CategoryType getFromString(String string)
    {
        // Input, null included, goes straight to getEnum with no default of its own.
        return CategoryType.getEnum(string);
    }

    @Override
    public String convertToString(CategoryType object)
    {
        return object == null ? "" : object.toString();
    }
}
