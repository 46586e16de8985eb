/*
 * Builds the signUpCheck call, sending an SNS code and SNS id as a map. Unlike the requesters that
 * use an inherited manager, it goes through its own LoginNetworkManager, created in the
 * constructor from the same Context. Both values should be set through the setters before
 * createCall.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.LoginNetworkManager;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SignUpCheckRequester extends AbstractRequester {

    private ApiEnums.SnsCode snsCode;
    private String snsId;

    /**
     * Created once per requester in the constructor and used only by createCall.
     */
    private LoginNetworkManager loginManager;

    public ApiEnums.SnsCode getSnsCode() {
        return snsCode;
    }

    public void setSnsCode(ApiEnums.SnsCode snsCode) {
        this.snsCode = snsCode;
    }

    public String getSnsId() {
        return snsId;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public SignUpCheckRequester(Context context) {
        super(context);
        loginManager = new LoginNetworkManager(context);
    }

    @Override
    protected Call createCall() {
        Map<String, String> map = new HashMap<>();
        // snsCode must be non-null or toString throws; a null snsId is stored in the HashMap as a
        // null value.
        map.put("snsCode", snsCode.toString());
        map.put("snsId", snsId);

        return loginManager.getApi().signUpCheck(map);
    }
}
