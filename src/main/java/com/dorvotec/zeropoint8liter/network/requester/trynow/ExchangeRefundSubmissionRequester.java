/*
 * Submits an exchange or refund request for one order detail as multipart parts. createCall turns
 * the type, reason and description into text parts, and turns each image that has a path into a
 * rotated cache file part plus a position part. It then passes the part map with the order detail
 * id to submissionExchangeRefund. The rotated cache copies are deleted in onResultReceived, so
 * they remain on disk until a result arrives.
 */
package com.dorvotec.zeropoint8liter.network.requester.trynow;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.util.FileUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ExchangeRefundSubmissionRequester extends PayAbstractRequester {
    private long orderDetailId;
    private ApiEnums.CsType type;
    private ApiEnums.ExchangeRefundReason detailCategory;
    private String description;
    private ArrayList<PhotoData> images;

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setType(ApiEnums.CsType type) {
        this.type = type;
    }

    public void setDetailCategory(ApiEnums.ExchangeRefundReason detailCategory) {
        this.detailCategory = detailCategory;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(ArrayList<PhotoData> images) {
        this.images = images;
    }

    public ExchangeRefundSubmissionRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        final Map<String, RequestBody> partMap = new HashMap<>();
        // type and detailCategory must be set before the call is built, because toString is called
        // on them directly.
        partMap.put("type", toTextRequestBody(type.toString()));
        partMap.put("detailCategory", toTextRequestBody(detailCategory.toString()));
        partMap.put("description", toTextRequestBody(description));

        if (null != images) {
            // The loop index, not a count of the images kept, names the parts, so images at 0 and
            // 2 with a pathless one at 1 produce positions 0 and 2, leaving a gap.
            for (int i = 0; i < images.size(); i++) {
                PhotoData imageData = images.get(i);
                if (null != imageData.getPath() && !imageData.getPath().isEmpty()) {
                    // For i = 2 the prefix becomes "images[2].", giving the part names
                    // "images[2].file..." and "images[2].position".
                    String imageHash = "images[" + i;
                    imageHash += "].";
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), FileUtil.rotateImageFileToCache(context, imageData.getPath()));
                    //파트 이름에 filename을 덧붙여 파일 파트로 전송
                    partMap.put(imageHash + "file\"; filename=\"" + (1) + "\" \"", requestFile);
                    partMap.put(imageHash + "position", toTextRequestBody(String.valueOf(i)));
                }
            }
        }
        return payManager.getApi().submissionExchangeRefund(orderDetailId, partMap);
    }

    @Override
    protected void onResultReceived(CommonResult object) {
        // Runs once a result arrives and deletes the rotated temp copies made in createCall.
        FileUtil.clearRotatedImageTempFile(context);
    }
}
