/*
 * Pairs a list of heart items with a separate total count on top of the CommonResult fields. Its
 * mapper reads them from the heartItems and totalCountOfHeartItem keys.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class MemberHeartList extends CommonResult {

    @JsonField(name = "totalCountOfHeartItem")
    int totalCount;
    @JsonField(name = "heartItems")
    ArrayList<MemberHeartItem> heartItems;

}
