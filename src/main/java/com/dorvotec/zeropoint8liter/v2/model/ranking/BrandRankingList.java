/*
 * Carries a ranking list's title and its brand items alongside the fields inherited from
 * CommonResult.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class BrandRankingList extends CommonResult {
    /*
     * LoganSquare Parse data
     */
    @JsonField
    String title;
    /**
     * Read from and written as "rankingItems" in JSON.
     */
    @JsonField(name = "rankingItems")
    ArrayList<BrandRankingItem> items;
}
