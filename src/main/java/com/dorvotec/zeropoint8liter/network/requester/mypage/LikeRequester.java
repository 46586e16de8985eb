/*
 * Likes or unlikes an object through payManager's like call, keyed by an object code and id fixed
 * in the constructor; only the like flag can change afterwards. request wraps the caller's success
 * callback so that, after it runs, a like also posts a site-tracker event whose tracker id depends
 * on the object code.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.ToString;
import retrofit2.Call;

import rx.functions.Action1;

@ToString
public class LikeRequester extends PayAbstractRequester {

    private ApiEnums.ObjectCode objectCode;
    private Long id;
    /**
     * Boxed, so it must be non-null; the success callback unboxes it in its if check.
     */
    private Boolean like;

    public void setLike(Boolean like) {
        this.like = like;
    }

    public LikeRequester(Context context, ApiEnums.ObjectCode objectCode, Long id, Boolean like) {
        super(context);
        this.objectCode = objectCode;
        this.id = id;
        this.like = like;
    }

    @Override
    public void request(Action1<? super CommonResult> result, Action1<? super CommonResult> failure) {
        super.request(r -> {
            // The caller's callback runs first and may be null; failure is passed on unchanged.
            if (result != null) {
                result.call(r);
            }
            if (like) {
                // CAMPAIGN maps to 41, PRODUCT to 42, REVIEW to 43 and PREVIEW to 44; any other
                // object code keeps 0 and is still posted with that tracker id.
                int trackerId = 0;
                switch (objectCode) {
                    case CAMPAIGN:
                        trackerId = 41;
                        break;
                    case PRODUCT:
                        trackerId = 42;
                        break;
                    case REVIEW:
                        trackerId = 43;
                        break;
                    case PREVIEW:
                        trackerId = 44;
                        break;
                }
                AnalyticsWrapper.postSiteTracker(context, trackerId, objectCode.toString(), id, null, null);
            }
        }, failure);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().like(objectCode.toString(), id, ApiEnums.OnOff.value(like).toString());
    }
}
