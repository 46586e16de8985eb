package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

/**
 *
 * 멤버정보 리퀘스터
 *
 */
public class MemberInfoRequester extends PayAbstractRequester {

    private Long memberId;

    /**
     * The member id is fixed at construction, since there is no setter.
     */
    public MemberInfoRequester(Context context, Long memberId) {
        super(context);
        this.memberId = memberId;
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().memberInfo(memberId);
    }
}
