/*
 * Holds one search result page, extending CommonResult with item lists, their total counts,
 * popular tags, the member and a share URL. The generated mapper in this package reads and writes
 * these package-private fields directly.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.Member;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.review.Review;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false makes the Lombok equals and hashCode compare only the fields declared here and
 * ignore everything inherited from CommonResult.
 */
@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class SearchCollectionList extends CommonResult {

    @JsonField(name = "totalCountOfSalesItem")
    int totalBuyUnit;

    @JsonField(name = "totalCountOfCampaignItem")
    int totalTryUnit;

    @JsonField(name = "totalCountOfReviewItem")
    int totalReviewUnit;

    @JsonField(name = "salesItems")
    ArrayList<SearchBuyItem> buys;

    @JsonField(name = "campaignItems")
    ArrayList<SearchTryItem> trys;

    @JsonField(name = "reviewItems")
    ArrayList<Review> reviews;

    @JsonField(name = "popularTagList")
    ArrayList<String> popularTags;

    @JsonField
    Member member;

    @JsonField
    ShareUrl sharedUrl;

}
