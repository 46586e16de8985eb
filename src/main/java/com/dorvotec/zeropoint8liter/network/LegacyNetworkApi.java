/*
 * Declares the Retrofit endpoints of the legacy API, each path taken relative to the base URL that
 * LegacyNetworkManager supplies. Most calls send a loose Map as a JSON body, so the keys must
 * match what the server expects. Some calls send typed models instead. The beta, v1 and v2
 * prefixes sit side by side on the same host. In editorList, {unit} is filled from pageSize and
 * {campaignApplyId} from pageNo, so the parameter names differ from the segments they fill. Every
 * method returns a Call, which does nothing until it is executed or enqueued.
 */
package com.dorvotec.zeropoint8liter.network;

import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignApplicationForm;
import com.dorvotec.zeropoint8liter.network.model.campaign.TryFreeApplicationResponser;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.dorvotec.zeropoint8liter.network.responser.campaign.CampaignApplicationFormResponser;
import com.dorvotec.zeropoint8liter.network.responser.campaign.CampaignDetailResponser;
import com.dorvotec.zeropoint8liter.network.responser.campaign.CampaignStatusResponser;
import com.dorvotec.zeropoint8liter.network.responser.campaign.EditorListResponser;
import com.dorvotec.zeropoint8liter.network.responser.certification.PhoneCertificationConfirmResponser;
import com.dorvotec.zeropoint8liter.network.responser.certification.PhoneCertificationNumberResponser;
import com.dorvotec.zeropoint8liter.network.responser.member.ProfileResponser;
import com.dorvotec.zeropoint8liter.network.responser.member.ProvisionListResponser;
import com.dorvotec.zeropoint8liter.network.responser.member.SignUpResponser;
import com.dorvotec.zeropoint8liter.network.responser.member.SnsLinkageListResponser;
import com.dorvotec.zeropoint8liter.network.responser.mypage.AskListResponser;
import com.dorvotec.zeropoint8liter.network.responser.mypage.DeliveryDetailResponser;
import com.dorvotec.zeropoint8liter.network.responser.mypage.FollowerListResponser;
import com.dorvotec.zeropoint8liter.network.responser.mypage.MessageListResponser;
import com.dorvotec.zeropoint8liter.network.responser.mypage.WarningInfoResponser;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Because paths have no leading slash, they are appended after any path already in the base URL.
 */
public interface LegacyNetworkApi {

    /**
     * The Map<String, Object> body allows non-string values, unlike the Map<String, String> bodies
     * used elsewhere.
     */
    @POST("beta/member/join")
    Call<SignUpResponser> signUp(@Body Map<String, Object> params);

    /**
     * 로그아웃
     */
    @PUT("beta/member/logout")
    Call<CommonResponser> logout();

    /**
     * 회원탈퇴
     */
    @PUT("beta/member/signout")
    Call<CommonResponser> deleteAccount(@Body Map<String, String> params);

    /**
     * 비밀번호 Reset 인증 메일 발송 api
     */
    @POST("beta/reset/email/request")
    Call<CommonResponser> passwordResetEmail(@Body Map<String, String> params);

    /**
     * 비밀번호 변경
     */
    @PUT("beta/member/passwd")
    Call<CommonResponser> passwordChange(@Body Map<String, String> params);

    /**
     * 약관 정보 조회
     */
    @GET("beta/provision/list")
    Call<ProvisionListResponser> provisionList(@Query("type") String type);

    /**
     * 푸시토큰 등록
     */
    @POST("beta/guest/token")
    Call<CommonResponser> registGuestDeviceToken(@Body Map<String, String> params);

    /**
     * 이메일 인증 요청
     */
    @POST("beta/cert/email/request")
    Call<CommonResponser> emailCertification(@Body Map<String, String> params);

    /**
     * 휴대폰 인증번호 요청
     */
    @POST("beta/cert/phone/request")
    Call<PhoneCertificationNumberResponser> phoneCertificationNumber(@Body Map<String, String> params);

    /**
     * 휴대폰 인증번호 확인
     */
    @POST("beta/cert/phone/response")
    Call<PhoneCertificationConfirmResponser> phoneCertificationConfirm(@Body Map<String, String> params);

    /**
     * profile 조회
     */
    @GET("beta/member/detail")
    Call<ProfileResponser> profile();

    /**
     * 프로필 이미지 업데이트
     */
    @Multipart
    @POST("beta/member/profile")
    Call<CommonResponser> profileImageUpload(@Part("image\"; filename=\"1\" ") RequestBody imageBody);

    /**
     * Sends an image reference as a JSON body, in contrast to the multipart upload above.
     */
    @POST("beta/member/profile2")
    Call<CommonResponser> profileImageUrl(@Body Map<String, String> params);

    /**
     * Takes no arguments, so the server must identify the member from the request alone.
     */
    @GET("beta/message/warns")
    Call<WarningInfoResponser> warningInfo();

    /**
     * Uses POST with a map body for the list query, not GET query parameters.
     */
    @POST("beta/message/list")
    Call<MessageListResponser> messageList(@Body Map<String, String> params);

    /**
     * 택배 조회
     */
    @GET("beta/delivery/{shipCompanyId}/{shipCode}")
    Call<DeliveryDetailResponser> deliveryDetail(@Path("shipCompanyId") String shipCompanyId, @Path("shipCode") String shipCode);

    /**
     * SNS 연동 등록
     */
    @POST("beta/member/sns/{trigger}")
    Call<CommonResponser> snsLinkage(@Path("trigger") String trigger, @Body SnsLinkageInfo linkedInData);

    /**
     * SNS 연동 조회
     */
    @GET("beta/member/sns")
    Call<SnsLinkageListResponser> snsLinkageList();

    /**
     * 캠페인 신청
     */
    @POST("v2/campaign/apply/{campaignId}")
    Call<TryFreeApplicationResponser> applyCampaign(@Path("campaignId") Long campaignId, @Body CampaignApplicationForm campaignApplicationForm);

    /**
     * The argument named type is what fills {brandId}.
     */
    @POST("beta/brand/followers/{brandId}")
    Call<FollowerListResponser> brandFollowers(@Path("brandId") String type, @Body Map<String, String> params);

    /**
     * As with brandFollowers, the argument named type fills {memberId}.
     */
    @POST("beta/followers/{memberId}")
    Call<FollowerListResponser> memberFollowerList(@Path("memberId") String type, @Body Map<String, String> params);

    @POST("beta/ask/list")
    Call<AskListResponser> askList(@Body Map<String, String> params);

    /**
     * Each key of the PartMap becomes a part name, and its RequestBody supplies that part's
     * content and media type, so callers build every part themselves.
     */
    @Multipart
    @POST("beta/ask/submission")
    Call<CommonResponser> askSubmission(@PartMap Map<String, RequestBody> params);


    /**
     * 선정결과 확인하는 리스트 조회
     */
    @GET("beta/campaign/selection/{campaignId}/{unit}/{campaignApplyId}")
    Call<EditorListResponser> editorList(@Path("campaignId") Long campaignId, @Path("unit") int pageSize, @Path("campaignApplyId") String pageNo);

    @GET("beta/campaign/result/campaign/{campaignId}")
    Call<CampaignStatusResponser> campaignStatus(@Path("campaignId") Long campaignId);

    /**
     * Takes a primitive long, so passing a null Long throws NullPointerException at unboxing
     * before any request is made.
     */
    @GET("v1/campaign/{campaignId}/applicable")
    Call<CommonResponser> checkCampaignApplicable(@Path("campaignId") long campaignId);

    /**
     * Uses the same path as applyCampaign, and the HTTP method decides the action: GET fetches the
     * form and POST submits it.
     */
    @GET("v2/campaign/apply/{campaignId}")
    Call<CampaignApplicationFormResponser> getCampaignApplicationForm(@Path("campaignId") Long campaignId);


    /**
     * The {campaignId} segment sits before a fixed web suffix, unlike the other campaign paths.
     */
    @GET("v1/campaign/detail/{campaignId}/web")
    Call<CampaignDetailResponser> campaignDetail(@Path("campaignId") Long campaignId);

    /**
     * 팔로잉 멤버 조회
     */
    @POST("beta/myfollowers")
    Call<FollowerListResponser> followingMembers(@Body Map<String, String> params);
}
