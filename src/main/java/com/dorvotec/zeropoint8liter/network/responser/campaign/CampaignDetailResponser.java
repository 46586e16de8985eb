/*
 * Wraps a CampaignDetail in result alongside the common response fields from CommonResponser, and
 * getResult returns it with the narrower type.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignDetail;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

/**
 * 캠페인 상세정보 Responser
 */

@JsonObject
public class CampaignDetailResponser extends CommonResponser {

    /**
     * No access modifier, so the generated mapper in the same package can set it while parsing.
     */
    @JsonField
    CampaignDetail result;

    @Override
    public CampaignDetail getResult() {
        return result;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // Appends a single quote after the parent's text, then either the detail's own string or
        // "result is null".
        sb.append('\'').append(result == null ? "result is null" : result.toString());
        return sb.toString();
    }
}
