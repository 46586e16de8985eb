/*
 * Builds the postProvisionAgree call on payManager's API, sending a provision code and an agree
 * flag, both set through Lombok-generated setters before createCall runs.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@ToString
public class ProvisionAgreeRequester extends PayAbstractRequester {

    @Setter private ApiEnums.ProvisionAgreeCode code;
    @Setter private boolean agree;

    public ProvisionAgreeRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // agree defaults to false, so an unset flag sends the OnOff value for false; code must be
        // non-null before this line.
        return payManager.getApi().postProvisionAgree(code.toString(), ApiEnums.OnOff.value(agree).toString());
    }
}
