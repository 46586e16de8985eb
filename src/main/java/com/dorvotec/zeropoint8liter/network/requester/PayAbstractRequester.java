/*
 * Adapts the shared request flow to endpoints whose body parses directly into a CommonResult, and
 * fetches the PayNetworkManager singleton for subclasses to build calls with. Both Retrofit
 * outcomes go back to the base handlers. convertResult always returns a non-null result marked
 * SERVER, keeping the body's error code when present and otherwise deriving one from the HTTP
 * status.
 */
package com.dorvotec.zeropoint8liter.network.requester;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.network.PayNetworkManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PayAbstractRequester extends CommonApiRequester {

    protected PayNetworkManager payManager;

    public PayAbstractRequester(Context context) {
        super(context);
        payManager = PayNetworkManager.getInstance(this.context);
    }

    @Override
    protected Callback<?> createCallback() {
        return new Callback<CommonResult>() {

            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                handleResponse(call, response);
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                handleFailure(call, t);
            }
        };
    }

    @Override
    protected CommonResult convertResult(int statusCode, Object responserObject) {
        CommonResult result = null;
        // A null or non-CommonResult body, such as an empty 204, becomes an empty result so the
        // status code can still decide.
        if(responserObject != null && responserObject instanceof CommonResult) {
            result = (CommonResult)responserObject;
        }
        if(result == null) {
            result = new CommonResult();
        }
        result.setErrorType(ErrorType.SERVER);
        // A code supplied by the body takes precedence over the status code.
        if(TextUtils.isEmpty(result.getErrorCode())) {
            result.setErrorCode(resolveStatusCode(statusCode));
        }
        return result;
    }

    private String resolveStatusCode(final int statusCode) {
        String resolvedCode = null;
        // Example: 200, 204 or 206 give SUCCESS; 406 gives NEED_TO_LOGIN, which handleResponse may
        // retry once with a newer token; any other status, such as 201, gives UNKNOWN and ends as
        // a failure.
        switch(statusCode) {
            case 200:
            case 204:
            case 206:
                resolvedCode = ServerResultCode.SUCCESS.toString();
                break;
            case 406:
                resolvedCode = ServerResultCode.NEED_TO_LOGIN.toString();
                break;
        }
        if(TextUtils.isEmpty(resolvedCode)) {
            resolvedCode = ServerResultCode.UNKNOWN.toString();
        }
        return resolvedCode;
    }
}
