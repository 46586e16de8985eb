/*
 * Runs an API request for each request() call and routes its outcome to one of two caller actions
 * on the Android main thread. request() builds the Retrofit Call on an io thread through the
 * subclass's createCall, then enqueues it with the subclass's createCallback, whose handlers come
 * back into handleResponse or handleFailure. The subclass's convertResult turns a body into a
 * CommonResult: a SUCCESS or redirect code goes to successAction, while other server codes, HTTP
 * errors, network failures and call-building exceptions are normalized into a CommonResult with a
 * message and sent to failureAction. cancel() and the canceled flag are shared between the
 * caller's thread and the io thread.
 */
package com.dorvotec.zeropoint8liter.network.requester;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.NetworkErrorCode;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class CommonApiRequester {

    protected Context context;
    /**
     * Written on the io thread in request() and read by cancel() from any thread; null until
     * createCall has returned.
     */
    private volatile Call call;
    private volatile boolean canceled = false;
    /**
     * Only incremented, never reset, so the single token retry is spent once per requester
     * instance rather than once per request() call.
     */
    private int retryCount = 0;
    /**
     * Kept so retryRequest can enqueue the cloned call with the same handlers.
     */
    private Callback<?> callback;
    private Action1<? super CommonResult> successAction;
    private Action1<? super CommonResult> failureAction;

    public CommonApiRequester(final Context context) {
        if(context != null) {
            this.context = context.getApplicationContext();
        }
    }

    @SuppressWarnings("unchecked")
    public void request(final Action1<? super CommonResult> successAction,
                        final Action1<? super CommonResult> failureAction) {
        this.successAction = successAction;
        this.failureAction = failureAction;
        // Cleared so a requester canceled earlier can be used for a new request.
        this.canceled = false;

        // The single dummy emission only serves to move call creation off the caller's thread onto
        // the io scheduler.
        Observable.just(null)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ignored -> {
                    try {
                        call = createCall();
                    } catch(Exception e) {
                        // A build error that follows cancel() is dropped; otherwise it reaches
                        // failureAction as MAKE_REQUEST_DATA_THROWABLE.
                        if(canceled == false) {
                            emitError(e, NetworkErrorCode.MAKE_REQUEST_DATA_THROWABLE, failureAction);
                        }
                        return;
                    }
                    // Covers a cancel() that arrived while createCall was running, when call was
                    // still null and cancel() had nothing to cancel.
                    if(canceled) {
                        call.cancel();
                        return;
                    }
                    callback = createCallback();
                    call.enqueue(callback);
                }, throwable -> {
                    emitError(throwable, NetworkErrorCode.REQUEST_THROWABLE, failureAction);
                });
    }

    protected abstract Call createCall() throws Exception;

    protected abstract Callback<?> createCallback();

    public void cancel() {
        canceled = true;
        if(call != null) {
            call.cancel();
        }
    }

    public Context getContext() {
        return context;
    }

    protected abstract CommonResult convertResult(int statusCode, Object responserObject);

    protected void handleResponse(final Call<?> call, final Response<?> response) {
        // Responses for a canceled call are ignored, so neither action fires after cancel().
        if(response != null && response.raw() != null && call != null && call.isCanceled() == false) {
            // 406 is converted like a success so its body can be read; the requesters that parse a
            // bare CommonResult map a code-less 406 to NEED_TO_LOGIN.
            if(response.isSuccessful() || response.code() == 406) {
                CommonResult result = convertResult(response.code(), response.body());
                if(result == null) {
                    deliverResult(null);
                } else {
                    // Retry once when the request was sent with a token other than the current one
                    if(result.getErrorCode().equals(ServerResultCode.NEED_TO_LOGIN.toString()) && retryCount < 1) {
                        final String serviceToken = MemberManager.getInstance(context).getServiceToken();
                        // Example: the request carried header token A while the member now holds
                        // B, so a clone is retried; if the header already equals B, or no token is
                        // stored, NEED_TO_LOGIN falls through to failureAction.
                        if(TextUtils.isEmpty(serviceToken) == false && serviceToken.equals(response.raw().request().header("X-08liter-token")) == false) {
                            retryRequest();
                            return;
                        }
                    }
                    // Only these two codes count as success; every other server code, including a
                    // NEED_TO_LOGIN that was not retried, goes to failureAction.
                    if(result.getErrorCode().equals(ServerResultCode.SUCCESS.toString()) ||
                            result.getErrorCode().equals(ServerResultCode.REDIRECT_TRY_DETAIL_TO_BUY_DETAIL.toString())) {
                        onResultReceived(result);
                        // Unlike failures, a successful result gets no default message before it
                        // is delivered.
                        Observable.just(result).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(successAction);
                    } else {
                        deliverResult(result);
                    }
                }
            } else {
                // The error body is never read, so it is closed to release the connection.
                response.errorBody().close();
                deliverResult(buildHttpErrorResult(response.raw()));
            }
        }
    }

    protected void handleFailure(final Call<?> call, final Throwable throwable) {
        // Canceled calls deliver nothing, so the caller hears nothing after cancel().
        if(call == null || call.isCanceled()) {
            return;
        }

        deliverResult(buildNetworkErrorResult(throwable));
    }

    /**
     * clone() is needed because a Retrofit Call cannot be enqueued twice; reusing callback sends
     * the retried response back through handleResponse.
     */
    private void retryRequest() {
        if(call != null) {
            retryCount++;
            call.clone().enqueue(callback);
        }
    }

    /**
     * Hook that runs before either action gets the result, on the thread that delivered it; does
     * nothing by default.
     */
    protected void onResultReceived(final CommonResult commonResult) {
    }

    /**
     * The message resource is used as a format string with the error code as its argument.
     */
    private void emitError(final Throwable t, final NetworkErrorCode errorCode, final Action1<? super CommonResult> errorHandler) {
        CommonResult errorResult = new CommonResult();
        errorResult.setErrorType(ErrorType.THROWABLE);
        errorResult.setErrorCode(errorCode.toString());
        errorResult.setErrorMessage(String.format(
                context.getString(errorCode.getMessageResId()), errorResult.getErrorCode()));
        deliverResult(errorResult);
    }

    private CommonResult buildHttpErrorResult(final okhttp3.Response response) {
        CommonResult httpErrorResult = new CommonResult();
        httpErrorResult.setErrorType(ErrorType.HTTP);
        // Example: a 500 response gives error code "500" and the HTTP error format filled with
        // "500".
        httpErrorResult.setErrorCode(String.valueOf(response.code()));
        // string resource id of the HTTP error message format
        httpErrorResult.setErrorMessage(String.format(context.getString(R.string.http_error_format), String.valueOf(response.code())));

        return httpErrorResult;
    }

    private CommonResult buildNetworkErrorResult(final Throwable t) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        NetworkErrorCode errorCode;

        // Connectivity is checked before the exception type, so a timeout while offline reports a
        // network-state code rather than SOCKET_TIME_OUT; the two IOException subclasses must be
        // tested before IOException itself.
        if (networkInfo == null) {
            errorCode = NetworkErrorCode.IO_NOT_ACTIVE_NETWORK;
        } else if (networkInfo.isConnected() == false) {
            errorCode = NetworkErrorCode.IO_NETWORK_DISCONNECTED;
        } else if (t instanceof SocketTimeoutException) {
            errorCode = NetworkErrorCode.SOCKET_TIME_OUT;
        } else if (t instanceof UnknownHostException) {
            errorCode = NetworkErrorCode.UNKNOWN_HOST;
        } else if (t instanceof IOException) {
            errorCode = NetworkErrorCode.IO;
        } else if (t instanceof IllegalArgumentException) {
            errorCode = NetworkErrorCode.ILLEGAL_ARGUMENT;
        } else {
            errorCode = NetworkErrorCode.EXCEPTION;
        }

        CommonResult errorResult = new CommonResult();

        errorResult.setErrorType(ErrorType.NETWORK_EXCEPTION);
        errorResult.setErrorCode(errorCode.toString());

        errorResult.setErrorMessage(String.format(
                this.context.getString(errorCode.getMessageResId()), errorResult.getErrorCode()));

        return errorResult;
    }

    /**
     * A null argument means no convertible body and becomes NETWORK_EXCEPTION with the UNKNOWN
     * code.
     */
    private void deliverResult(final CommonResult errorResult) {
        final CommonResult finalErrorResult = errorResult != null ? errorResult : new CommonResult();
        if (errorResult == null) {
            finalErrorResult.setErrorType(ErrorType.NETWORK_EXCEPTION);
            finalErrorResult.setErrorCode(ServerResultCode.UNKNOWN.toString());
        }

        // onResultReceived runs before the default message is filled in, so it can see an empty
        // message.
        this.onResultReceived(finalErrorResult);
        if(TextUtils.isEmpty(finalErrorResult.getErrorMessage()) == true) {
            // string resource id of the default error message
            finalErrorResult.setErrorMessage(context.getString(R.string.default_error_message));
        }

        Observable.just(finalErrorResult).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(failureAction);
    }

    /**
     * Wraps a string as a text/plain body; null stays null.
     */
    protected static RequestBody toTextRequestBody(final String string) {
        return string == null ? null : RequestBody.create(MediaType.parse("text/plain"), string);
    }

}
