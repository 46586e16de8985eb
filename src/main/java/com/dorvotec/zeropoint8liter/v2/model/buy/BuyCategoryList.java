/*
 * Holds a buy category's title, its total sales-item count and its sales items, on top of the
 * result fields inherited from CommonResult.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@JsonObject @Data
public class BuyCategoryList extends CommonResult {
	@JsonField String title;
	@JsonField(name = "totalCountOfSalesItem") int totalCount;
	@JsonField(name = "salesItems") ArrayList<BuyCategoryItem> items;
}
