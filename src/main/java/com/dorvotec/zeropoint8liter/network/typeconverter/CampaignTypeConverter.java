/*
 * Maps CampaignType to and from a JSON string, treating a missing value as TRY_FREE in both
 * directions.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.CampaignType;

public class CampaignTypeConverter extends StringBasedTypeConverter<CampaignType>
{
    @Override
    public CampaignType getFromString(String string)
    {
        // Only null takes the default; an empty string still goes to getEnum.
        return string == null ? CampaignType.TRY_FREE : CampaignType.getEnum(string);
    }

    @Override
    public String convertToString(CampaignType object)
    {
        return object == null ? CampaignType.TRY_FREE.toString() : object.toString();
    }
}
