/*
 * Adapts the shared request flow to endpoints whose body parses into a CommonResponser wrapper,
 * which holds a separate Status block next to the inner CommonResult. The constructor fetches the
 * LegacyNetworkManager singleton for subclasses to build calls with. createCallback sends both
 * Retrofit outcomes back to the base class handlers, and convertResult flattens the wrapper into
 * one CommonResult whose error code the base class checks.
 */
package com.dorvotec.zeropoint8liter.network.requester;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.model.Status;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractRequester extends CommonApiRequester {

    /**
     * Looked up with this.context, so it depends on the superclass constructor having already
     * stored the application context.
     */
    protected LegacyNetworkManager legacyNetworkManager;

    public AbstractRequester(final Context context) {
        super(context);
        legacyNetworkManager = LegacyNetworkManager.getInstance(this.context);
    }

    @Override
    protected Callback<?> createCallback() {
        return new Callback<CommonResponser>() {

            @Override
            public void onResponse(Call<CommonResponser> call, Response<CommonResponser> response) {
                handleResponse(call, response);
            }

            @Override
            public void onFailure(Call<CommonResponser> call, Throwable t) {
                handleFailure(call, t);
            }
        };
    }

    @Override
    protected CommonResult convertResult(final int statusCode, Object responserObject) {
        CommonResult commonResult = null;
        // A null or non-wrapper body gives null, which handleResponse turns into an UNKNOWN
        // failure through deliverResult.
        if(responserObject != null && responserObject instanceof CommonResponser) {
            Status status = ((CommonResponser)responserObject).getStatus();
            commonResult = ((CommonResponser)responserObject).getResult();
            if (commonResult == null) {
                commonResult = new CommonResult();
            }
            // A present Status overwrites the error fields, so its code alone decides success or
            // failure upstream; its code is expected to be non-null here.
            if(status != null) {
                commonResult.setErrorType(ErrorType.SERVER);
                commonResult.setErrorCode(status.getCode().toString());
                commonResult.setErrorTitleMessage(status.getTitle());
                commonResult.setErrorMessage(status.getMsg());
            }
        }
        return commonResult;
    }

}
