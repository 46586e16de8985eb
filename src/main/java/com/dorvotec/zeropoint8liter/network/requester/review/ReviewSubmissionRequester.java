/*
 * Submits a new review as a multipart part map built in createCall from the constructor's
 * ReviewSubmission. The map holds product and brand fields, optional campaign, sales and order
 * ids, evaluation scores, and each image as an insert with its file. When the result arrives,
 * rotated temp image files are cleared and the banned flag is updated on server errors.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.util.FileUtil;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.review.EvaluationItem;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewSubmission;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ReviewSubmissionRequester extends PayAbstractRequester {
    private ReviewSubmission submission;

    public ReviewSubmissionRequester(Context context, ReviewSubmission body) {
        super(context);
        this.submission = body;
    }

    @Override
    protected Call createCall() {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Each text value is wrapped by the inherited toTextRequestBody helper. getReviewType must
        // return non-null, because toString is called on it.
        requestBodyMap.put("categoryId", toTextRequestBody(String.valueOf(submission.getCategoryId())));
        requestBodyMap.put("reviewType", toTextRequestBody(submission.getReviewType().toString()));
        requestBodyMap.put("productId", toTextRequestBody(String.valueOf(submission.getProductId())));
        requestBodyMap.put("productName", toTextRequestBody(submission.getProductName()));
        requestBodyMap.put("brandId", toTextRequestBody(String.valueOf(submission.getBrandId())));
        requestBodyMap.put("brandName", toTextRequestBody(submission.getBrandName()));
        // These four ids are sent only when greater than 0, so 0 or a negative value leaves the
        // key out entirely.
        if (submission.getCampaignId() > 0)
            requestBodyMap.put("campaignId", toTextRequestBody(String.valueOf(submission.getCampaignId())));
        if (submission.getCampaignApplyId() > 0)
            requestBodyMap.put("campaignApplyId", toTextRequestBody(String.valueOf(submission.getCampaignApplyId())));
        if (submission.getSalesId() > 0)
            requestBodyMap.put("salesId", toTextRequestBody(String.valueOf(submission.getSalesId())));
        if (submission.getZeOrderDetailId() > 0)
            requestBodyMap.put("zeOrderDetailId", toTextRequestBody(String.valueOf(submission.getZeOrderDetailId())));
        requestBodyMap.put("recommendYn", toTextRequestBody(String.valueOf(submission.getRecommend())));
        requestBodyMap.put("tag", toTextRequestBody(submission.getTag()));
        requestBodyMap.put("content", toTextRequestBody(submission.getContent()));
        // linkUrl is left out only when null; an empty string is still sent.
        if (submission.getLinkUrl() != null)
            requestBodyMap.put("linkUrl", toTextRequestBody(submission.getLinkUrl()));

        ArrayList<EvaluationItem> evaluations = submission.getEvaluations();
        // Evaluations use their list index, so the first item becomes
        // reviewEvaluationList[0].evaluationItemId and reviewEvaluationList[0].score.
        if (evaluations != null && evaluations.size() > 0) {
            for (int i = 0; i < evaluations.size(); i++) {
                EvaluationItem evaluationItem = evaluations.get(i);
                String prefix = "reviewEvaluationList[" + i + "].";
                requestBodyMap.put(prefix + "evaluationItemId", toTextRequestBody(String.valueOf(evaluationItem.getId())));
                requestBodyMap.put(prefix + "score", toTextRequestBody(String.valueOf(evaluationItem.getValue())));
            }
        }

        ArrayList<Image> images = submission.getImages();

        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                Image image = images.get(i);

                if (image.getUrl() != null && !image.getUrl().isEmpty()) {
                    // The imageList index is i itself, so skipped images leave gaps. For example,
                    // images [empty URL, X] produce only imageList[1], with position 1 and
                    // imageCode "0302"; index 0 would get "0301".
                    String prefix = "imageList[" + i + "].";
                    requestBodyMap.put(prefix + "action", toTextRequestBody("insert"));
                    requestBodyMap.put(prefix + "imageCode", toTextRequestBody(i == 0 ? "0301" : "0302"));
                    requestBodyMap.put(prefix + "position", toTextRequestBody(String.valueOf(i)));
                    // 파일 추가
                    File file = FileUtil.rotateImageFileToCache(context, image.getUrl());
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    // The quotes inside the key close the part name and add a filename, so this
                    // part is sent as a file upload.
                    requestBodyMap.put(prefix + "file\"; filename=\"1\" \"", fileBody);
                }
            }
        }

        return payManager.getApi().reviewSubmission(requestBodyMap);
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        // super runs first, and the temp files are cleared afterwards in every case this method
        // handles.
        super.onResultReceived(commonResult);
        FileUtil.clearRotatedImageTempFile(context);
        // On a server error, banned is set to whether the code equals BANNED, so other server
        // codes clear the flag. Non-server errors do not touch it.
        if (commonResult.getErrorType().equals(ErrorType.SERVER)) {
            MemberManager.getInstance(context).setBanned(commonResult.getErrorCode().equals(ServerResultCode.BANNED.toString()));
        }
    }

    @Override
    public String toString() {
        return "ReviewSubmissionRequester(" +
                "body=" + submission +
                ")";
    }
}
