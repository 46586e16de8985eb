/*
 * Provides a developer screen that lists canned API calls and fires one when its row is tapped.
 * registerTests creates each ApiTest, whose constructor appends the label and stores the test
 * under that label's list position, so labels and tests stay in step by index. A click looks up
 * the test by position and runs its action, which builds one or more requesters with fixed ids and
 * sends them through sendRequest or directly. Each result goes to a callback that does nothing, so
 * the screen itself never shows a response.
 */
package com.dorvotec.zeropoint8liter.dev;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.CommonApiRequester;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;
import com.dorvotec.zeropoint8liter.network.requester.campaign.CampaignApplicationFormRequester;
import com.dorvotec.zeropoint8liter.network.requester.campaign.CampaignDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.campaign.SharedCampaignSubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskSubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskableProductsRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.LikeRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewCommentSubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewCommentsRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.SharedReviewSubmissionRequester;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;

public class ApiTestActivity extends ListActivity {

    /**
     * Shared handler for every request's outcomes; initialize sets it to a lambda that ignores its
     * argument.
     */
    private Action1<CommonResult> resultCallback;
    /**
     * Maps list position to test; keys are filled 0, 1, 2 and so on in registration order by the
     * ApiTest constructor.
     */
    private HashMap<Integer, ApiTest> tests;
    /**
     * Row labels in display order; this list backs the adapter, so index i here is the row whose
     * test sits under key i in tests.
     */
    private ArrayList<String> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports this activity's onCreate time to the Firebase Performance app start trace before
        // the normal creation work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.dev.ApiTestActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_test);
        initialize();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position matches a tests key because ApiTest stores each test under its label's
        // index; the action takes a Void it never reads, so null is passed.
        this.tests.get(position).action.call(null);
    }

    private void initialize() {
        this.tests = new HashMap<>();
        this.labels = new ArrayList<>();
        // The adapter is given the labels list itself, which registerTests fills just below while
        // onCreate is still running.
        this.setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.labels));
        // Discards every result, so requests run only for their side effects on the server.
        this.resultCallback = commonResult -> {};
        // Must come after tests and labels are created, since each ApiTest constructor writes to
        // both.
        this.registerTests();
    }

    private void sendRequest(CommonApiRequester requester) {
        // The same callback goes in both argument slots, so every outcome lands in the same no-op
        // handler.
        requester.request(this.resultCallback, this.resultCallback);
    }

    private void sendPayRequest(PayAbstractRequester requester) {
        requester.request(this.resultCallback, this.resultCallback);
    }

    /**
     * The order of these constructor calls fixes the row order: the first ApiTest becomes position
     * 0, the next position 1, and so on.
     */
    private void registerTests() {
        new ApiTest("1:1 문의 가능한 상품 - TRY 상품", (aVoid) -> {
            AskableProductsRequester request = new AskableProductsRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_TRY_ORDER);
            sendRequest(request);
        });
        new ApiTest("1:1 문의 가능한 상품 - BUY 묶음(배송)", (aVoid) -> {
            AskableProductsRequester request = new AskableProductsRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_BUY_DELIVERY);
            sendRequest(request);
        });
        new ApiTest("1:1 문의 가능한 상품 - BUY 상품", (aVoid) -> {
            AskableProductsRequester request = new AskableProductsRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_BUY_PRODUCT);
            sendRequest(request);
        });
        new ApiTest("1:1 문의 가능한 상품 - 기타", (aVoid) -> {
            AskableProductsRequester request = new AskableProductsRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_ETC);
            sendRequest(request);
        });
        new ApiTest("1:1 문의 등록 - TRY", (aVoid) -> {
            AskSubmissionRequester request = new AskSubmissionRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_TRY_ORDER);
            request.setId("3326");
            request.setTitle("TRY 문의");
            request.setContent("TRY 문의 테스트입니다");
            sendRequest(request);
        });
        new ApiTest("1:1 문의 등록 - BUY 묶음(배송)", (aVoid) -> {
            AskSubmissionRequester request = new AskSubmissionRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_BUY_DELIVERY);
            request.setId("201612300948138868");
            request.setTitle("BUY 묶음 배송 문의");
            request.setContent("BUY 묶음 배송 문의 테스트입니다");
            sendRequest(request);
        });
        new ApiTest("1:1 문의 등록 - BUY 상품", (aVoid) -> {
            AskSubmissionRequester request = new AskSubmissionRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_BUY_PRODUCT);
            request.setId("338");
            request.setTitle("BUY 상품 문의");
            request.setContent("BUY 문의 테스트입니다");
            sendRequest(request);
        });
        new ApiTest("1:1 문의 등록 - 기타", (aVoid) -> {
            AskSubmissionRequester request = new AskSubmissionRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_ETC);
            request.setTitle("기타 문의");
            request.setContent("기타 문의 테스트입니다");
            sendRequest(request);
        });
        // Same label and request as the entry above; it still gets its own row, because positions,
        // not labels, key the tests map.
        new ApiTest("1:1 문의 등록 - 기타", (aVoid) -> {
            AskSubmissionRequester request = new AskSubmissionRequester(getApplicationContext());
            request.setAskCode(ApiEnums.AskCode.CSASK_ETC);
            request.setTitle("기타 문의");
            request.setContent("기타 문의 테스트입니다");
            sendRequest(request);
        });
        new ApiTest("리뷰 조회", (aVoid) -> {
            sendRequest(new ReviewRequester(getApplicationContext(), 99694L));
        });
        new ApiTest("좋아요 등록", (aVoid) -> {
            // r reads the resultCallback field each time it is called, so it follows whatever
            // handler the field holds at that moment.
            Action1<CommonResult> r = (commonResult) -> resultCallback.call(commonResult);
            LikeRequester request = new LikeRequester(getApplicationContext(), ApiEnums.ObjectCode.REVIEW, 99694L, true);
            request.request(r, r);
        });
        new ApiTest("좋아요 해제", (aVoid) -> {
            Action1<CommonResult> r = (commonResult) -> resultCallback.call(commonResult);
            LikeRequester request = new LikeRequester(getApplicationContext(), ApiEnums.ObjectCode.REVIEW, 99694L, false);
            request.request(r, r);
        });
        new ApiTest("공유한 리뷰 등록", (aVoid) -> {
            Action1<CommonResult> r = (commonResult) -> resultCallback.call(commonResult);
            // Observable.from emits the six codes in order and subscribe sends one shared-review
            // request per code, so a single tap sends six requests for review 99694.
            Observable.from(new ApiEnums.SnsCode[]{
                    ApiEnums.SnsCode.FACEBOOK,
                    ApiEnums.SnsCode.KAKAOTALK,
                    ApiEnums.SnsCode.TWITTER,
                    ApiEnums.SnsCode.LINE,
                    ApiEnums.SnsCode.SMS,
                    ApiEnums.SnsCode.URL
            }).subscribe(code -> {
                SharedReviewSubmissionRequester request = new SharedReviewSubmissionRequester(getApplicationContext(), 99694L, code, 1L);
                request.request(r, r);
            });
        });
        // Sends three requests for review 99699: the default page, then a NEXT page and a PREV
        // page both anchored at comment 253.
        new ApiTest("리뷰 댓글 목록", (aVoid) -> {
            sendRequest(new ReviewCommentsRequester(getApplicationContext(), 99699L));
            ReviewCommentsRequester request1 = new ReviewCommentsRequester(getApplicationContext(), 99699L);
            request1.setPagingType(ApiEnums.OrderType.NEXT);
            request1.setIndexCommentId(253L);
            sendRequest(request1);
            ReviewCommentsRequester request2 = new ReviewCommentsRequester(getApplicationContext(), 99699L);
            request2.setPagingType(ApiEnums.OrderType.PREV);
            request2.setIndexCommentId(253L);
            sendRequest(request2);
        });
        // Mirrors the entry above with comment id 252 set on each request, and NEXT and PREV
        // anchored at comment 257.
        new ApiTest("리뷰 대댓글 목록", (aVoid) -> {
            ReviewCommentsRequester request = new ReviewCommentsRequester(getApplicationContext(), 99699L);
            request.setCommentId(252L);
            sendRequest(request);
            ReviewCommentsRequester request2 = new ReviewCommentsRequester(getApplicationContext(), 99699L);
            request2.setPagingType(ApiEnums.OrderType.NEXT);
            request2.setCommentId(252L);
            request2.setIndexCommentId(257L);
            sendRequest(request2);
            ReviewCommentsRequester request3 = new ReviewCommentsRequester(getApplicationContext(), 99699L);
            request3.setPagingType(ApiEnums.OrderType.PREV);
            request3.setCommentId(252L);
            request3.setIndexCommentId(257L);
            sendRequest(request3);
        });
        new ApiTest("리뷰 댓글 등록", (aVoid) -> {
            sendRequest(new ReviewCommentSubmissionRequester(getApplicationContext(), 99699L, "댓글 등록 테스트"));
        });
        new ApiTest("리뷰 대댓글 등록", (aVoid) -> {
            ReviewCommentSubmissionRequester request = new ReviewCommentSubmissionRequester(getApplicationContext(), 99699L, "대댓글 등록 테스트");
            // Same call as the comment entry above, plus parent comment id 252.
            request.setParentCommentId(252L);
            sendRequest(request);
        });
        new ApiTest("캠페인 상세", (aVoid) -> {
            sendRequest(new CampaignDetailRequester(getApplicationContext(), 1324L));
        });
        new ApiTest("캠페인 공유 등록", (aVoid) -> {
            sendRequest(new SharedCampaignSubmissionRequester(getApplicationContext(), 2863L, ApiEnums.SnsCode.FACEBOOK, 3L));
        });
        new ApiTest("캠페인 신청서", (aVoid) -> {
            sendRequest(new CampaignApplicationFormRequester(getApplicationContext(), 2863L));
        });
    }

    /**
     * Registers itself while being constructed, so creating an ApiTest is enough to add a row and
     * its action.
     */
    private class ApiTest {

        private Action1<Void> action;

        private ApiTest(String label, Action1<Void> action) {
            ApiTestActivity.this.labels.add(label);
            // After the add, size is one past the new label's index: the first label gives size 1
            // and so position 0.
            int position = ApiTestActivity.this.labels.size() - 1;
            ApiTestActivity.this.tests.put(position, this);
            this.action = action;
        }
    }

    @Override
    protected void onResume() {
        // Reports this activity's onResume time to the Firebase Performance app start trace before
        // the superclass call.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.dev.ApiTestActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Reports this activity's onStart time to the Firebase Performance app start trace before
        // the superclass call.
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.dev.ApiTestActivity");
        super.onStart();
    }
}
