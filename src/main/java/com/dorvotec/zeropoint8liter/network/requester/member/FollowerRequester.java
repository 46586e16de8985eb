/*
 * Requests one page of a member's followers from the pay API, using memberId and the paging fields
 * set through Lombok setters before the request runs.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

/**
 *
 * 팔로워 리퀘스터
 *
 */
@Setter
@ToString
public class FollowerRequester extends PayAbstractRequester {

    private Long memberId;
    private Integer unitPerPage;
    private ApiEnums.OrderType pagingType;
    private Long indexObjectId;
    private Boolean includeIndexObjectId;

    public FollowerRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // Only pagingType is converted to its string form, and null stays null so an unset order
        // reaches the API as null; the other fields go through as set.
        return payManager.getApi().follower(memberId, unitPerPage, (pagingType == null) ? null : pagingType.toString(), indexObjectId, includeIndexObjectId);
    }
}
