/*
 * Carries a page of member reviews with total and order counts, on top of the fields inherited
 * from CommonResult; two JSON keys differ from the Java names.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode ignore the inherited CommonResult fields.
 */
@Data
@EqualsAndHashCode(callSuper=false)
@JsonObject
public class MemberReviewList extends CommonResult {
    @JsonField(name = "totalCountOfReviewItem")
    int totalCount;
    @JsonField(name = "reviewItems")
    ArrayList<MemberReviewItem> reviews;
    @JsonField
    int orderCount;
}
