/*
 * Checks whether a payment request may go ahead by posting the PayRequestData to checkTryable,
 * then, after the base class has handled the result, updates the member's banned flag from server
 * errors.
 */
package com.dorvotec.zeropoint8liter.network.requester.trynow;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.trynow.PayRequestData;
import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;

import retrofit2.Call;

public class TryableRequester extends NewPayAbstractRequester{
    private PayRequestData payRequestData;

    public void setPayRequestData(PayRequestData payRequestData) {
        this.payRequestData = payRequestData;
    }

    public TryableRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return newPayManager.getApi().checkTryable(payRequestData);
    }

    @Override
    protected void onResultReceived(CommonResult object) {
        super.onResultReceived(object);

        // Only SERVER errors touch the flag: an error code equal to BANNED sets it to true, any
        // other server code sets it to false, and other error types leave it unchanged.
        if (object.getErrorType().equals(ErrorType.SERVER)) {
            MemberManager.getInstance(context).setBanned(object.getErrorCode().equals(ServerResultCode.BANNED.toString()));
        }
    }
}
