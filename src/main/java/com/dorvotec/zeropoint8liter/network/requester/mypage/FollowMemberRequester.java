/*
 * Follows or unfollows a member through the follow call on payManager's API. request wraps the
 * caller's success callback so that, after it runs, a follow (not an unfollow) also posts a
 * site-tracker analytics event for the member id.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

import rx.functions.Action1;

public class FollowMemberRequester extends PayAbstractRequester {

    private boolean follow;
    private Long memberId;

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public FollowMemberRequester(Context context) {
        super(context);
    }

    @Override
    public void request(Action1<? super CommonResult> result, Action1<? super CommonResult> failure) {
        // The caller's callback runs first and may be null; failure is passed on unchanged, so the
        // tracker is posted only from the success path.
        super.request(r -> {
            if (result != null) {
                result.call(r);
            }
            if (follow) {
                AnalyticsWrapper.postSiteTracker(context, 32, "0401", memberId, null, null);
            }
        }, failure);
    }

    @Override
    protected Call createCall() {
        // Shares the follow endpoint with brands; only the MEMBER object code and the id differ.
        return payManager.getApi().follow(ApiEnums.ObjectCode.MEMBER.toString(), memberId, ApiEnums.OnOff.value(follow).toString());
    }
}
