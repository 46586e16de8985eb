/*
 * Sends an edited review as a multipart part map: text fields and evaluation scores, then an
 * imageList of insert, update and delete actions found by comparing the submission's images with
 * previousImages by id. Matched images leave previousImages and moved ones become updates. New
 * images are uploaded as files, and whatever remains in previousImages afterwards is deleted. When
 * the result arrives, rotated temp image files are cleared and the banned flag is refreshed on
 * server errors.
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

public class ReviewEditRequester extends PayAbstractRequester {
    private Long reviewId;
    private String ouuid;
    /**
     * Holds the images from before the edit, each with its old position and size. createCall
     * removes matched entries from this same list object, so after one build it holds only the
     * deleted images, and the caller's list shrinks with it.
     */
    private ArrayList<Image> previousImages;
    private ReviewSubmission submission;

    public void setPreviousImages(ArrayList<Image> previousImages) {
        this.previousImages = previousImages;
    }

    /**
     * ouuid is attached to every insert, update and delete image entry. reviewId is passed
     * separately to reviewEdit.
     */
    public ReviewEditRequester(Context context, Long reviewId, String ouuid, ReviewSubmission body) {
        super(context);
        this.reviewId = reviewId;
        this.ouuid = ouuid;
        this.submission = body;
    }

    @Override
    protected Call createCall() {
        // Keys are multipart part names, and each string is wrapped by the inherited
        // toTextRequestBody helper.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("categoryId", toTextRequestBody(String.valueOf(submission.getCategoryId())));
        requestBodyMap.put("reviewType", toTextRequestBody(submission.getReviewType().toString()));
        requestBodyMap.put("recommendYn", toTextRequestBody(String.valueOf(submission.getRecommend())));
        requestBodyMap.put("content", toTextRequestBody(submission.getContent()));
        requestBodyMap.put("tag", toTextRequestBody(submission.getTag()));

        ArrayList<EvaluationItem> evaluations = submission.getEvaluations();
        // Evaluations are indexed by list position. For example, the second item becomes
        // reviewEvaluationList[1].evaluationItemId and reviewEvaluationList[1].score.
        if (evaluations != null && evaluations.size() > 0) {
            for (int i = 0; i < evaluations.size(); i++) {
                EvaluationItem evaluationItem = evaluations.get(i);
                String prefix = "reviewEvaluationList[" + i + "].";
                requestBodyMap.put(prefix + "evaluationItemId", toTextRequestBody(String.valueOf(evaluationItem.getId())));
                requestBodyMap.put(prefix + "score", toTextRequestBody(String.valueOf(evaluationItem.getValue())));
            }
        }

        ArrayList<Image> images = submission.getImages();
        // imageCount numbers only the imageList entries actually written, so they run contiguously
        // from 0 even when images are skipped. Position still records the image's index i in the
        // submission.
        int imageCount = 0;
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                Image image = images.get(i);

                // Images with a null or empty URL produce no entry and use no number.
                if (image.getUrl() != null && !image.getUrl().isEmpty()) {
                    String prefix = "imageList[" + imageCount + "].";
                    // A positive imageId is looked up in previousImages; any other id goes to the
                    // insert branch.
                    if (image.getImageId() > 0) {
                        Image previousImage = null;
                        if (previousImages != null) {
                            for (Image localPrevImage : previousImages) {
                                if (localPrevImage.getImageId() == image.getImageId()) {
                                    previousImage = localPrevImage;
                                    break;
                                }
                            }
                            // Removing the match keeps it out of the delete pass below. A positive
                            // id with no match, or with previousImages null, writes nothing.
                            if (previousImage != null) {
                                previousImages.remove(previousImage);

                                // An image still at its old index needs no entry. Only a moved
                                // image is sent, as an update carrying the old width and height
                                // from previousImage.
                                if (previousImage.getPosition() != i) {
                                    requestBodyMap.put(prefix + "action", toTextRequestBody("update"));
                                    requestBodyMap.put(prefix + "id", toTextRequestBody(String.valueOf(image.getImageId())));
                                    requestBodyMap.put(prefix + "width", toTextRequestBody(String.valueOf(previousImage.getWidth())));
                                    requestBodyMap.put(prefix + "height", toTextRequestBody(String.valueOf(previousImage.getHeight())));
                                    // Position 0 gets "0301" and every later position gets "0302",
                                    // so moving an image into or out of index 0 also changes its
                                    // code.
                                    requestBodyMap.put(prefix + "imageCode", toTextRequestBody(i == 0 ? "0301" : "0302"));
                                    requestBodyMap.put(prefix + "position", toTextRequestBody(String.valueOf(i)));
                                    requestBodyMap.put(prefix + "ouuid", toTextRequestBody(ouuid));
                                    imageCount++;
                                }
                            }
                        }
                    } else {
                        requestBodyMap.put(prefix + "action", toTextRequestBody("insert"));
                        requestBodyMap.put(prefix + "imageCode", toTextRequestBody(i == 0 ? "0301" : "0302"));
                        requestBodyMap.put(prefix + "position", toTextRequestBody(String.valueOf(i)));
                        requestBodyMap.put(prefix + "ouuid", toTextRequestBody(ouuid));
                        // 파일 추가

                        File file = FileUtil.rotateImageFileToCache(context, image.getUrl());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                        // The quotes inside the key end the part's name and add a filename
                        // attribute to its header, which makes this part a file upload.
                        requestBodyMap.put(prefix + "file\"; filename=\"1\" \"", fileBody);

                        imageCount++;
                    }
                }
            }
        }

        // Each previous image left unmatched becomes a delete that continues the numbering.
        // Example: submission [A id 5, B new] with previous [A id 5 at position 0, C id 7 at
        // position 1] gives imageList[0] insert of B at position 1 and imageList[1] delete of id
        // 7; A gets no entry because it did not move.
        if (previousImages != null) {
            for (Image prevImage : previousImages) {
                String prefix = "imageList[" + imageCount + "].";
                requestBodyMap.put(prefix + "action", toTextRequestBody("delete"));
                requestBodyMap.put(prefix + "id", toTextRequestBody(String.valueOf(prevImage.getImageId())));
                requestBodyMap.put(prefix + "ouuid", toTextRequestBody(ouuid));
                imageCount++;
            }
        }

        return payManager.getApi().reviewEdit(reviewId, requestBodyMap);
    }

    @Override
    protected void onResultReceived(CommonResult commonResult) {
        // super runs first, then the rotated temp files made in createCall are removed.
        super.onResultReceived(commonResult);
        FileUtil.clearRotatedImageTempFile(context);
        // On a server error, banned is set to whether the code equals BANNED, so any other server
        // code clears the flag. Other error types leave it unchanged.
        if (commonResult.getErrorType().equals(ErrorType.SERVER)) {
            MemberManager.getInstance(context).setBanned(commonResult.getErrorCode().equals(ServerResultCode.BANNED.toString()));
        }
    }
}
