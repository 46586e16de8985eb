/*
 * Extends CommonResult with a list of activity items, a boolean flag and an int count, each mapped
 * from the JSON key named in its annotation or from its own name.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

@JsonObject
@Data
@ToString
public class MemberActivityList extends CommonResult {
    @JsonField
    boolean more;

    @JsonField(name = "totalCountOfCampaignApplyItem")
    int totalCount;

    @JsonField(name = "memberActivities")
    ArrayList<MemberActivityItem> activitys;
}
