/*
 * Response model holding a count and a list of items on top of the CommonResult fields; Lombok
 * @Data generates its accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

/**
 * Member campaign try list.
 */
@Data
@JsonObject
public class MemberTryList extends CommonResult {
    /**
     * Read from and written as the JSON key totalCountOfCampaignApplyItem.
     */
    @JsonField(name = "totalCountOfCampaignApplyItem")
    int totalCount;

    @JsonField(name = "campaignApplyItems")
    ArrayList<MemberTryItem> trys;
}
