/*
 * A paged result of promotions with a total count, inheriting the common result fields.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Getter;

@Getter
@JsonObject
public class Promotions extends CommonResult {
    @JsonField
    ArrayList<Promotion> promotions;
    @JsonField
    int totalCount;

    @Override
    public String toString() {
        // Prints only this class's two fields, not those inherited from CommonResult.
        return "Promotions{promotions=" + promotions + ", totalCount=" + totalCount + "}";
    }
}
