/*
 * Holds the parsed campaign items and the count sent as totalCountOfCampaignItems, plus the
 * inherited result fields; items stays null when the JSON value is absent or not an array.
 */
package com.dorvotec.zeropoint8liter.v2.model.trys;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class TryList extends CommonResult {

    @JsonField(name = "totalCountOfCampaignItems")
    int totalCount;

    @JsonField(name = "campaignItems")
    ArrayList<TryItem> items;

}
