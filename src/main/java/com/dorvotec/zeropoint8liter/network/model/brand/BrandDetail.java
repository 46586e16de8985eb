/*
 * Holds a brand detail response: the brand's info, a unit total and the list of bought items,
 * together with the result fields it inherits from CommonResult.
 */
package com.dorvotec.zeropoint8liter.network.model.brand;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.Heart;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class BrandDetail extends CommonResult {

    @JsonField
    BrandProductInfo brandProductInfo;

    @JsonField
    int totalUnit;

    /**
     * Mapped to the JSON key "buyItems"; null when that key is missing or its value is not an
     * array.
     */
    @JsonField(name = "buyItems")
    ArrayList<Heart> items;

    public BrandProductInfo getBrandProductInfo() {
        return brandProductInfo;
    }

    public int getTotalUnit() {
        return totalUnit;
    }

    public ArrayList<Heart> getItems() {
        return items;
    }

    @Override

    public String toString() {
        // The brand info is printed under the label "brand", not under its field name.
        return "BrandDetail{" +
                "brand=" + brandProductInfo +
                ", totalUnit=" + totalUnit +
                ", items=" + items +
                '}';
    }
}
