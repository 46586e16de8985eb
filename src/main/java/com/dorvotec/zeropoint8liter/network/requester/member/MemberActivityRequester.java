/*
 * Fetches one page of member activity from the pay API, sized by unitPerPage and positioned by
 * indexObjectId. Both are set through Lombok setters and passed as they are, null included.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

/**
 *
 * 멤버의 활동 리퀘스터
 *
 */
@Setter
@ToString
public class MemberActivityRequester extends PayAbstractRequester {

    private Integer unitPerPage;
    private Long indexObjectId;

    public MemberActivityRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().memberActivitys(unitPerPage, indexObjectId);
    }
}
