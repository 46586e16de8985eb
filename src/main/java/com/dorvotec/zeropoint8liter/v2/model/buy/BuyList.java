/*
 * Carries one page of buy items and their total count alongside the inherited CommonResult fields,
 * and Lombok @Data supplies the getters and setters the mapper calls.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class BuyList extends CommonResult {

    @JsonField(name = "totalCountOfSalesItem")
    private int totalCount;

    @JsonField(name = "salesItems")
    private ArrayList<BuyItem> items;

}
