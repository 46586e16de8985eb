/*
 * Result model for applicable campaigns, with a nickname, a total count and the campaign list on
 * top of the CommonResult fields; Lombok supplies getters and toString, and LoganSquare maps the
 * three fields.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.campaign.ApplicableCampaign;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@JsonObject
public class ApplicableCampaigns extends CommonResult {
    @JsonField
    String memberNickname;
    @JsonField
    int totalCountOfCampaignItems;
    @JsonField
    ArrayList<ApplicableCampaign> campaignItems;
}
