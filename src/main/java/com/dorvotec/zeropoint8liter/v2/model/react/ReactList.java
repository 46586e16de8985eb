/*
 * Result type that pairs a list of ReactItem entries with their total count. Inherited
 * CommonResult fields are read and written by the parent mapper.
 */
package com.dorvotec.zeropoint8liter.v2.model.react;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class ReactList extends CommonResult {

    @JsonField(name = "totalCountOfReactItem")
    int totalCount;

    @JsonField(name = "reactItems")
    ArrayList<ReactItem> items;
}
