/*
 * Changes the password on the legacy API and, when the server reports success, writes the new
 * password into the stored log-in info so the stored credentials match the server. Both passwords
 * must be set before the request, since createCall reads them into the form map at that point.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 *
 * 비밀번호 변경 리퀘스터
 *
 */
public class PasswordChangeRequester extends AbstractRequester {

    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public PasswordChangeRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        Map<String, String> parameterMap = new HashMap<>();
        // The keys oldPasswd and newPasswd are the form field names the API receives; each value
        // is put as set, null included.
        parameterMap.put("oldPasswd", oldPassword);
        parameterMap.put("newPasswd", newPassword);

        return legacyNetworkManager.getApi().passwordChange(parameterMap);
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        // Only a SERVER-type success updates local state; newPassword is read from this requester
        // when the result arrives, so it must not change between the request and the result.
        if (commonResult.getErrorType().equals(ErrorType.SERVER) && commonResult.getErrorCode().equals(ServerResultCode.SUCCESS.toString())) {
            MemberManager memberManager = MemberManager.getInstance(context);

            LogInInfo logInInfo = memberManager.getLogInInfo();
            logInInfo.setPasswd(newPassword);

            memberManager.updateLogInInfo(logInInfo);
        }
    }
}
