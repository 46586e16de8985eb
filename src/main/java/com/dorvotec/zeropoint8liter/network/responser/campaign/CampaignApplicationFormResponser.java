/*
 * Carries a CampaignApplicationForm in result beside the fields inherited from CommonResponser,
 * and is filled by the mapper in this package; getResult narrows the parent's result type.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignApplicationForm;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

/**
 * 응모용 인적사항 정보 Responser
 */

@JsonObject
public class CampaignApplicationFormResponser extends CommonResponser {
    /**
     * Package-private so the mapper in this package can assign it directly.
     */
    @JsonField
    CampaignApplicationForm result;

    @Override
    public CampaignApplicationForm getResult() {
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // With a null result the text is the parent's string, then a single quote, then "result is
        // null".
        sb.append('\'').append(result == null ? "result is null" : result.toString());
        return sb.toString();
    }
}
