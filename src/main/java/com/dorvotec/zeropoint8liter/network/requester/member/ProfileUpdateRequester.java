/*
 * Sends the Profile set through setProfile to the pay API as the update body; the object is passed
 * as it is, so it must be set before the request runs.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

/**
 *
 * 프로필 업데이트 리퀘스터
 *
 */
public class ProfileUpdateRequester extends PayAbstractRequester {

    private Profile profile;

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public ProfileUpdateRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().profileUpdate(profile);
    }
}
