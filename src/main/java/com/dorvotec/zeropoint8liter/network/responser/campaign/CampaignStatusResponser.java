/*
 * Pairs a CampaignStatus in result with the fields of CommonResponser, and getResult overrides the
 * parent's accessor with the narrower type.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignStatus;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

/**
 * 캠페인 정보 Responser
 */

@JsonObject
public class CampaignStatusResponser extends CommonResponser{

    /**
     * Package-private so the mapper in this package can store the parsed status straight into it.
     */
    @JsonField
    CampaignStatus result;

    @Override
    public CampaignStatus getResult() {
        return result;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // A null result prints as the parent's text followed by a single quote and "result is
        // null".
        sb.append('\'').append(result == null ? "result is null" : result.toString());
        return sb.toString();
    }
}
