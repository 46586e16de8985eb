/*
 * Parses a titled list of ranked products from JSON, reading the "rankingItems" array into items
 * beside the fields inherited from CommonResult.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class ProductRankingList extends CommonResult {

    @JsonField
    String title;
    @JsonField(name = "rankingItems")
    ArrayList<ProductRankingItem> items;

}
