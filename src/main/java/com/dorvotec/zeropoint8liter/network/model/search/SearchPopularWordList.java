/*
 * Result of a popular-search-words request: the CommonResult fields plus a total count and the
 * word items, read from the JSON key "Query".
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class SearchPopularWordList extends CommonResult{

    @JsonField
    int totalcount;

    @JsonField(name = {"Query"})
    ArrayList<SearchPopularWordItem> items;
}
