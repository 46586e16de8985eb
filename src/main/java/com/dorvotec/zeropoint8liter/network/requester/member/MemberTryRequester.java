/*
 * Requests one page of the member's try entries from the pay API, filtered by reviewYn and paged
 * by the Lombok-set fields that are read when the call is created.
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
 * 멤버의 체험 리퀘스터
 *
 */
@Setter
@ToString
public class MemberTryRequester extends PayAbstractRequester {

    /**
     * A primitive, so when it is never set it defaults to false and the call sends N.
     */
    private boolean reviewYn;
    private Integer unitPerPage;
    private ApiEnums.OrderType pagingType;
    private Long indexObjectId;
    private Boolean includeIndexObjectId;

    public MemberTryRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // reviewYn maps to the string Y or N; pagingType is turned into a string only when set.
        return payManager.getApi().memberTrys((reviewYn) ? "Y" : "N", unitPerPage, (pagingType == null) ? null : pagingType.toString(), indexObjectId, includeIndexObjectId);
    }
}
