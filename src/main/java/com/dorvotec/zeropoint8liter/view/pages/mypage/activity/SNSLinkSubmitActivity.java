/*
 * Lets the user tie a social-network post to a review and submit it. onCreate reads the review and
 * network details from the launching intent, posts the review to that network, and sets up two
 * submit modes chosen by a radio group. In link mode the user pastes a URL. In feed mode recent
 * feeds are fetched after a two-second delay into a horizontal list, and a tap stores the chosen
 * Feed. On completion, Instagram posts go through checkPrivateAccount and checks on author id,
 * text length and a required hashtag. Other networks only need the URL to answer with a 2xx or
 * redirect status, and a passing result is sent to the server before the sharing screen opens.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.SnsLinkageManager;
import com.dorvotec.zeropoint8liter.model.snslinker.Feed;
import com.dorvotec.zeropoint8liter.model.snslinker.ISnsLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.SnsApiWrapper;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.InstagramLinker;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.ReviewShareInfo;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewResult;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewCompleteRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.SharingReviewActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.ImageInListItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SNSLinkSubmitActivity extends BaseActivity {

    /**
     * Intent extra keys read by loadIntentExtras. EXTRA_SNS must be present, because snsCode is
     * dereferenced when the default mode is chosen. shareReviewToSns also reads tags from the
     * EXTRA_SHARE_URL value.
     */
    public static final String EXTRA_REVIEW_ID = "EXTRA_REVIEW_ID";
    public static final String EXTRA_PRODUCT_NAME_WITH_BRAND = "EXTRA_PRODUCT_NAME_WITH_BRAND";
    public static final String EXTRA_SHARE_URL = "EXTRA_SHARE_URL";
    public static final String EXTRA_SNS = "EXTRA_SNS";
    public static final String EXTRA_SNS_ID = "EXTRA_SNS_ID";
    public static final String  EXTRA_SNS_ACCESS_TOKEN = "EXTRA_SNS_ACCESS_TOKEN";
    public static final String EXTRA_REVIEW_SHARE_INFO = "EXTRA_REVIEW_SHARE_INFO";

    @BindView(R.id.action_bar)
    SubActionBar subActionBar;

    /* 리뷰 타이틀 */
    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    /* SNS 리뷰 */
    @BindView(R.id.tv_submit_sns_review_photo)
    TextView tvSubmitSnsReviewPhoto;

    /* 공유된 링크 제출 */
    @BindView(R.id.tv_submit_shared_review_link)
    TextView tvSubmitSharedReviewLink;

    /* 제출 버튼 그룹 */
    @BindView(R.id.rg_submit_feed_url)
    RadioGroup rgSubmitFeedUrl;

    /* 공유된 링크 제출 버튼 */
    @BindView(R.id.rb_submit_url)
    RadioButton rbSubmitUrl;

    /* 최근 SNS 피드 적용 버튼 */
    @BindView(R.id.rb_select_feed)
    RadioButton rbSelectFeed;

    /* 공유된 링크 입력 필드 */
    @BindView(R.id.et_paste_review_url)
    EditText etPasteReviewUrl;

    /* 최근 SNS 피드 불러오기 */
    @BindView(R.id.bt_load_sns_recent_feed)
    TextView btLoadSnsRecentFeed;

    /* 최근 SNS 피드 목록 */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /* 최근 SNS 피드 보이지 않을때 */
    @BindView(R.id.tv_no_show_recent_feed_message)
    TextView tvNoShowRecentFeedMessage;

    /**
     * Holds one ImageInListItem per fetched feed. Each item carries its Feed as the extra, so the
     * click action can recover it into selectedFeed.
     */
    private ImageInListItemAdapter adapter;

    /**
     * Review being submitted, read from the intent with -1 as the fallback. It goes to the server
     * request, the state-change event and the sharing screen.
     */
    private Long reviewId;
    private ApiEnums.SnsCode snsCode;
    /**
     * Account id that a feed's author id must equal in the Instagram check. When it is null or
     * empty, every feed is rejected.
     */
    private String snsId;
    private String snsAccessToken;

    /**
     * Network-specific client picked from snsCode by SnsApiWrapper. It stays null when no network
     * was passed in.
     */
    private ISnsLinker snsLinker;

    /**
     * Share data from the intent. Its tags are sent when posting and copied onto the server's
     * ShareUrl before the sharing screen opens.
     */
    private ShareUrl shareUrl;

    /* 최근 SNS 피드 목록에서 선택된 피드 */
    private Feed selectedFeed;

    private SnsLinkageManager snsLinkageManager;

    /**
     * When present, replaces the share info that ShareUtil would otherwise build from shareUrl and
     * snsCode.
     */
    private ReviewShareInfo reviewShareInfo;

    /**
     * ButterKnife.bind must come before loadIntentExtras, which writes to the bound views. Sharing
     * runs last so that snsCode and snsLinker are already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SNSLinkSubmitActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sns_link_submit);
        ButterKnife.bind(this);

        snsLinkageManager = SnsLinkageManager.getInstance(getApplicationContext());

        loadIntentExtras();

        shareReviewToSns();
    }

    /**
     * Clears any loading indicator still showing whenever the screen returns to the front, for
     * example after the network app used for posting is left.
     */
    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SNSLinkSubmitActivity");
        super.onResume();
        hideLoading();
    }

    /**
     * Resetting selectedFeed means a feed picked in feed mode is never submitted after switching
     * to link mode. The next feed submit needs a fresh tap.
     */
    private void switchSubmitMode(int checkedId) {
        selectedFeed = null;

        //적용하기
        if(checkedId == R.id.rb_submit_url) {
            etPasteReviewUrl.setVisibility(View.VISIBLE);

            btLoadSnsRecentFeed.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvNoShowRecentFeedMessage.setVisibility(View.GONE);
        }
        //불러오기
        else {
            // Entering feed mode starts a fetch at once. This includes the initial check made in
            // loadIntentExtras.
            loadRecentFeeds();

            etPasteReviewUrl.setVisibility(View.GONE);

            btLoadSnsRecentFeed.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoShowRecentFeedMessage.setVisibility(View.VISIBLE);
        }
    }

    /* 최근 SNS 피드 불러오기 */
    @OnClick(R.id.bt_load_sns_recent_feed)
    synchronized void clickLoadSnsRecentFeed() {
        snsLinkageManager.getSnsLinkageInfo(snsCode)
                .subscribe((SnsLinkageInfo linkageInfo) ->
                {
                    if(linkageInfo == null)
                    {
                        hideLoading();
                        AlertUtil.show(this, String.format(getString(R.string.sns_link_submit_required_connect_sns), snsCode.name()), v -> {
                            startActivityWithAnim(new Intent(this, SnsLinkageActivity.class));
                        });
                    }
                    else
                    {
                        if (!SnsLinkageManager.isLinkaged(linkageInfo)) {
                            hideLoading();
                            AlertUtil.show(this, String.format(getString(R.string.sns_link_submit_required_connect_sns_linked), snsCode.name()), v -> {
                                startActivityWithAnim(new Intent(this, SnsLinkageActivity.class));
                            });
                            return;
                        }
                        if(linkageInfo.getAccessToken() == null) {
                            hideLoading();
                            AlertUtil.show(this, String.format(getString(R.string.sns_link_submit_required_login), snsCode.name()), v -> {
                                startActivityWithAnim(new Intent(this, SnsLinkageActivity.class));
                            });
                            return;
                        }
                        loadRecentFeeds();
                    }
                }, error -> {
                    hideLoading();
                    AlertUtil.show(this, String.format(getString(R.string.sns_link_submit_required_connect_sns), snsCode.name()), v -> {
                        startActivityWithAnim(new Intent(SNSLinkSubmitActivity.this, SnsLinkageActivity.class));
                    });
                });
    }

    /* 완료 */
    @OnClick(R.id.bt_right_action)
    void clickComplete() {
        // The URL and the message shown when it is blank both depend on the checked mode. In feed
        // mode the URL is null until a feed is tapped.
        final String url;
        final String alertMessage;
        //적용하기
        if(rbSubmitUrl.isChecked()) {
            url = etPasteReviewUrl.getText().toString().trim();
            alertMessage = getString(R.string.sns_link_submit_url_should_enter);
        }
        //불러오기
        else {
            url = (selectedFeed == null ? null : selectedFeed.getFeedUrl());
            alertMessage = getString(R.string.sns_link_submit_not_select_feed_message);
        }

        // Every failure path below calls hideLoading before showing its alert, and success hides
        // it in submitReview.
        showLoading(false);

        //Instagram
        if(snsCode.equals(ApiEnums.SnsCode.INSTAGRAM) && snsLinker instanceof InstagramLinker) {
            InstagramLinker instagramLinker = (InstagramLinker)snsLinker;

            ((InstagramLinker)snsLinker).checkPrivateAccount(url, isPrivate -> {
                if(isPrivate) {
                    hideLoading();
                    AlertUtil.show(SNSLinkSubmitActivity.this, R.string.sns_link_submit_url_valid_message);
                    return;
                }

                // Checks are applied in order: author, then text length, then hashtag. The first
                // failure alerts and stops, and only a feed that passes all three is submitted.
                Action1<Feed> action = (Feed feed) -> {
                    if(feed == null) {
                        hideLoading();
                        AlertUtil.show(SNSLinkSubmitActivity.this, R.string.sns_link_submit_url_valid_message);
                        return;
                    }

                    boolean validate = false;
                    do {
                        //작가 아이디 확인
                        if(TextUtils.isEmpty(snsId) || !snsId.equals(feed.getAuthorId()))
                        {
                            String authorText = getString(snsCode.getStringResId());
                            hideLoading();
                            AlertUtil.show(SNSLinkSubmitActivity.this, String.format(getString(R.string.sns_capture_not_me_mqs), authorText, authorText));
                            return;
                        }

                        //30자 미만 텍스트 확인
                        if(!TextUtils.isEmpty(feed.getText()) && feed.getText().length() < 30) {
                            hideLoading();
                            AlertUtil.show(SNSLinkSubmitActivity.this, String.format(getString(R.string.sns_link_submit_not_valid_reason)));
                            return;
                        }

                        //해시태그 확인
                        if(!ListUtil.isEmpty(feed.getTags())) {
                            String orignalTag = getString(R.string.sns_link_submit_required_hashtag);
                            for(String tag : feed.getTags()) {
                                //대소문자 구분 안함
                                if(orignalTag.equalsIgnoreCase(tag)) {
                                    validate = true;
                                    break;
                                }
                            }
                            if(!validate) {
                                hideLoading();
                                AlertUtil.show(SNSLinkSubmitActivity.this, String.format(getString(R.string.sns_link_submit_not_valid_reason)));
                                return;
                            }
                        }

                    } while(false);

                    // Submits the feed's own post URL and video URL, not the text typed into the
                    // field.
                    submitReview(feed.getFeedUrl(), feed.getVideoUrl());
                };


                //최근 SNS 피드를 직접 선택
                if(selectedFeed != null) {
                    action.call(selectedFeed);
                }
                //공유된 url 선택
                else
                    instagramLinker.getMediaInfo(url, (Feed feed) ->
                    {
                        action.call(feed);
                    });
            });
        }
        //Instagram 이외
        else {
            //url 확인
            checkUrlReachable((Boolean valid) ->
            {
                if(!valid)
                    return;

                submitReview(url, null);
            }, url, alertMessage);
        }

    }

    /* 뒤로가기 */
    @OnClick(R.id.bt_left_action)
    public void clickBack() {
        finishWithAnim();
    }

    /**
     * If the intent is null, snsCode stays null and the snsCode.equals check at the end will
     * throw.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if(intent != null) {
            reviewId = LongUtil.valueOf(intent.getLongExtra(EXTRA_REVIEW_ID, -1));
            tvProductName.setText(intent.getStringExtra(EXTRA_PRODUCT_NAME_WITH_BRAND));
            shareUrl = (ShareUrl)intent.getSerializableExtra(EXTRA_SHARE_URL);
            snsCode = (ApiEnums.SnsCode)intent.getSerializableExtra(EXTRA_SNS);
            snsId = intent.getStringExtra(EXTRA_SNS_ID);
            snsAccessToken = intent.getStringExtra(EXTRA_SNS_ACCESS_TOKEN);
            reviewShareInfo = (ReviewShareInfo)intent.getSerializableExtra(EXTRA_REVIEW_SHARE_INFO);
            initSnsLinker();
        }

        adapter = new ImageInListItemAdapter();
        adapter.setItemClickAction((ImageInListItem item) ->
        {
            selectedFeed = (Feed)item.getExtra();
        });

        // Feeds scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // The listener is set before check() is called below, so the initial selection already
        // runs switchSubmitMode.
        rgSubmitFeedUrl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchSubmitMode(checkedId);
            }
        });

        //Wechat은 최근 SNS 피드 불가
        if(snsCode.equals(ApiEnums.SnsCode.WECHAT)) {
            rgSubmitFeedUrl.check(R.id.rb_submit_url);
            rbSelectFeed.setVisibility(View.GONE);
        }
        else
            rgSubmitFeedUrl.check(R.id.rb_select_feed);
    }

    private void initSnsLinker()
    {
        if(snsCode != null) {
            snsLinker = SnsApiWrapper.getInstance(this).getSnsLinker(snsCode);
            applySnsLabels();
        }
    }

    /**
     * Inserts the network's display name into each label format, the field hint and the load
     * button text.
     */
    private void applySnsLabels() {
        String name = getString(snsCode.getStringResId());
        tvSubmitSnsReviewPhoto.setText(String.format(getString(R.string.sns_link_submit_photo), name));
        tvSubmitSharedReviewLink.setText(String.format(getString(R.string.sns_link_submit_link), name));
        etPasteReviewUrl.setHint(String.format(getString(R.string.sns_link_submit_submit_link_hint), name));
        btLoadSnsRecentFeed.setText(String.format(getString(R.string.sns_link_submit_load), name));
        tvNoShowRecentFeedMessage.setText(String.format(getString(R.string.sns_link_submit_no_content), name));
    }

    /**
     * Does nothing when checkInstallation reports false. Otherwise it posts with either the
     * passed-in or the built share info, plus shareUrl's tags, so shareUrl must be non-null here.
     * Two callbacks only hide loading. The third shows a failure alert and closes the screen once
     * that alert is dismissed.
     */
    private void shareReviewToSns() {
        if(!ShareUtil.checkInstallation(this, snsCode)) {
            return;
        }

        ReviewShareInfo info;
        if (reviewShareInfo != null) {
            info = reviewShareInfo;
        }
        else {
            info = ShareUtil.getShareReviewInfo(shareUrl, snsCode);
        }

        snsLinker.postFeed(this, info.getTitle(), info.getDescription(), info.getUrl(), info.getImageUrl(), shareUrl.getTags(),
                result -> {
                    hideLoading();
                },
                result -> {
                    hideLoading();
                },
                result -> {
                    hideLoading();
                    AlertUtil.show(this, String.format(getString(R.string.sns_share_failed), snsCode.name()))
                            .setOnDismissListener(dialogInterface -> {
                                finishWithAnim();
                            });
                });
    }

    /* SNS 최근 피드 불러오기 */
    private void loadRecentFeeds() {
        // The fetch runs two seconds later on the Timer's thread, and the timer is cancelled
        // inside the task so it runs only once. Up to 15 feeds are requested. The adapter is
        // cleared and refilled on the UI thread, and null feeds leave the list empty.
        showLoading();

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                snsLinker.fetchRecentFeeds(15, feeds -> {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.clear();

                            if (feeds != null) {
                                for (Feed feed : feeds) {
                                    ImageInListItem item = new ImageInListItem(feed.getImageUrl());
                                    item.setUsePressedImg(true);
                                    item.setExtra(feed);
                                    adapter.addItem(item);
                                }

                                hideLoading();
                            }
                            else {
                                hideLoading();
                            }
                        }
                    });
                });
            }
        };
        timer.schedule(task, 2000L);
    }


    /**
     * On a blank URL it alerts and reports false at once. Otherwise it opens a connection on an io
     * thread and classifies the response code. The result is delivered on the main thread, with an
     * alert shown when the URL is unreachable.
     */
    private void checkUrlReachable(Action1<Boolean> callback, String url, final String blankMessage) {
        //url이 빈 값일 경우 실패 처리
        if(TextUtils.isEmpty(url)) {
            hideLoading();
            AlertUtil.show(SNSLinkSubmitActivity.this, blankMessage);

            if(callback != null)
                callback.call(false);
        }
        //빈값이 아닌경우, 응답 코드로 Reachable 체크
        else {
            Action1<Boolean> action = (Boolean reachable) -> {
                //실패
                if(!reachable){
                    hideLoading();
                    AlertUtil.show(SNSLinkSubmitActivity.this, R.string.sns_link_submit_url_valid_message);
                }
                if(callback != null)
                    callback.call(reachable);
            };

            // The network call needs a background thread. The result is moved back to the main
            // thread below before any UI is touched.
            Observable.just(null).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe((Object t) ->
            {
                boolean succeeded = false;
                int code = 0;
                HttpURLConnection connection = null;

                try {

                    // Connecting may wait up to 20 seconds before failing.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                    connection.setConnectTimeout(20000);
                    connection.connect();
                    code = connection.getResponseCode();

                } catch (Exception e) {
                    //실패 결과는 finally에서 전달
                    return;
                } finally {

                    if (connection != null)
                        connection.disconnect();

                    // Worked cases: 200 gives true, 302 gives true and 404 gives false. An
                    // exception leaves code at 0, which falls to default and also gives false.
                    if (action != null) {

                        switch (code) {
                            case HttpURLConnection.HTTP_MULT_CHOICE: //300
                            case HttpURLConnection.HTTP_MOVED_PERM: //301
                            case HttpURLConnection.HTTP_MOVED_TEMP: //302
                            case HttpURLConnection.HTTP_SEE_OTHER:  //303
                            case 307: // HttpURLConnection.HTTP_TEMP_REDIRECT
                            case 308: //HttpURLConnection.HTTP_PERM_REDIRECT
                                succeeded = true;
                                break;

                            default:
                                succeeded = code >= 200 && code < 300;
                                break;
                        }

                        final boolean finalResult = succeeded;
                        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe((Object t2) ->
                        {
                            action.call(finalResult);
                        });
                    }
                }
            });
        }
    }

    /**
     * Sends the review id, network, post URL and optional video URL. The video URL is null outside
     * the Instagram path.
     */
    private void submitReview(String sharedUrl, String videoUrl) {
        ReviewCompleteRequester requester = new ReviewCompleteRequester(getApplicationContext());
        requester.setReviewId(reviewId);
        requester.setSnsCode(snsCode);
        requester.setSharedUrl(sharedUrl);
        requester.setVideoUrl(videoUrl);

        // On success the screen closes and a SUBMISSION state event is broadcast. The sharing
        // screen then opens with the ShareUrl returned by the server.
        requestApi(requester, (CommonResult result) -> {
            hideLoading();
            finishWithAnim();

            RxBus.send(new ReviewStateChangedEvent(ApiEnums.ReviewWritingStatus.SUBMISSION, true, reviewId));
            openSharingScreen(((ReviewResult)result).getShareUrl());
        }, result -> {
            // Errors not taken by handleServerError get a dialog that closes this screen when
            // dismissed.
            if(!handleServerError(result)) {
                hideLoading();
                showServerErrorDialog(SNSLinkSubmitActivity.this, result.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

    /**
     * The server's ShareUrl does not carry the caller's tags, so they are copied over when the
     * intent had a ShareUrl. The flags reuse an existing sharing screen instead of stacking a new
     * one.
     */
    private void openSharingScreen(ShareUrl shareUrl) {
        Intent intent = new Intent(this, SharingReviewActivity.class);

        intent.putExtra("EXTRA_TITLE", subActionBar.getTitle());
        intent.putExtra("EXTRA_SNS_NAME", getString(snsCode.getStringResId()));
        intent.putExtra("EXTRA_REVIEW_ID", reviewId);

        if(this.shareUrl != null)
            shareUrl.setTags(this.shareUrl.getTags());

        intent.putExtra("EXTRA_SHARE_URL", shareUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivityWithAnim(intent);
    }

    /**
     * Records the start time for the performance trace before the normal start.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SNSLinkSubmitActivity");
        super.onStart();
    }
}
