/*
 * Loads the member profile from the pay API and, once a result arrives, caches its image address
 * in preferences under the ProfileImageUrl key.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

/**
 *
 * 프로필 리퀘스터
 *
 */
public class ProfileRequester extends PayAbstractRequester {

    public ProfileRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().profile();
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        // The base handling runs first, then the preference cache is updated.
        super.onResultReceived(commonResult);

        // Starts empty, so any result that is not a Profile overwrites the stored address with an
        // empty string instead of leaving the old one in place.
        String profileImageUrl = "";
        if (commonResult instanceof Profile) {
            Profile profile = (Profile) commonResult;

            if (profile != null) {
                profileImageUrl = profile.getProfileImage();
            }
        }

        PreferenceManager.getInstance(getContext()).put(PreferenceManager.PreferenceKey.ProfileImageUrl, profileImageUrl);
    }
}
