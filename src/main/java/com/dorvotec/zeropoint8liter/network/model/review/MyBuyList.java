/*
 * A response model that adds a list of purchased items to the fields of CommonResult.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equals and hashCode compare items alone, not the CommonResult fields; the
 * explicit accessors and toString replace Lombok's.
 */
@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class MyBuyList extends CommonResult {
    @JsonField(name = "salesOrderItemList")
    ArrayList<MyBuyItem> items;

    public void setItems(ArrayList<MyBuyItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "MyBuyList(items=" + getItems() + ")";
    }

    public ArrayList<MyBuyItem> getItems() {
        return items;
    }
}
