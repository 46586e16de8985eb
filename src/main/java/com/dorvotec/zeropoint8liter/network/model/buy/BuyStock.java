/*
 * Result model with two stock counts that its JSON mapper fills, along with the inherited
 * CommonResult fields.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

@JsonObject
public class BuyStock extends CommonResult {
    /**
     * Read from JSON "stock"; if the field is missing it stays 0.
     */
    @JsonField(name = "stock")
    int totalStock;

    /**
     * Read from JSON "optionStock"; it stays null when that field is absent or null.
     */
    @JsonField(name = "optionStock")
    Integer optionsStock;

    public int getTotalStock() {
        return totalStock;
    }

    public Integer getOptionsStock() {
        return optionsStock;
    }

    @Override
    public String toString() {
        return "BuyStock{" +
                "totalStock=" + totalStock +
                ", optionsStock=" + optionsStock +
                '}';
    }
}
