/*
 * Reports a completed review to the pay API. The review id is passed as its own argument, and a
 * string map body carries the SNS code, shared URL and video URL collected by setters.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

public class ReviewCompleteRequester extends PayAbstractRequester {
    private Long reviewId;
    private ApiEnums.SnsCode snsCode;
    private String sharedUrl;
    private String videoUrl;

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public void setSnsCode(ApiEnums.SnsCode snsCode) {
        this.snsCode = snsCode;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ReviewCompleteRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // Body rules: snsCode is added only when set, sharedUrl is always added even when null,
        // and videoUrl is added only when TextUtils.isEmpty is false, so both null and "" are left
        // out. For example, an unset snsCode, sharedUrl "a" and videoUrl "" give a body holding
        // only sharedUrl.
        HashMap<String, String> body = new HashMap<>();
        if (snsCode != null) {
            body.put("snsCode", snsCode.toString());
        }
        body.put("sharedUrl", sharedUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            body.put("videoUrl", videoUrl);
        }

        return payManager.getApi().reviewComplete(reviewId, body);
    }

    @Override
    public String toString() {
        return "ReviewCompleteRequester(" +
                "reviewId=" + reviewId +
                ", snsCode=" + snsCode +
                ", sharedUrl=" + sharedUrl +
                ", videoUrl=" + videoUrl +
                ")";
    }
}
