/*
 * Maps the CampaignCode enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.CampaignCode;

public class CampaignCodeConverter extends StringBasedTypeConverter<CampaignCode>
{
    @Override
    public CampaignCode getFromString(String string)
    {
        return CampaignCode.getEnum(string);
    }

    @Override
    public String convertToString(CampaignCode object)
    {
        // A null value is written as an empty string, not omitted or written as null.
        return object == null ? "" : object.toString();
    }
}
