/*
 * Builds the snsLinkage call on legacyNetworkManager's API, sending the SnsLinkageInfo set through
 * setSns together with an on-off flag.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class SnsLinkageRequester extends AbstractRequester {

    private SnsLinkageInfo snsLinkageInfo;

    public void setSns(SnsLinkageInfo snsLinkageInfo) {
        this.snsLinkageInfo = snsLinkageInfo;
    }

    public SnsLinkageRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // The flag is always the OnOff value for true, so this requester never sends an off value;
        // snsLinkageInfo is passed as is, null if setSns was not called.
        return legacyNetworkManager.getApi().snsLinkage(ApiEnums.OnOff.value(true).toString(), snsLinkageInfo);
    }
}
