/*
 * Holds a list of MyCampaign entries and a Paging object on top of the CommonResult fields.
 * LoganSquare fills it from JSON and calls onParseComplete afterwards.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.Paging;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class MyCampaignList extends CommonResult {

    @JsonField
    Paging paging = new Paging();

    @JsonField
    ArrayList<MyCampaign> campaigns = new ArrayList<>(0);

    @JsonField(name = "orderHistoryInfos")
    ArrayList<MyCampaign> payList;

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public ArrayList<MyCampaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(ArrayList<MyCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public String toString() {
        return super.toString() + System.getProperty("line.separator") + "MyCampaignList{paging=" + paging
                + ", campaigns=" + campaigns + "}";
    }

    // Order history responses arrive under "orderHistoryInfos"; expose them as campaigns
    @OnJsonParseComplete
    void onParseComplete() {
        // A JSON null for orderHistoryInfos leaves campaigns as parsed, while an empty array
        // replaces it with an empty list.
        if(payList!=null) {
            campaigns = payList ;
        }
    }
}
