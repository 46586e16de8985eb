/*
 * Records a review share with an SNS code through the pay API. It wraps the success action so that
 * a site-tracker analytics event with the review id, SNS code and message id is posted after the
 * caller's own action runs.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

import rx.functions.Action1;

public class SharedReviewSubmissionRequester extends PayAbstractRequester {
    private long reviewId;
    private ApiEnums.SnsCode snsCode;
    /**
     * messageId is not sent to the pay API; it is used only in the analytics event.
     */
    private long messageId;

    public SharedReviewSubmissionRequester(Context context, long reviewId, ApiEnums.SnsCode snsCode, long messageId) {
        super(context);
        this.reviewId = reviewId;
        this.snsCode = snsCode;
        this.messageId = messageId;
    }

    @Override
    protected Call createCall() {
        // A null snsCode is sent as null rather than throwing.
        return payManager.getApi().sharedReviewSubmission(reviewId, snsCode == null ? null : snsCode.toString());
    }

    @Override
    public void request(Action1<? super CommonResult> successAction, Action1<? super CommonResult> failAction) {
        // The caller's success action runs first, if given, and the tracker call follows.
        // failAction is passed on unchanged, so the analytics event is tied to the success action
        // only.
        super.request(commonResult -> {
            if (successAction != null)
                successAction.call(commonResult);
            AnalyticsWrapper.postSiteTracker(context, 23, "0405", reviewId, snsCode, messageId);
        }, failAction);
    }

    @Override
    public String toString() {
        return "SharedReviewSubmissionRequester(" +
                "reviewId=" + reviewId +
                ", snsCode=" + snsCode +
                ", messageId=" + messageId +
                ")";
    }
}
