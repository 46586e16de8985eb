/*
 * Uploads a profile image from a local path to the legacy API: createCall rotates the file into a
 * cache copy and sends that copy as the body. onResultReceived then removes the temporary copy
 * without checking the result.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.util.FileUtil;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 *
 * 프로필 이미지 업로드 리퀘스터
 *
 */
public class ProfileImageUploadRequester extends AbstractRequester {

    private Context callerContext;
    private String imagePath;

    public void setPath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ProfileImageUploadRequester(Context context) {
        super(context);
        this.callerContext = context;
    }

    @Override
    protected Call createCall() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), FileUtil.rotateImageFileToCache(callerContext, imagePath));
        return legacyNetworkManager.getApi().profileImageUpload(requestBody);
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        FileUtil.clearRotatedImageTempFile(callerContext);
    }
}
