/*
 * Turns incoming GCM messages into notifications. The messageCode, actionId, subActionId and alert
 * strings are read from each payload and passed to ExternalActionHelper.sendNotification.
 * ExternalActionHelper.messageCodeToTargetPage chooses the target page from the message code. test
 * builds a series of sample payloads by hand and runs each through the same handleMessage path,
 * without going through GCM.
 */
package com.dorvotec.zeropoint8liter.model.push.gcm;

import android.content.Context;
import android.os.Bundle;

import com.dorvotec.zeropoint8liter.view.pages.main.ExternalActionHelper;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle bundle)
    {
        // The application context is used instead of the service itself, and the sender argument
        // is ignored.
        Context context = getApplicationContext();
        handleMessage(context, bundle);
    }

    private void handleMessage(Context context, Bundle bundle) {

        // All four values start as null. A null bundle therefore still reaches sendNotification
        // with every field null, and any missing key likewise comes through as null.
        String messageCode = null;
        String actionId = null;
        String subActionId = null;
        String msg = null;

        if (bundle != null)
        {
            messageCode = bundle.getString("messageCode");
            actionId = bundle.getString("actionId");
            subActionId = bundle.getString("subActionId");
            msg = bundle.getString("alert");
        }

        // The raw code, which may be null, goes to messageCodeToTargetPage. The other three values
        // are forwarded unchanged.
        ExternalActionHelper.sendNotification(
                context,
                ExternalActionHelper.messageCodeToTargetPage(messageCode),
                actionId,
                subActionId,
                msg);
    }

    /**
     * Calls handleMessage once per sample payload, in order, so each code's notification and
     * target page can be checked on a device without a server. None of the samples sets
     * subActionId, so it is always null here. Each call makes its own sendNotification request,
     * and the calls run one after another on the caller's thread.
     */
    public void test(Context context) {

        // This first sample carries only a code and an alert, so actionId and subActionId reach
        // the helper as null.
        Bundle testPushPayload = new Bundle();
        testPushPayload.putString("messageCode", "0900");
        testPushPayload.putString("alert", "회원님! 샘플몰의 회원이 되신걸 진심으로 환영합니다. 좋은 상품을 경험하고 구매할 수 있는 샘플몰 이용방법에 대해 알려드릴께요.");
        handleMessage(context, testPushPayload);

        // Adds an actionId next to the code. Most of the later samples follow this pattern.
        Bundle testPushPayload0901 = new Bundle();
        testPushPayload0901.putString("messageCode", "0901");
        testPushPayload0901.putString("actionId", "1425");
        testPushPayload0901.putString("alert", "[에디터 확인]" +
                "축하합니다! 130:1의 경쟁률을 뚫고, SAMPLE CC CUSHION 에디터로 선정되셨습니다");
        handleMessage(context, testPushPayload0901);

        Bundle testPushPayload0902 = new Bundle();
        testPushPayload0902.putString("messageCode", "0902");
        testPushPayload0902.putString("actionId", "196774");
        testPushPayload0902.putString("alert", "[리뷰 쓰기]" +
                "리뷰 작성 기간이 하루남았어요. 리뷰를 작성한 다음 SNS에 전체공개로 꼭 남겨주세요!");
        handleMessage(context, testPushPayload0902);

        // The alert keeps a literal "{0}" placeholder and is passed as is, because handleMessage
        // does no formatting of the text.
        Bundle testPushPayload0903 = new Bundle();
        testPushPayload0903.putString("messageCode", "0903");
        testPushPayload0903.putString("alert", "[경고][누적 경고 {0}회]" +
                "에디터 운영 정책을 위반하셨습니다. 지금 바로 확인하세요.");
        handleMessage(context, testPushPayload0903);


        // Like 0903 and 0905, this sample has no actionId, so only the code and alert drive the
        // notification.
        Bundle testPushPayload0904 = new Bundle();
        testPushPayload0904.putString("messageCode", "0904");
        testPushPayload0904.putString("alert", "[영구이용제한][누적 경고 3회] " +
                "경고 3회가 누적되어 영구이용제한이 되었습니다. 영구이용제한 될 경우 에디터 선정이 되지 않습니다.");
        handleMessage(context, testPushPayload0904);


        Bundle testPushPayload0905 = new Bundle();
        testPushPayload0905.putString("messageCode", "0905");
        testPushPayload0905.putString("alert", "[이용제한 해제]" +
                "신청 제한이 해제되었습니다. 다시 한번 경고를 받으시면 에디터 신청 제한이 다시 시작됩니다. 리뷰 작성 기간을 엄수해주세요!");
        handleMessage(context, testPushPayload0905);


        Bundle testPushPayload0906 = new Bundle();
        testPushPayload0906.putString("messageCode", "0906");
        testPushPayload0906.putString("actionId", "2105552");
        testPushPayload0906.putString("alert", "[공유 링크 등록 필요] " +
                "샘플몰에 리뷰가 등록되었으나, SNS에 리뷰가 정상적으로 올라갔는지 확인이 필요합니다. 아래 버튼을 눌러 링크를 제출해주세요!");
        handleMessage(context, testPushPayload0906);


        Bundle testPushPayload0907 = new Bundle();
        testPushPayload0907.putString("messageCode", "0907");
        testPushPayload0907.putString("actionId", "16424");
        testPushPayload0907.putString("alert", "[1:1 펼치기] " +
                "고객님의 1:1 문의에 대한 답변이 도착하였습니다.");
        handleMessage(context, testPushPayload0907);


        Bundle testPushPayload0908 = new Bundle();
        testPushPayload0908.putString("messageCode", "0908");
        testPushPayload0908.putString("alert", "[마이페이지] " +
                "SAMPLE CC CUSHION의 발송이 시작되었습니다.");
        handleMessage(context, testPushPayload0908);


        Bundle testPushPayload0909 = new Bundle();
        testPushPayload0909.putString("messageCode", "0909");
        testPushPayload0909.putString("actionId", "1444");
        testPushPayload0909.putString("alert", "[TRY 상세]" +
                "ㅇㅇㅇ상품의 에디터 모집이 시작되었습니다. 지금 참여하세요!");
        handleMessage(context, testPushPayload0909);


        // The leading empty string in the alert concatenation adds nothing to the text.
        Bundle testPushPayload0910 = new Bundle();
        testPushPayload0910.putString("messageCode", "0910");
        testPushPayload0910.putString("actionId", "100");
        testPushPayload0910.putString("alert","" +
                "[BUY 상세]" +
                "OOO상품을 체험한 에디터의 솔직한 리뷰를 확인해보세요!");
        handleMessage(context, testPushPayload0910);


        // The 0911 samples share one code and vary only actionId. The four variants are a web
        // address, a market URI, a bare number and, last, no actionId at all. Together they
        // exercise how the helper handles each form of target under the same code.
        Bundle testPushPayload0911 = new Bundle();
        testPushPayload0911.putString("messageCode", "0911");
        testPushPayload0911.putString("actionId", "http://www.sample-mall.example");
        testPushPayload0911.putString("alert", "[URL]");
        handleMessage(context, testPushPayload0911);


        // A market scheme URI replaces the web address, with the same code.
        Bundle testPushPayload0911Url2 = new Bundle();
        testPushPayload0911Url2.putString("messageCode", "0911");
        testPushPayload0911Url2.putString("actionId", "market://details?id=com.dorvotec.zeropoint8liter");
        testPushPayload0911Url2.putString("alert", "[URI]");
        handleMessage(context, testPushPayload0911Url2);


        // A plain number where the other 0911 samples carry an address or URI.
        Bundle testPushPayload0911lowap = new Bundle();
        testPushPayload0911lowap.putString("messageCode", "0911");
        testPushPayload0911lowap.putString("actionId", "1");
        testPushPayload0911lowap.putString("alert", "[URL ERROR]");
        handleMessage(context, testPushPayload0911lowap);


        // With actionId left out, the helper receives null for the target of a 0911 message.
        Bundle testPushPayload0911null = new Bundle();
        testPushPayload0911null.putString("messageCode", "0911");
        testPushPayload0911null.putString("alert", "[URL null]");
        handleMessage(context, testPushPayload0911null);


        // Only a code and an alert, with no actionId, like 0915 below.
        Bundle testPushPayload0912 = new Bundle();
        testPushPayload0912.putString("messageCode", "0912");
        testPushPayload0912.putString("alert", "[Msg Only]");
        handleMessage(context, testPushPayload0912);


        Bundle testPushPayload0915 = new Bundle();
        testPushPayload0915.putString("messageCode", "0915");
        testPushPayload0915.putString("alert", "[Msg Only] [이용제한해제] 이용제한이 해제되었습니다. 리뷰는 SNS에 한달간 전체 공개로 공유해 주시기 바랍니다.");
        handleMessage(context, testPushPayload0915);


        // Carries a numeric actionId with code 0916. The codes from here on all include one.
        Bundle testPushPayload0916 = new Bundle();
        testPushPayload0916.putString("messageCode", "0916");
        testPushPayload0916.putString("actionId", "46");
        testPushPayload0916.putString("alert", "[프로모션 상세]");
        handleMessage(context, testPushPayload0916);

        // 0917, 0918, 0919 and 0923 all reuse actionId 196774, so only the code differs between
        // these calls.
        Bundle testPushPayload0917 = new Bundle();
        testPushPayload0917.putString("messageCode", "0917");
        testPushPayload0917.putString("actionId", "196774");
        testPushPayload0917.putString("alert", "[리뷰 상세]테스트님이 회원님의 상품 리뷰를 좋아합니다.");
        handleMessage(context, testPushPayload0917);


        Bundle testPushPayload0918 = new Bundle();
        testPushPayload0918.putString("messageCode", "0918");
        testPushPayload0918.putString("actionId", "196774");
        testPushPayload0918.putString("alert", "[리뷰 댓글]테스트님이 회원님의 리뷰에 댓글을 등록하였습니다.");
        handleMessage(context, testPushPayload0918);


        Bundle testPushPayload0919 = new Bundle();
        testPushPayload0919.putString("messageCode", "0919");
        testPushPayload0919.putString("actionId", "196774");
        testPushPayload0919.putString("alert", "[리뷰 댓글]회원님이 등록한 댓글에 테스트님이 답글을 등록하였습니다.");
        handleMessage(context, testPushPayload0919);


        Bundle testPushPayload0920 = new Bundle();
        testPushPayload0920.putString("messageCode", "0920");
        testPushPayload0920.putString("actionId", "4731");
        testPushPayload0920.putString("alert", "[교환/환불 접수]회원님의 상품이의 교환/환불요청이 접수되었습니다.");
        handleMessage(context, testPushPayload0920);


        // 0921 and 0922 share actionId 185579 and differ only in code and alert.
        Bundle testPushPayload0921 = new Bundle();
        testPushPayload0921.putString("messageCode", "0921");
        testPushPayload0921.putString("actionId", "185579");
        testPushPayload0921.putString("alert", "[팔로워 화면]테스트님이 회원님을 팔로우 했습니다.");
        handleMessage(context, testPushPayload0921);


        Bundle testPushPayload0922 = new Bundle();
        testPushPayload0922.putString("messageCode", "0922");
        testPushPayload0922.putString("actionId", "185579");
        testPushPayload0922.putString("alert", "[개인화 화면]테스트님이 회원님의 초대로 가입을 했습니다.");
        handleMessage(context, testPushPayload0922);


        Bundle testPushPayload0923 = new Bundle();
        testPushPayload0923.putString("messageCode", "0923");
        testPushPayload0923.putString("actionId", "196774");
        testPushPayload0923.putString("alert", "[리뷰 상세]테스트님이 리뷰를 작성했습니다. 확인해보세요!");
        handleMessage(context, testPushPayload0923);


    }
}
