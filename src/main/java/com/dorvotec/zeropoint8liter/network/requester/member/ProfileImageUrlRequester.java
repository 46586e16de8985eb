/*
 * Sets the profile image from a remote address by posting the value from setUrl to the legacy API
 * as a one-entry map keyed image.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

/**
 *
 * 프로필 이미지 URL 리퀘스터
 *
 */
public class ProfileImageUrlRequester extends AbstractRequester {

    private String imageUrl;

    public void setUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ProfileImageUrlRequester(Context context) {
        super(context);
        // Stores the caller's context in the inherited context field after the base constructor
        // has run.
        this.context = context;
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> requestUrl = new HashMap<>();

        requestUrl.put("image", imageUrl);
        return legacyNetworkManager.getApi().profileImageUrl(requestUrl);
    }
}
