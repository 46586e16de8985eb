/*
 * Fetches the invite messages from the pay API; the call takes no parameters, so the requester
 * needs no setup beyond its context.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

/**
 *
 * 초대메시지 리퀘스터
 *
 */
public class InviteMessageRequester extends PayAbstractRequester {

    public InviteMessageRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().getInviteMessages();
    }
}
