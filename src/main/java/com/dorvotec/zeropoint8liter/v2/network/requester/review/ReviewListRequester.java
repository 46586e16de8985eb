/*
 * Builds the Retrofit call for a filtered, paged review list. Enum fields go to the API as their
 * string forms or as null. A zero score means no score filter. The category becomes separate
 * following and video flags before the call is made.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class ReviewListRequester extends PayAbstractRequester
{

    private Long productId;
    private Long memberId;
    /**
     * Primitive; 0 counts as unset and is sent as null, so a score of 0 cannot be requested.
     */
    private int score;
    private ApiEnums.OrderType pagingType;
    private Long indexReviewId;
    private Boolean includeIndexReviewId;
    private Integer unitPerPage;
    private Integer pageIndex;
    private ApiEnums.Sort sort;
    private ApiEnums.ReviewCategory category;

    public ReviewListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        // The category maps to at most one of the following / video filters
        Boolean following = null;
        Boolean video = null;
        // Any other category, and a null one, leaves both flags null, so neither filter is sent.
        if (category != null)
            switch (category)
            {
                case FOLLOWING:
                    following = true;
                    break;
                case VIDEO:
                    video = true;
                    break;
            }
        // Example: score 5, category VIDEO and sort null send score 5, video true, following null
        // and sort null.
        return payManager.getApi().reviewList(pagingType == null ? null : pagingType.toString(), indexReviewId,
                includeIndexReviewId, productId, memberId, score == 0 ? null : Integer.valueOf(score), unitPerPage, pageIndex,
                sort != null ? sort.toString() : null, following, video);
    }
}
