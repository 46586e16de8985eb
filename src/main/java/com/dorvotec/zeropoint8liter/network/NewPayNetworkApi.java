/*
 * Declares the Retrofit endpoints of the purchase and payment host. The check methods post
 * PayRequestData and return TryableInfo. The payment confirm and cancel calls post a string map.
 * payResult fetches the invoice by order code.
 */
package com.dorvotec.zeropoint8liter.network;

import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.trynow.PayRequestData;
import com.dorvotec.zeropoint8liter.network.model.trynow.PurchaseResult;
import com.dorvotec.zeropoint8liter.network.model.trynow.TryableInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewPayNetworkApi {

    @POST("purchase/trynow")
    Call<TryableInfo> checkTryable(@Body PayRequestData data);

    /**
     * The {buyType} template also matches the literal trynow and cart paths, so those buyType
     * values reach the same endpoints as checkTryable and checkCartPurchasable.
     */
    @POST("purchase/{buyType}")
    Call<TryableInfo> checkBuyPurchasable(@Path("buyType") String buyType,
                                          @Body PayRequestData data);

    @POST("purchase/cart")
    Call<TryableInfo> checkCartPurchasable(@Body PayRequestData data);

    @POST("payment/confirm")
    Call<CommonResult> finalizePay(@Body Map<String, String> data);

    @POST("payment/cancel")
    Call<CommonResult> cancelPay(@Body Map<String, String> data);


    @GET("payment/invoice/{orderCode}")
    Call<PurchaseResult> payResult(@Path("orderCode") String orderCode);

}
