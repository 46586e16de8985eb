/*
 * Top-level ranking response, adding a title and a list of member entries under the keys title and
 * rankingItems to the fields inherited from CommonResult.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@JsonObject
@Data
@ToString
public class MemberRankingList extends CommonResult {

    @JsonField @Getter
    String title;
    @JsonField(name = "rankingItems") @Getter
    ArrayList<MemberRankingItem> items;
}
