/*
 * Logs the member out on the legacy API and, only when the server reports success, clears the
 * local session via MemberManager.performLogout in onResultReceived.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

/**
 *
 * 로그아웃 리퀘스터
 *
 */
public class LogOutRequester extends AbstractRequester {

    /**
     * The context given by the caller, kept separately for the MemberManager lookup after the
     * result arrives.
     */
    private Context callerContext;

    public LogOutRequester(Context context) {
        super(context);
        this.callerContext = context;
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        // Both the error type and the code must match; a failed or non-server result leaves the
        // local log-in untouched.
        if (commonResult.getErrorType().equals(ErrorType.SERVER) && commonResult.getErrorCode().equals(ServerResultCode.SUCCESS.toString())) {
            MemberManager.getInstance(callerContext).performLogout();
        }
    }

    @Override
    protected Call createCall() {
        return legacyNetworkManager.getApi().logout();
    }
}
