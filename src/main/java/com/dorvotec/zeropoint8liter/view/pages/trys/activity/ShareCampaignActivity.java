/*
 * Shows the share screen for a campaign and reports a completed share to the server. onCreate
 * reads the campaign result from the intent, inflates the share buttons for the service country
 * and loads the campaign images. Each button click stores a network code in snsCode and calls
 * share(). For Facebook, the SDK reports the outcome through callbackManager, which needs
 * onActivityResult, and success runs the submitShare Observable. For the other networks the
 * external app is opened and the submission waits on resumeSubject, which onResume fires once when
 * the user comes back. Both paths close the screen when the submission finishes.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.campaign.TryFreeApplicationResult;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.campaign.SharedCampaignSubmissionRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.firebase.perf.metrics.AppStartTrace;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ShareCampaignActivity extends BaseActivity {

    @BindView(R.id.tv_tip_msg)      TextView tvTipMsg;
    @BindView(R.id.iv_bg)           ImageView ivBg;
    @BindView(R.id.iv_thumbnail)    ImageView ivThumbnail;
    @BindView(R.id.tv_title)        TextView tvTitle;

    /**
     * Assigned in setupViews from the "EXTRA_CAMPAIGN_APPLICATION_RESULT" extra; every later use
     * expects it to be set.
     */
    private TryFreeApplicationResult campaignResult;
    /**
     * Collects the Facebook SDK share results; it only gets them if onActivityResult forwards
     * them.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * One-shot signal for the return from an external share app: onResume emits a single null and
     * then completes it.
     */
    private PublishSubject<Void> resumeSubject = PublishSubject.create();
    /**
     * Receives the Facebook submission result; share() replaces it on each Facebook success, and
     * onDestroy unsubscribes it.
     */
    private Subscriber submissionSubscriber = createSubmissionSubscriber();

    /**
     * Completion hides loading and closes the screen, while an error only hides loading so the
     * user stays and can try again; the single null from onNext carries no data.
     */
    private Subscriber createSubmissionSubscriber() {
        return new Subscriber<Void>() {
        @Override
        public void onCompleted() {
            hideLoading();
            closeWithTransition();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }

        @Override
        public void onNext(Void result) {

        }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the create time for the performance trace, then does the normal creation.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.ShareCampaignActivity");     super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_campaign);
        ButterKnife.bind(this);

        // setupViews must run before the analytics call, because it is what assigns
        // campaignResult.
        setupViews();
        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_SHAREFRORM_01", "0404", campaignResult.getCampaignId(), null);
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.ShareCampaignActivity");     super.onResume();
        // hasObservers is true only after a non-Facebook share subscribed, so a plain resume (such
        // as the first one after onCreate) leaves the subject open; completing it right after the
        // emission makes the subscriber run only once.
        if(resumeSubject != null && resumeSubject.hasObservers() && !resumeSubject.hasCompleted()) {
            resumeSubject.onNext(null);
            resumeSubject.onCompleted();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the FacebookCallback passed in share() would never be called.
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the submission subscriber from getting results after the activity is gone.
        if(submissionSubscriber != null && !submissionSubscriber.isUnsubscribed()) {
            submissionSubscriber.unsubscribe();
            submissionSubscriber = null;
        }
        // A null subject makes the null check in onResume skip the emission after destroy.
        resumeSubject = null;
    }

    /**
     * Back behaves exactly like the close button.
     */
    @Override
    public void onBackPressed() {
        clickToolbar();
    }

    @OnClick(R.id.btn_close)
    void clickToolbar() {
        hideLoading();
        closeWithTransition();
    }

    /**
     * Each click handler stores its network code in the shared snsCode field, which share() and
     * its deferred callbacks then read.
     */
    public void onClickFacebook(View v) {
        snsCode = ApiEnums.SnsCode.FACEBOOK;
        share();
    }

    public void onClickKakaoTalk(View v){
        snsCode = ApiEnums.SnsCode.KAKAOTALK;
        share();
    }

    public void onClickLine(View v){
        snsCode = ApiEnums.SnsCode.LINE;
        share();
    }

    public void onClickTwitter(View v){
        snsCode = ApiEnums.SnsCode.TWITTER;
        share();
    }

    public void onClickWhatsApp(View v){
        snsCode = ApiEnums.SnsCode.WHATSAPP;
        share();
    }

    public void onClickWeChat(View v){
        snsCode = ApiEnums.SnsCode.WECHAT;
        share();
    }

    public void onClickWeChatMoment(View v){
        snsCode = ApiEnums.SnsCode.WECHATMOMENT;
        share();
    }

    public void onClickWeibo(View v){
        snsCode = ApiEnums.SnsCode.WEIBO;
        share();
    }

    public void onClickQQ(View v){
        snsCode = ApiEnums.SnsCode.QQ;
        share();
    }


    /**
     * Facebook shares through the SDK and submits only on a success callback; cancel and error do
     * nothing. Other networks share only if the app is installed, and submit after the user
     * returns. The two analytics events at the end are logged in every case, even when nothing was
     * shared.
     */
    void share(){
        if(snsCode.equals(ApiEnums.SnsCode.FACEBOOK)){
            ShareUrl shareUrl = campaignResult.getShareUrl();
            ShareUtil.facebook(this,
                shareUrl.getFacebook().getTitle(),
                shareUrl.getFacebook().getDescription(),
                shareUrl.getFacebook().getUrl(),
                shareUrl.getFacebook().getImageUrl(), shareUrl.getTags(),
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override public void onSuccess(Sharer.Result result) {
                        // A new subscriber is made for each submission, because an earlier one may
                        // already have finished and been unsubscribed.
                        submissionSubscriber = createSubmissionSubscriber();
                        submitShare(snsCode).subscribe(submissionSubscriber);
                    }
                    @Override public void onCancel() {}
                    @Override public void onError(FacebookException error) {}
                });
        }else{
            if(ShareUtil.checkInstallation(this, snsCode)){
                //소셜앱이 깔려있는지 취크한다.
                if(ShareUtil.share(this, snsCode, campaignResult.getShareUrl(), "CampaignDetail", String.valueOf(campaignResult.getCampaignId()))){
                    // The submission waits until onResume fires the subject. The same action is
                    // used for success and failure, so the screen closes even when the request
                    // fails.
                    resumeSubject.subscribe(aVoid -> {
                        SharedCampaignSubmissionRequester requester = new SharedCampaignSubmissionRequester(getApplicationContext(), campaignResult.getCampaignId(), snsCode, ShareUtil.getShareMessageId(campaignResult.getShareUrl(), snsCode));
                        Action1<CommonResult> action = result -> {
                            hideLoading();
                            closeWithTransition();
                        };
                        requestApi(requester, action, action);
                    });
                }
            }
        }
        // Turns the network code into its analytics event name, for example LINE becomes
        // "TRYFREE_LINE_01"; a code not listed here leaves type null.
        String type = null;
        switch (snsCode) {
            case FACEBOOK:
                type = "TRYFREE_FACEBOOK_01";
                break;
            case KAKAOTALK:
                type = "TRYFREE_KAKAO_01";
                break;
            case LINE:
                type = "TRYFREE_LINE_01";
                break;
            case TWITTER:
                type = "TRYFREE_TWITTER_01";
                break;
            case WHATSAPP:
                type = "TRYFREE_WHATSAPP_01";
                break;
            case WECHAT:
                type = "TRYFREE_WECHAT_01";
                break;
            case WECHATMOMENT:
                type = "TRYFREE_WECHATMOMENT_01";
                break;
            case WEIBO:
                type = "TRYFREE_WEIBO_01";
                break;
            case QQ:
                type = "TRYFREE_QQ_01";
                break;
        }
        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), type, "0404", campaignResult.getCampaignId(), null);
        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_APPLY_01", "0404", campaignResult.getCampaignId(), null);

    }

    private ApiEnums.SnsCode snsCode;

    /**
     * Picks the share button layout by service country: KR, CN and SG each have their own, and any
     * other country gets the default.
     */
    private void setupViews() {
        ApiEnums.Country c = LocaleServiceManager.getInstance(this).getServiceCountry();
        int layoutResId;
        if (c.equals(ApiEnums.Country.KR)) {
            layoutResId = R.layout.layout_share_buttons_kr;
        } else if (c.equals(ApiEnums.Country.CN)) {
            layoutResId = R.layout.layout_share_buttons_cn;
        } else if (c.equals(ApiEnums.Country.SG)) {
            layoutResId = R.layout.layout_share_buttons_sg;
        } else {
            layoutResId = R.layout.layout_share_buttons_default;
        }
        LinearLayout l = (LinearLayout)findViewById(R.id.sharing_cont);
        // Inflating with attachToRoot false and then calling addView gives the buttons layout
        // params from the container and adds them exactly once.
        l.addView(getLayoutInflater().inflate(layoutResId, l, false));
        // Must come before loadImages, which reads every value from campaignResult.
        campaignResult = getIntent().getParcelableExtra("EXTRA_CAMPAIGN_APPLICATION_RESULT");
        loadImages();
    }

    /**
     * Each image loads only when its URL is not empty, so an empty URL keeps whatever image the
     * layout sets. The bitmaps are applied by hand in SimpleTarget callbacks. The title is
     * replaced only when the campaign name is not empty.
     */
    private void loadImages() {
        if(!TextUtils.isEmpty(campaignResult.getCampaignBgImageUrl())) {
            Glide.with(this)
                .load(campaignResult.getCampaignBgImageUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivBg.setImageBitmap(resource);
                    }
                });
        }
        if(!TextUtils.isEmpty(campaignResult.getCampaignThumbnailImageUrl())) {
            Glide.with(this)
                .load(campaignResult.getCampaignThumbnailImageUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivThumbnail.setImageBitmap(resource);
                    }
                });
        }
        tvTipMsg.setText(Html.fromHtml(getString(R.string.share_campaign_tip)));
        if(!TextUtils.isEmpty(campaignResult.getCampaignName())) {
            tvTitle.setText(campaignResult.getCampaignName());
        }
    }


    /**
     * Nothing runs until something subscribes. It then shows loading and sends the submission
     * request. Success emits one null and completes; the subscriber's onCompleted hides loading
     * and closes the screen. Failure emits a null and then an error, hides loading, and shows the
     * server error dialog unless handleServerError already dealt with the error.
     */
    private Observable<Void> submitShare(ApiEnums.SnsCode snsCode) {
        return Observable.create(subscriber -> {
            showLoading();
            requestApi(
                new SharedCampaignSubmissionRequester(getApplicationContext(),
                    campaignResult.getCampaignId(), snsCode,
                    ShareUtil.getShareMessageId(campaignResult.getShareUrl(), snsCode)
                ),
                result -> {
                    // Results that arrive after unsubscribe are dropped instead of being
                    // delivered.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                },
                result -> {
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                        subscriber.onError(new Throwable());
                    }
                    hideLoading();
                    if(!handleServerError(result)) {
                        showServerErrorDialog(ShareCampaignActivity.this, result.getErrorMessage());
                    }
                }
            );
        });
    }

    /**
     * Finishes the activity with no enter animation (0) and a raw animation resource id as the
     * exit animation.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(0, 2130771986);
    }

    @Override
    protected void onStart() {
        // Records the start time for the performance trace before the normal start.
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.ShareCampaignActivity");     super.onStart();
    }
}
