/*
 * Requests one page of what a member follows from the pay API, optionally narrowed by objectCode,
 * with every query value read from Lombok-set fields when the call is created.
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
 * 팔로잉 리퀘스터
 *
 */
@Setter
@ToString
public class FollowingRequester extends PayAbstractRequester {

    private Long memberId;
    private ApiEnums.ObjectCode objectCode;
    private Integer unitPerPage;
    private ApiEnums.OrderType pagingType;
    private Long indexObjectId;
    private Boolean includeIndexObjectId;

    public FollowingRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // objectCode and pagingType are each turned into strings only when set, so an unset enum
        // reaches the API as null rather than throwing on toString.
        return payManager.getApi().following(memberId, (objectCode != null) ? objectCode.toString() : null, unitPerPage, (pagingType != null) ? pagingType.toString() : null, indexObjectId, includeIndexObjectId);
    }
}
