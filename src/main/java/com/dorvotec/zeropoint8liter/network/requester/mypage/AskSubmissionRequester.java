/*
 * Builds a multipart askSubmission call on legacyNetworkManager's API for an inquiry with a type
 * code, title, content, an optional related id and optional photos. Each photo is first copied
 * into the cache rotated by FileUtil, and onResultReceived clears those rotated temp files. No
 * field is required before createCall, since a null askCode falls back to CSASK_ETC.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.util.FileUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class AskSubmissionRequester extends AbstractRequester {

    private ApiEnums.AskCode askCode;
    private String id;
    private String title;
    private String content;
    /**
     * Only entries with a non-empty path are uploaded; the list index, not the count of uploaded
     * photos, names each part.
     */
    private ArrayList<PhotoData> images;

    public void setId(String id) {
        this.id = id;
    }

    public void setAskCode(ApiEnums.AskCode askCode) {
        this.askCode = askCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(ArrayList<PhotoData> images) {
        this.images = images;
    }

    public AskSubmissionRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        Map<String, RequestBody> map = new HashMap<>();

        // A missing askCode sends CSASK_ETC as the typeCode.
        map.put("typeCode", toTextRequestBody(askCode == null ? ApiEnums.AskCode.CSASK_ETC.toString() : askCode.toString()));

        // The id's key depends on the ask code: the try and review codes send campaignId,
        // CSASK_BUY_PRODUCT sends salesId, and buy order and buy delivery send orderDetailCode.
        // Any other code, or a null askCode, drops the id.
        if (id != null && askCode != null) {
            switch (askCode) {
                case CSASK_TRY_ORDER:
                case CSASK_TRY_PRODUCT:
                case CSASK_TRY_DELIVERY:
                case CSASK_REVIEW:
                    map.put("campaignId", toTextRequestBody(id));
                    break;
                case CSASK_BUY_PRODUCT:
                    map.put("salesId", toTextRequestBody(id));
                    break;
                case CSASK_BUY_ORDER:
                case CSASK_BUY_DELIVERY:
                    map.put("orderDetailCode", toTextRequestBody(id));
                    break;
            }
        }

        map.put("title", toTextRequestBody(title));
        map.put("content", toTextRequestBody(content));

        if (images != null) {
            for (int i = 0; i < images.size(); ++i) {
                PhotoData photoData = images.get(i);

                if (photoData.getPath() != null && !photoData.getPath().isEmpty()) {
                    // For i = 2 the file part key is images[2].file"; filename="1" " and the
                    // position part is images[2].position with value "2"; every file part carries
                    // the same filename text "1".
                    String baseColumnName = "images[" + i;
                    String columnName = baseColumnName + "].";
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), FileUtil.rotateImageFileToCache(context, photoData.getPath()));
                    map.put(columnName + "file\"; filename=\"1\" \"", requestBody);
                    map.put(columnName + "position", toTextRequestBody(String.valueOf(i)));
                }
            }
        }

        return legacyNetworkManager.getApi().askSubmission(map);
    }

    @Override
    protected void onResultReceived(CommonResult result) {
        // Removes the rotated cache copies that rotateImageFileToCache made in createCall.
        FileUtil.clearRotatedImageTempFile(context);
    }
}
