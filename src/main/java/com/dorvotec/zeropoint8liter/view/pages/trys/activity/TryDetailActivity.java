/*
 * Shows one try campaign on top of ProductDetailActivity. setupComponents reads the campaign ID,
 * and requestDetail loads the campaign into campaignDetail once the member is logged in. loadData
 * then picks the label and the generated-ID tag for the black and white bottom buttons from the
 * try-now flag, stock, remaining seconds, countdown seconds and applied state. The click handlers
 * read that tag back to pick an action: the apply flow, buy, the product or promotion site, or the
 * editor results. Most handlers dereference campaignDetail, so they rely on the detail having
 * loaded. Profile-edit results and out-of-stock events update it in place.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.OutOfStockEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignDetail;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.campaign.CampaignApplicableCheckRequster;
import com.dorvotec.zeropoint8liter.network.requester.campaign.SharedCampaignSubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.LikeRequester;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactList;
import com.dorvotec.zeropoint8liter.v2.network.requester.react.ReactListRequester;
import com.dorvotec.zeropoint8liter.v2.network.requester.trys.TryDetailRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity;
import com.dorvotec.zeropoint8liter.view.dialog.ShareSnsDialog;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ProductDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.component.MultipleOptionPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.PurchaseQuantityPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.SubjectiveOptionPresenter;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class TryDetailActivity extends ProductDetailActivity {

    /**
     * Each ID is generated once per process by View.generateViewId, which does not clash with aapt
     * resource IDs. The IDs are only ever stored as tags on the two bottom buttons; they are never
     * assigned as real view IDs.
     */
    private static final int applyButtonId = View.generateViewId();
    private static final int startButtonId = View.generateViewId();
    private static final int endedButtonId = View.generateViewId();
    private static final int tryNowButtonId = View.generateViewId();

    /**
     * Tags for try-free campaigns that have ended; setBuyButton and setAffiliateButton choose
     * between these and the try-now set below.
     */
    private static final int tryFreeSeeMoreButtonId = View.generateViewId();
    private static final int tryFreeAffiliateButtonId = View.generateViewId();
    private static final int tryFreeBuyButtonId = View.generateViewId();

    /**
     * Try-now counterparts, used when a try-now campaign is out of stock or its time is up; only
     * the analytics event names differ.
     */
    private static final int tryNowSeeMoreButtonId = View.generateViewId();
    private static final int tryNowAffiliateButtonId = View.generateViewId();
    private static final int tryNowBuyButtonId = View.generateViewId();

    /**
     * A null campaignId leaves the extra out, so setupComponents reads the -1 default and
     * campaignId stays null.
     */
    public static Intent newIntent(Context packageContext, Long campaignId) {
        final Intent intent = new Intent(packageContext, TryDetailActivity.class);
        if (campaignId != null) {
            intent.putExtra("EXTRA_CAMPAIGN_ID", campaignId);
        }
        return intent;
    }

    /**
     * With openEditor true, setupComponents opens EditorResultActivity right away, before the
     * detail request finishes.
     */
    public static Intent newIntent(Context packageContext, Long campaignId, boolean openEditor) {
        final Intent intent = new Intent(packageContext, TryDetailActivity.class);
        if (campaignId != null) {
            intent.putExtra("EXTRA_CAMPAIGN_ID", campaignId);
        }
        if (openEditor) {
            intent.putExtra("EXTRA_MOVE_EDITOR", true);
        }
        return intent;
    }

    /**
     * The redirect flag reaches TryDetailRequester through requestDetail. If the response carries
     * the redirect code and a sales ID, this page finishes and opens the item detail instead.
     */
    public static Intent newIntent(Context packageContext, Long campaignId, boolean needToRedirectSalesId, Long salesId) {
        final Intent intent = new Intent(packageContext, TryDetailActivity.class);
        if (campaignId != null) {
            intent.putExtra("EXTRA_CAMPAIGN_ID", campaignId);
        }
        if (needToRedirectSalesId) {
            intent.putExtra("EXTRA_REDIRECT_BUY_DETAIL_PAGE", true);
        }
        return intent;
    }

    // 캠페인 데이터
    private Long campaignId;
    /**
     * Null until the first successful detail response, and replaced on each later one;
     * clickBlackButton, checkBlacklist and setupAppBarListener dereference it without a null
     * check.
     */
    private CampaignDetail campaignDetail;

    /**
     * Share is available in every campaign state; it does not look at the button tags.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.share_button)
    void clickShareButton() {
        shareCampaign();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.white_button)
    void clickWhiteButton(View v) {
        // The tag must be an Integer, which the show...WithTag helpers set when loadData labels
        // the button. The cast unboxes it to compare against the generated IDs.
        int buttonId = (int) v.getTag();
        if (buttonId == endedButtonId) {
            // The ended try-free state is the only one that tags the white button with
            // endedButtonId.
            openEditor();
        } else if (buttonId == tryFreeAffiliateButtonId) {
            // Both affiliate branches open the same promotion site; only the logged event name
            // differs.
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_TO_AFFILITATES_01", "0404", campaignId, null);
            openPromotionSite();
        } else if (buttonId == tryNowAffiliateButtonId) {
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_TO_AFFILITATES_01", "0404", campaignId, null);
            openPromotionSite();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.black_button)
    void clickBlackButton(View v) {
        int buttonId = (int) v.getTag();
        if (buttonId == tryFreeBuyButtonId) {
            // The same numeric code goes to the Firebase log and to the site tracker post, so the
            // two records can be matched.
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_TO_BUY_01", "0404", campaignId, Integer.valueOf(52));
            AnalyticsWrapper.postSiteTracker(getApplicationContext(), 52, "0404", campaignId, null, null);
            // campaignDetail is non-null here because loadData sets these tags only after the
            // detail has loaded.
            startActivityWithAnim(ItemDetailActivity.newIntent(this, campaignDetail.getProductId(), null));
        } else if (buttonId == tryNowBuyButtonId) {
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_TO_BUY_01", "0404", campaignId, Integer.valueOf(52));
            AnalyticsWrapper.postSiteTracker(getApplicationContext(), 52, "0404", campaignId, null, null);
            startActivityWithAnim(ItemDetailActivity.newIntent(this, campaignDetail.getProductId(), null));
        } else if (buttonId == tryFreeSeeMoreButtonId) {
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_SEE_MORE_01", "0404", campaignId, Integer.valueOf(53));
            AnalyticsWrapper.postSiteTracker(getApplicationContext(), 53, "0404", campaignId, null, null);
            openProductSite();
        } else if (buttonId == tryNowSeeMoreButtonId) {
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_SEEMORE_01", "0404", campaignId, Integer.valueOf(53));
            AnalyticsWrapper.postSiteTracker(getApplicationContext(), 53, "0404", campaignId, null, null);
            openProductSite();
        } else if (buttonId == applyButtonId || buttonId == startButtonId || buttonId == tryNowButtonId) {
            // 응모 처리
            if (checkCanApply()) {
                // While the countdown runs, the button reads "coming soon", and clicking it offers
                // a brand follow or a share instead of applying.
                if (campaignDetail.getComingTimePerSecond() > 0) {
                    handleFollowOrShare();
                } else if (flSelectionsBg == null || flSelectionsBg.getVisibility() != View.GONE) {
                    if (validateSelections()) {
                        // Loading is hidden on success, and on errors that handleServerError does
                        // not consume.
                        showLoading();

                        // API 호출로 진행상황 체크
                        CampaignApplicableCheckRequster requester = new CampaignApplicableCheckRequster(this, campaignId);
                        // A successful applicability check means the member may apply now; the tag
                        // decides which entry event is logged.
                        requestApi(requester, result -> {
                            if (buttonId == startButtonId) {
                                AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_01", "0404", campaignId, null);
                            } else if (buttonId == tryNowButtonId) {
                                AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_01", "0404", campaignId, null);
                            }
                            // Opens CampaignApplicationActivity with the quantity and options
                            // currently chosen.
                            setupAppBarListener();
                            hideLoading();
                        }, result -> {
                            if (!handleServerError(result)) {
                                // The server can report "not started" even when the local
                                // countdown has reached zero; the result is then treated like the
                                // countdown case.
                                if (result.getErrorCode().equals(ServerResultCode.CAMPAIGN_IS_NOT_STARTED.toString())) {
                                    handleFollowOrShare();
                                } else {
                                    if (result.getErrorCode().equals(ServerResultCode.STOCK_IS_EMPTY.toString())) {
                                        // Broadcast so that onOutOfStockEvent, and other listeners
                                        // for the same campaign ID, set stock to 0 and redraw.
                                        RxBus.send(new OutOfStockEvent(campaignId, null));
                                    }
                                    showServerErrorDialog(TryDetailActivity.this, result.getErrorMessage());
                                }
                                hideLoading();
                            }
                        });
                    }
                } else {
                    showSelections();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's launch timing with the Firebase Performance start trace before
        // the superclass runs onCreate; onStart and onResume do the same.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity");
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 프로필 수정 결과
        if (resultCode == EditProfileActivity.RESULT_PROFILE && data != null) {
            // RESULT_PROFILE with a Profile extra is the profile edit result, requested from
            // checkTargetCode. Gender and children are copied into campaignDetail so the next
            // checkTargetCode sees them without reloading.
            Profile profile = (Profile) data.getSerializableExtra("EXTRA_PROFILE");
            if (profile != null) {
                campaignDetail.setGender(profile.getGender());
                campaignDetail.setChildren(profile.getChildren());
            }
        }
    }

    @Override
    protected void setupComponents() {
        Intent intent = getIntent();
        // The -1 default marks a missing extra. Any negative value leaves campaignId null, and
        // that null is then passed to the requester.
        long campaignId = intent.getLongExtra("EXTRA_CAMPAIGN_ID", -1);
        if (campaignId >= 0) {
            this.campaignId = campaignId;
        }
        // The editor opens before the detail request is sent, so the detail page loads underneath
        // it.
        if (intent.getBooleanExtra("EXTRA_MOVE_EDITOR", false)) {
            openEditor();
        }

        final boolean needToRedirect = intent.getBooleanExtra("EXTRA_REDIRECT_BUY_DETAIL_PAGE", false);
        requestDetail(needToRedirect);
    }

    /**
     * When the member is not logged in, only the login screen opens and no detail request is sent.
     */
    private void requestDetail(final boolean needToRedirect) {
        MemberManager manager = MemberManager.getInstance(this);
        if (!manager.isLogin()) {
            startLoginActivity();
        } else {
            TryDetailRequester requester = new TryDetailRequester(getApplicationContext());
            requester.setNeedToRedirectSalesId(needToRedirect);
            requester.setCampaignId(campaignId);
            requestApi(requester, result -> {
                campaignDetail = (CampaignDetail) result;
                // Success responses carry an error code as well. The redirect code counts only
                // when a sales ID is also present; otherwise the page renders normally.
                if (campaignDetail.getErrorCode().equals(ServerResultCode.REDIRECT_TRY_DETAIL_TO_BUY_DETAIL.toString()) &&
                        campaignDetail.getSalesId() != null) {
                    // Finishing before starting the item page, and passing 0, 0 transitions, makes
                    // the swap look like a single screen. The return only ends this callback.
                    finish();
                    startActivity(ItemDetailActivity.newIntent(this, null, campaignDetail.getSalesId(), SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_DETAIL));
                    overridePendingTransition(0, 0);
                    return;
                } else {
                    // showDetail and showProductInfo run before loadData, because loadData builds
                    // the option presenters and button states from the same campaignDetail.
                    showDetail(campaignDetail);
                    showProductInfo(campaignDetail.getProductInfos());
                    loadData();
                    // The images' start action always shows the post-countdown label and tag,
                    // without checking the countdown or whether the member has applied.
                    imagesAdapter.setStartAction(v -> {
                        if (campaignDetail != null) {
                            if (campaignDetail.isTryNow()) {
                                showTextWithTag(bBlackButton, String.format(getString(R.string.try_now_price_format), campaignDetail.getDisplayPrice()), tryNowButtonId);
                            } else {
                                showResourceTextWithTag(bBlackButton, R.string.apply_for_try, startButtonId);
                            }
                        }
                    });
                    hideLoading();

                    // The content type follows isTryNow, so try-now and try-free views are
                    // reported separately.
                    AnalyticsWrapper.logViewedContentEvent(getApplicationContext(), String.valueOf(campaignId), campaignDetail.isTryNow() ? AnalyticsWrapper.ContentType.trynow : AnalyticsWrapper.ContentType.tryfree, campaignDetail.getPrice());
                }
            }, result -> {
                if (!handleServerError(result)) {
                    hideLoading();
                    // With no detail to show, dismissing the error dialog closes the page.
                    showServerErrorDialog(this, result.getErrorMessage(), v -> finishWithAnim());
                }
            });
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    protected void loadData() {
        if (campaignDetail == null) {
            hideView(bBlackButton);
            hideView(bWhiteButton);
            hideSelections();
        } else {
            if (campaignDetail.isTryNow()) {
                // Both stock and remaining time must be positive; stock 0 or no time left falls
                // through to the buy or site button.
                if (campaignDetail.getStock() > 0 && campaignDetail.getElapseTimePerSecond() > 0) {
                    if (!campaignDetail.isApplyYn()) {
                        addReviewFragment();
                        if (campaignDetail.getComingTimePerSecond() > 0) {
                            // 카운트 다운 중
                            showResourceTextWithTag(bBlackButton, R.string.try_coming_soon, tryNowButtonId);
                        } else {
                            // 카운트 다운 끝
                            showTextWithTag(bBlackButton, String.format(getString(R.string.try_now_price_format), campaignDetail.getDisplayPrice()), tryNowButtonId);
                        }
                        // setAffiliateButton changes the white button only when a promotion site
                        // exists.
                        setAffiliateButton(true);
                    } else {
                        // 응모 완료
                        showBlackButtonText(R.string.try_now_applied);
                        hideView(bWhiteButton);
                        hideSelections();
                    }
                } else {
                    // 종료 또는 품절
                    setBuyButton(true);
                    hideView(bWhiteButton);
                    hideSelections();
                }
            } else {
                // 종료
                if (campaignDetail.getElapseTimePerSecond() <= 0) {
                    showResourceTextWithTag(bWhiteButton, R.string.check_selected_editors, endedButtonId);
                    setBuyButton(false);
                    hideSelections();
                } else {
                    // Option presenters are built only for campaigns still running, so
                    // setupAppBarListener can use them on apply.
                    addReviewFragment();
                    if (!campaignDetail.isApplyYn()) {
                        if (campaignDetail.getComingTimePerSecond() > 0) {
                            // 카운트 다운 중
                            showResourceTextWithTag(bBlackButton, R.string.try_coming_soon, startButtonId);
                        } else {
                            // 카운트 다운 끝
                            showResourceTextWithTag(bBlackButton, R.string.apply_for_try, startButtonId);
                        }
                    } else {
                        // 응모 완료
                        showResourceTextWithTag(bBlackButton, R.string.try_applied, applyButtonId);
                    }
                    setAffiliateButton(false);
                }
            }
        }
    }

    @Override
    protected LikeRequester createLikeRequester() {
        // Returns null before the detail loads. The requested like state is the opposite of
        // ibLike's current selection.
        return campaignDetail == null ? null : new LikeRequester(this, ApiEnums.ObjectCode.CAMPAIGN, campaignId, !ibLike.isSelected());
    }

    @Override
    protected void onImageAction() {
        startActivityWithAnim(ReactActivity.newIntent(this, ApiEnums.ObjectCode.CAMPAIGN, campaignId));
    }

    /**
     * Reloads the campaign's reaction list into the image adapter. It also runs after a share is
     * recorded, and errors are ignored.
     */
    @Override
    protected void onLikeToggled() {
        if (this != null && campaignId != null) {
            ReactListRequester requester = new ReactListRequester(this);
            requester.setDetail(true);
            requester.setObjectCode(ApiEnums.ObjectCode.CAMPAIGN);
            requester.setObjectId(campaignId);
            requestApi(requester, result -> {
                if (imagesAdapter != null) {
                    ReactList list = (ReactList) result;
                    imagesAdapter.updateReactContainer(list.getItems(), list.getTotalCount());
                }
            }, result -> {
            });
        }
    }

    @Event(OutOfStockEvent.class)
    public void onOutOfStockEvent(OutOfStockEvent event) {
        // Only events for this campaign ID count, and only once the detail has loaded. For
        // try-free campaigns loadData ignores stock, so only the adapter's counters change.
        if (event != null && event.getCampaignId() != null && event.getCampaignId().equals(campaignId) && campaignDetail != null) {
            campaignDetail.setStock(0);
            if (imagesAdapter != null) {
                imagesAdapter.updateNumberData(campaignDetail);
            }
            loadData();
        }
    }

    /**
     * Returns the campaign's share URL, or null when the detail has not loaded; shareCampaign
     * passes it to ShareUtil.
     */
    private ShareUrl toggleLike() {
        return campaignDetail == null ? null : campaignDetail.getShareUrl();
    }

    /**
     * Each presenter is created only while its field is null, so repeated loadData calls, for
     * example from out-of-stock events, keep the member's current choices.
     */
    private void addReviewFragment() {
        View multiple = ButterKnife.findById(this, R.id.multiple_layer);
        if (multipleOptionPresenter == null) {
            multipleOptionPresenter = new MultipleOptionPresenter(this,
                    multiple,
                    R.id.multiple_layer,
                    campaignDetail.getSalesOptions(),
                    null,
                    campaignDetail.getProductSite());
        }

        View subjectiveLayer = ButterKnife.findById(this, R.id.subjective_option_layer);
        if (subjectiveOptionPresenter == null) {
            subjectiveOptionPresenter = new SubjectiveOptionPresenter(
                    subjectiveLayer,
                    R.id.subjective_option_layer,
                    campaignDetail.getTextOptionDescription(),
                    campaignDetail.getTextOptionPlaceholder()
            );
            // Prefills the text answer stored on the campaign.
            subjectiveOptionPresenter.updateOption(campaignDetail.getTextOptionAnswer());
        }

        View quantityLayer = ButterKnife.findById(this, R.id.quantity_layer);
        if (quantityPresenter == null) {
            quantityPresenter = new PurchaseQuantityPresenter(
                    quantityLayer,
                    1, 1, 1, null, false);
        }

        // When all three layers are GONE, there is no selection step, so clickBlackButton skips
        // the panel.
        if (multiple.getVisibility() == View.GONE &&
                subjectiveLayer.getVisibility() == View.GONE &&
                quantityLayer.getVisibility() == View.GONE) {
            flSelectionsBg = null;
        }
    }

    /**
     * With no sales ID there is nothing to buy in the app, so the button links to the product site
     * instead; tryNow only picks which tag variant is used.
     */
    private void setBuyButton(boolean tryNow) {
        if (campaignDetail.getSalesId() == null) {
            showResourceTextWithTag(bBlackButton, R.string.go_to_product_site, tryNow ? tryNowSeeMoreButtonId : tryFreeSeeMoreButtonId);
        } else {
            showResourceTextWithTag(bBlackButton, R.string.go_to_buy, tryNow ? tryNowBuyButtonId : tryFreeBuyButtonId);
        }
    }

    private void setAffiliateButton(boolean tryNow) {
        // The white button appears only when the promotion flag is set and the site URL is
        // non-empty.
        if (campaignDetail.isPromotion() && !TextUtils.isEmpty(campaignDetail.getPromotionSite())) {
            showResourceTextWithTag(bWhiteButton, R.string.go_to_promotion_site, tryNow ? tryNowAffiliateButtonId : tryFreeAffiliateButtonId);
        }
    }

    /**
     * Uses campaignId, which setupComponents assigns before it can call this method.
     */
    private void openEditor() {
        Intent intent = new Intent(this, EditorResultActivity.class);
        intent.putExtra("CAMPAIGN_ID", campaignId);
        startActivityWithAnim(intent);
    }

    private void openPromotionSite() {
        // The promotion page is opened with back navigation allowed; the product-site page below
        // omits that extra.
        Intent intent = new Intent(this, WebViewLayerActivity.class);
        intent.putExtra("EXTRA_URL", campaignDetail.getPromotionSite());
        intent.putExtra("EXTRA_TITLE", getString(R.string.go_to_promotion_site));
        intent.putExtra("EXTRA_SHOW_NOTI_DIALOG", true);
        intent.putExtra("EXTRA_CAN_GO_BACK", true);
        startActivityWithAnim(intent);
    }

    private void openProductSite() {
        Intent intent = new Intent(this, WebViewLayerActivity.class);
        intent.putExtra("EXTRA_URL", campaignDetail.getProductSite());
        intent.putExtra("EXTRA_TITLE", getString(R.string.go_to_product_site));
        intent.putExtra("EXTRA_SHOW_NOTI_DIALOG", true);
        startActivityWithAnim(intent);
    }

    /**
     * The ban check runs first. The other checks short-circuit in order, so only the first failing
     * one shows its dialog.
     */
    private boolean checkCanApply() {
        MemberManager manager = MemberManager.getInstance(this);
        if (manager.isBanned()) {
            showBannedDialog(null);
            return false;
        } else if (checkBlacklist() && checkCountry() && checkTargetCode()) {
            return true;
        }
        return false;
    }

    private boolean checkBlacklist() {
        if (campaignDetail.getMemberStatus().equals(ApiEnums.MemberStatus.BLACK_LIST)) {
            AlertUtil.show(this, 0, R.string.blacklist_cannot_apply, R.string.btn_later, R.string.btn_view_warnings,
                    v -> {

                    }, v -> {
                        Intent intent = new Intent(this, WarningBlacklistActivity.class);
                        startActivityWithAnim(intent);
                    });
            return false;
        }
        return true;
    }

    /**
     * A campaign with no country fails and names only the service country. For example, a service
     * country of KR and a campaign country of US shows the mismatch message with both labels;
     * matching countries pass.
     */
    private boolean checkCountry() {
        ApiEnums.Country resultCountry;
        LocaleServiceManager manager = LocaleServiceManager.getInstance(this);
        ApiEnums.Country serviceCountry = manager.getServiceCountry();
        if (campaignDetail != null && campaignDetail.getCountry() != null) {
            if (!serviceCountry.equals(campaignDetail.getCountry())) {
                resultCountry = campaignDetail.getCountry();
                AlertUtil.show(this,
                        String.format(getString(R.string.try_country_mismatch_format),
                                getString(serviceCountry.labelResourceId),
                                getString(resultCountry.labelResourceId))
                );
            } else {
                return true;
            }
        } else {
            resultCountry = serviceCountry;
            AlertUtil.show(this, String.format(getString(R.string.try_country_only_format), getString(resultCountry.labelResourceId)));
        }
        return false;
    }

    /**
     * Examples: WOMAN_ONLY with FEMALE passes. WOMAN_ONLY with MALE shows the target-only message.
     * WOMAN_ONLY with no gender, or NONE, asks for a profile edit. KIDS_ONLY with children 0 is
     * refused, while children null asks for a profile edit.
     */
    private boolean checkTargetCode() {
        ApiEnums.TargetCode targetCode = campaignDetail.getTargetCode();
        ApiEnums.Gender gender = campaignDetail.getGender();
        Integer children = campaignDetail.getChildren();
        if ((targetCode == ApiEnums.TargetCode.MAN_ONLY && gender == ApiEnums.Gender.MALE) ||
                (targetCode == ApiEnums.TargetCode.WOMAN_ONLY && gender == ApiEnums.Gender.FEMALE) ||
                (targetCode == ApiEnums.TargetCode.KIDS_ONLY && (children != null && children > 0)) ||
                targetCode == ApiEnums.TargetCode.ALL) {
            return true;
        } else if (((targetCode != ApiEnums.TargetCode.MAN_ONLY && targetCode != ApiEnums.TargetCode.WOMAN_ONLY) ||
                (gender != null && !gender.equals(ApiEnums.Gender.NONE))) &&
                (targetCode != ApiEnums.TargetCode.KIDS_ONLY || children != null)) {
            AlertUtil.show(this, String.format(getString(R.string.try_target_only_format), getString(targetCode.getStringResId())));
        } else {
            // 프로필 정보가 없으면 프로필 수정으로 안내
            AlertUtil.show(this, String.format(getString(R.string.try_target_profile_needed_format), getString(targetCode.getStringResId())), R.string.btn_later, R.string.edit_profile_now, v -> {

            }, v -> {
                Intent intent = new Intent(this, EditProfileActivity.class);
                // Request code 0 is not checked; onActivityResult matches on RESULT_PROFILE
                // instead.
                startActivityForResultWithAnim(intent, 0);
            });
        }
        return false;
    }

    /**
     * Requires all three presenters, which addReviewFragment creates. Only the first
     * multiple-choice answer goes into the order, and the first image becomes the background URL.
     */
    private void setupAppBarListener() {

        ItemOrder order = new ItemOrder();
        order.setOrderCount(quantityPresenter.getQuantity());
        order.setTextOptionAnswer(subjectiveOptionPresenter.getOption());
        ArrayList<SalesOptionAnswer> options = multipleOptionPresenter.getAnswers();
        if (options != null && !options.isEmpty()) {
            order.setSalesOptionId(options.get(0).getSalesOptionId());
            order.setSalesOptionName(options.get(0).getAnswer());
            order.setSalesOptionDetailId(options.get(0).getSalesOptionDetailId());
        }

        Intent intent = new Intent(this, CampaignApplicationActivity.class);
        intent.putExtra("CAMPAIGN_ID", campaignId);
        intent.putExtra("TRY_NOW", campaignDetail.isTryNow());
        intent.putExtra("SINGLE_ITEM_PAYABLE_DATA", order);
        ArrayList<ImageInfo> images = campaignDetail.getImages();
        if (images != null && !images.isEmpty()) {
            intent.putExtra("BG_URL", images.get(0).getUrl());
        }
        startActivityWithAnim(intent);
    }

    private void followBrand(Long brandId) {
        // Does nothing while finishing or when there is no brand ID.
        if (!isFinishing() && brandId != null) {
            AlertUtil.show(this, R.string.follow_brand_for_try_title, R.string.follow_brand_for_try_message,
                    R.string.btn_later, R.string.btn_follow,
                    v -> {

                    }, v -> {
                        FollowBrandRequester requester = new FollowBrandRequester(this);
                        requester.setBrandId(brandId);
                        requester.setFollow(true);
                        requestApi(requester, result -> {
                            Follow follow = (Follow) result;
                            // Listeners get the new follower count from the response along with
                            // the followed state.
                            RxBus.send(new BrandFollowChangedEvent(brandId, true, follow.getFollowerCount()));
                            Toast.makeText(TryDetailActivity.this, R.string.brand_followed, Toast.LENGTH_LONG).show();
                        }, result -> {
                            boolean isDuplication = false;
                            if (!handleServerError(result)) {
                                showServerErrorDialog(this, result.getErrorMessage());
                                // The duplicate check runs only when handleServerError did not
                                // consume the error, so a consumed duplicate is still sent as
                                // false.
                                isDuplication = result.getErrorType().equals(ErrorType.SERVER) &&
                                        result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString());
                            }
                            RxBus.send(new BrandFollowChangedEvent(brandId, isDuplication));
                        });
                    }, null);
        }
    }

    private void promptShare() {
        if (!isFinishing()) {
            // Shown only when the brand is already followed or unknown; the "later" action does
            // nothing.
            AlertUtil.show(this, R.string.share_try_title, R.string.share_try_message,
                    R.string.btn_later, R.string.btn_share,
                    v -> {

                    }, v -> {
                        shareCampaign();
                    }, null);
        }
    }

    @SuppressWarnings("Duplicates")
    private void shareCampaign() {
        if (!isFinishing()) {
            ShareSnsDialog dialog = new ShareSnsDialog(this);
            dialog.setAction(sns -> {
                ShareUrl shareUrl = toggleLike();
                ApiEnums.SnsCode snsCode = ShareUtil.toSnsCode(sns);
                // The share is recorded on the server only when ShareUtil reports it done. A URL
                // share is recorded but does not refresh reactions.
                boolean done = ShareUtil.share(this, sns, shareUrl, "CampaignDetail", String.valueOf(campaignId));
                if (done) {
                    new SharedCampaignSubmissionRequester(
                            this.getApplicationContext(),
                            campaignId,
                            snsCode,
                            ShareUtil.getShareMessageId(shareUrl, snsCode))
                            .request(result -> {
                                if (snsCode != ApiEnums.SnsCode.URL) {
                                    onLikeToggled();
                                }
                            }, result -> {

                            });
                }
                // The dialog closes after every choice, whether or not the share succeeded.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Asks to follow the brand first when it isn't followed yet; otherwise, or when no detail is
     * loaded, offers a share.
     */
    private void handleFollowOrShare() {
        if (campaignDetail != null) {
            BrandProductInfo info = campaignDetail.getBrandProductInfo();
            if (info != null && !info.isFollow()) {
                followBrand(info.getId());
            } else {
                promptShare();
            }
        } else {
            promptShare();
        }
    }
}
