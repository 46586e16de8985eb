/*
 * Maps the CampaignApplyStatus enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.CampaignApplyStatus;

public class CampaignApplyStatusCodeConverter extends StringBasedTypeConverter<CampaignApplyStatus>
{
    @Override
    public CampaignApplyStatus getFromString(String string)
    {
        // Reading back what convertToString wrote relies on getEnum accepting the enum's toString
        // text.
        return CampaignApplyStatus.getEnum(string);
    }

    @Override
    public String convertToString(CampaignApplyStatus object)
    {
        return object == null ? "" : object.toString();
    }
}
