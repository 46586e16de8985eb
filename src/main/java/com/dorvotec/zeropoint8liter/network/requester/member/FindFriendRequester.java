/*
 * Builds the paged find-friends call on the pay API from fields filled through the
 * Lombok-generated setters. Those fields must be set before the request runs, because createCall
 * reads them only when the call is built.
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
 * 친구찾기 리퀘스터
 *
 */
@Setter
@ToString
public class FindFriendRequester extends PayAbstractRequester {

    private ApiEnums.LinkageType linkageType;
    private Integer unitPerPage;
    private ApiEnums.OrderType pagingType;
    private Long indexObjectId;
    private Boolean includeIndexObjectId;

    public FindFriendRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // linkageType must be set, since its toString is called directly; a null pagingType is
        // sent as null instead of as a string.
        return payManager.getApi().getFindFriends(linkageType.toString(), unitPerPage, (pagingType == null) ? null : pagingType.toString(), indexObjectId, includeIndexObjectId);
    }
}
