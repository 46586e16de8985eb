/*
 * Builds the getProvisionAgree call on payManager's API to ask about agreement with one provision,
 * identified by the code set through the Lombok setter.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@ToString
public class ProvisionAgreeCheckRequester extends PayAbstractRequester {

    @Setter private ApiEnums.ProvisionAgreeCode code;

    public ProvisionAgreeCheckRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // code has no default, so setCode must be called first; a null code makes toString throw
        // here.
        return payManager.getApi().getProvisionAgree(code.toString());
    }
}
