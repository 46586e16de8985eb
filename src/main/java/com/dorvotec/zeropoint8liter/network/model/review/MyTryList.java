/*
 * A response model holding a list of MyTryItem on top of the fields it inherits from CommonResult,
 * bound to JSON through annotations.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class MyTryList extends CommonResult {

    @JsonField(name = "campaignApplyWinItemList")
    ArrayList<MyTryItem> items;

}
