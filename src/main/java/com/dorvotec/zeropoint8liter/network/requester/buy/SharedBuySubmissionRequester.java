/*
 * Reports that a product or a sale was shared on a social network, then posts a site-tracker
 * analytics event once the request succeeds. The body carries only the optional snsCode and
 * messageId. When salesId is present it selects the sales endpoint over the product one.
 */
package com.dorvotec.zeropoint8liter.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import rx.functions.Action1;

public class SharedBuySubmissionRequester extends PayAbstractRequester {

    private Long productId;
    private Long salesId;
    private ApiEnums.SnsCode snsCode;
    private Long messageId;

    public SharedBuySubmissionRequester(Context context, Long productId, Long salesId,
            ApiEnums.SnsCode snsCode, Long messageId) {
        super(context);

        this.productId = productId;
        this.salesId = salesId;
        this.snsCode = snsCode;
        this.messageId = messageId;
    }

    @Override
    public void request(Action1<? super CommonResult> onNext, Action1<? super CommonResult> onError) {
        // The caller's onNext runs first and the analytics post follows in the same callback, so
        // no event is posted on error; a null onNext is allowed.
        super.request(o -> {
            if (onNext != null) {
                onNext.call(o);
            }
            AnalyticsWrapper.postSiteTracker(context, 22,
                    "0403", productId, snsCode, messageId);
        }, onError);
    }

    @Override
    protected Call createCall() {
        // Keys are added only for non-null values, so an empty map is sent when neither value is
        // given.
        Map<String, Object> bodyMap = new HashMap<>();
        if (snsCode != null) {
            bodyMap.put("snsCode", snsCode.toString());
        }
        if (messageId != null) {
            bodyMap.put("messageId", messageId);
        }
        // If both ids are set, salesId wins; productId is used only when salesId is null.
        return salesId != null
                ? payManager.getApi().postSharedSales(salesId, bodyMap)
                : payManager.getApi().postSharedProduct(productId, bodyMap);
    }
}
