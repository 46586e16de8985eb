/*
 * Follows or unfollows a brand through the follow call on payManager's API. request wraps the
 * caller's success callback so that, after it runs, a follow (not an unfollow) also posts a
 * site-tracker analytics event for the brand id.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

import rx.functions.Action1;

public class FollowBrandRequester extends PayAbstractRequester {

    private boolean follow;
    private Long brandId;

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    /**
     * Long.valueOf turns "123" into 123L and throws NumberFormatException for a non-numeric string
     * such as "abc".
     */
    public void setBrandId(String brandId) {
        this.brandId = Long.valueOf(brandId);
    }

    public FollowBrandRequester(Context context) {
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
                AnalyticsWrapper.postSiteTracker(context, 31, "0402", brandId, null, null);
            }
        }, failure);
    }

    @Override
    protected Call createCall() {
        // The follow flag picks the OnOff value sent, and the object code is always BRAND.
        return payManager.getApi().follow(ApiEnums.ObjectCode.BRAND.toString(), brandId, ApiEnums.OnOff.value(follow).toString());
    }
}
