/*
 * Shows the outcome of a free-trial campaign application, followed by a list of other campaigns
 * the member can still apply to. handleIntent reads the parcelled result and opens the share
 * screen for a new application. It then runs loadApplicationResult, which merges two sources:
 * binding the result views, and fetching applicable campaigns. The page is revealed only after
 * both complete, and any error sends the user Home. The adapter built in bindCampaigns is shared
 * by three users: a once-a-second timer that runs only between onResume and onPause, the follow
 * buttons, and the RxBus brand-follow handler. Back and OK both leave through goHome.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.campaign.ApplicableCampaigns;
import com.dorvotec.zeropoint8liter.network.model.campaign.TryFreeApplicationResult;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.campaign.ApplicableCampaignsRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.ApplicableCampaignListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.ApplicableCampaignHolder;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TryFreeApplicationResultActivity extends BaseActivity {
    /**
     * Extra key for the TryFreeApplicationResult parcelable; the same key forwards it to
     * ShareCampaignActivity.
     */
    public static final String EXTRA_CAMPAIGN_APPLICATION_RESULT = "EXTRA_CAMPAIGN_APPLICATION_RESULT";
    @BindView(R.id.sv_base) ScrollView svBase;
    @BindView(R.id.iv_background) ImageView ivBackground;
    @BindView(R.id.iv_thumbnail) ImageView ivThumbnail;
    /**
     * Null until the first campaign response is bound and replaced on every load, so the timer and
     * the event handler check for null.
     */
    private ApplicableCampaignListAdapter adapter;
    /**
     * Ticker that pushes the current time into the adapter each second; null whenever no timer
     * runs.
     */
    private Subscription timerSubscription;
    /**
     * True between onResume and onPause, so a campaign response arriving while paused does not
     * start the timer.
     */
    private boolean resumed;
    /**
     * Sentinel compared by identity in the error handler: it means "go Home without a dialog".
     */
    private final Throwable goHomeError = new Throwable();

    @Override protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryFreeApplicationResultActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_free_application_result);
        ButterKnife.bind(this);
        // Lets the @Event method receive brand-follow changes, including those this screen sends
        // itself; undone in onDestroy.
        RxBus.register(this);
        handleIntent(getIntent());
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryFreeApplicationResultActivity");
        super.onResume();
        resumed = true;
        // Restarts ticking only when the current items have time-dependent content; before the
        // first response, bindCampaigns decides instead.
        if (adapter != null && adapter.isTimeChanged()) {
            startTimer();
        }
    }

    @Override public void onPause() {
        super.onPause();
        resumed = false;
        stopTimer();
    }

    @Override public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Back does not return to the previous screen but clears to Home.
     */
    @Override public void onBackPressed() {
        goHome();
    }

    @OnClick (R.id.bt_ok) void OnClickOkButton() {
        goHome();
    }

    @Event(BrandFollowChangedEvent.class) public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
        // Passes true here, whereas the optimistic update in the follow action passes false for
        // the same call.
        if (adapter != null) adapter.brandFollowChanged(event.getBrandId(), event.isFollow(), true);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;

        final TryFreeApplicationResult result = intent.getParcelableExtra(EXTRA_CAMPAIGN_APPLICATION_RESULT);

        // The share screen opens only for a new application, not a modification. A null result
        // skips it but still reaches loadApplicationResult, which then goes Home.
        if (result != null && !result.isModify()) {
            final Intent shareIntent = new Intent(this, ShareCampaignActivity.class);
            shareIntent.putExtra(EXTRA_CAMPAIGN_APPLICATION_RESULT, result);
            startActivity(shareIntent);
        }

        // Resets the scroll position because an existing instance can be reused through
        // onNewIntent.
        svBase.scrollTo(0, 0);
        loadApplicationResult(result);
    }

    private void loadApplicationResult(final TryFreeApplicationResult result) {
        showLoading();

        // merge runs both sources. The completion callback fires only after both complete, while
        // the first onError ends the stream and skips completion.
        Observable.create(subscriber -> {
            // A missing result becomes the go-home error, which the error handler turns into a silent
            // goHome without a dialog.
            if (result == null) {
                subscriber.onNext(result);
                subscriber.onError(goHomeError);
            } else {
                AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_COMPLETE_01", "0404", result.getCampaignId(), null);
                bindResultViews(result);
                subscriber.onNext(result);

                subscriber.onCompleted();
            }
        }).mergeWith(Observable.create(subscriber -> {
            requestApi(new ApplicableCampaignsRequester(getApplicationContext()), apiResult -> {
                bindCampaigns((ApplicableCampaigns) apiResult);

                subscriber.onNext(apiResult);
                subscriber.onCompleted();
            }, apiResult -> {
                // The go-home error also sends the user Home silently, for errors handleServerError
                // took over. Otherwise the server message is shown in a dialog that leads Home.
                if (handleServerError(apiResult)) {
                    subscriber.onError(goHomeError);
                } else {
                    subscriber.onError(new Throwable(apiResult.getErrorMessage()));
                }
            });
        })).subscribe(o -> {}, e -> {
            hideLoading();
            if (e == goHomeError) {
                goHome();
            } else {
                showServerErrorDialog(this, e.getMessage(), v -> goHome());
            }
        }, () -> {
            // Reveals the content. FOCUS_BEFORE_DESCENDANTS offers focus to the ScrollView itself
            // before any child.
            final ScrollView scrollView = ButterKnife.findById(this, R.id.sv_base);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.setFocusableInTouchMode(true);
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            hideLoading();
        });
    }

    /**
     * Each value is bound only when non-empty, so missing fields keep the layout defaults. Images
     * load asynchronously as bitmaps and may appear after the spinner is hidden.
     */
    private void bindResultViews(final TryFreeApplicationResult result) {
        if (!TextUtils.isEmpty(result.getCampaignBgImageUrl())) {
            Glide.with(this).load(result.getCampaignBgImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivBackground.setImageBitmap(resource);
                }
            });
        }

        if (!TextUtils.isEmpty(result.getCampaignThumbnailImageUrl())) {
            Glide.with(this).load(result.getCampaignThumbnailImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivThumbnail.setImageBitmap(resource);
                }
            });
        }

        if (!TextUtils.isEmpty(result.getCampaignName())) {
            final TextView tvName = ButterKnife.findById(this, R.id.tv_name);
            tvName.setText(result.getCampaignName());
        }

        if (!TextUtils.isEmpty(result.getReceiverName())) {
            final TextView tvReceiverName = ButterKnife.findById(this, R.id.tv_receiver_name);
            tvReceiverName.setText(result.getReceiverName());
        }

        if (!TextUtils.isEmpty(result.getReceiverAddress())) {
            final TextView tvReceiverAddress = ButterKnife.findById(this, R.id.tv_receiver_address);
            tvReceiverAddress.setText(result.getReceiverAddress());
        }
    }

    private void bindCampaigns(ApplicableCampaigns campaigns) {
        // 닉네임
        final TextView tvMemberNickname = ButterKnife.findById(this, R.id.tv_member_nickname);
        // An empty nickname hides the line entirely rather than showing the format with a blank.
        if (!TextUtils.isEmpty(campaigns.getMemberNickname())) {
            tvMemberNickname.setText(String.format(getString(R.string.title_apply_campaign_try_follow_nickname_desc), campaigns.getMemberNickname()));
        } else {
            tvMemberNickname.setVisibility(View.GONE);
        }

        // 상품 갯수
        final TextView tvCountCampaignItems = ButterKnife.findById(this, R.id.tv_count_campaign_items);
        // A positive count is formatted through ServiceUtil.parsePrice into the count text; zero
        // or less falls back to a generic description.
        if (campaigns.getTotalCountOfCampaignItems() > 0) {
            tvCountCampaignItems.setText(String.format(getString(R.string.title_apply_campaign_try_follow_ing_count), ServiceUtil.parsePrice(campaigns.getTotalCountOfCampaignItems())));
        } else {
            tvCountCampaignItems.setText(R.string.title_apply_campaign_follow_try_free_desc);
        }

        final RecyclerView rvList = ButterKnife.findById(this, R.id.rv_list);
        // An anonymous adapter subclass supplies holders wired with the item-click and follow
        // actions below.
        adapter = new ApplicableCampaignListAdapter(getApplicationContext(), rvList) {
            @Override public ApplicableCampaignHolder getViewHolder(ViewGroup parent) {
                final ApplicableCampaignHolder holder = new ApplicableCampaignHolder(parent);
                holder.setItemAction(campaign -> {
                    // A SALES link opens item detail by sales id; every other code opens trial
                    // detail by campaign id.
                    if (ApiEnums.ObjectCode.SALES.equals(campaign.getLinkObjectCode())) {
                        startActivityWithAnim(ItemDetailActivity.newIntent(getApplicationContext(), campaign.getSalesId()));
                    } else {
                        startActivityWithAnim(TryDetailActivity.newIntent(getApplicationContext(), campaign.getCampaignId()));
                    }
                });
                holder.setFollowAction((brandId, follow) -> {
                    // Updates the UI at once, before the server answers; the broadcast below
                    // settles the final state.
                    adapter.brandFollowChanged(brandId, follow, false);

                    final FollowBrandRequester requester = new FollowBrandRequester(getApplicationContext());
                    requester.setBrandId(brandId);
                    requester.setFollow(follow);

                    requestApi(requester, result -> {
                        final Follow data = (Follow) result;
                        // On success, the broadcast carries the new follower count and also
                        // reaches this activity's own event handler.
                        RxBus.send(new BrandFollowChangedEvent(brandId, follow, data.getFollowerCount()));
                    }, result -> {
                        // On failure, the state reverts to the opposite of the tap. Example:
                        // follow=true fails with a generic error, so follow1=false and the button
                        // returns to unfollowed. A SERVER error with code DUPLICATIOM sets
                        // follow1=true, so it stays followed. Errors taken by handleServerError
                        // still revert.
                        boolean follow1 = !follow;
                        if (!handleServerError(result)) {
                            showServerErrorDialog(TryFreeApplicationResultActivity.this, result.getErrorMessage());
                            final boolean isAlreadyFollowed = result.getErrorType().equals(ErrorType.SERVER) && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString());
                            if (isAlreadyFollowed) follow1 = true;
                        }
                        RxBus.send(new BrandFollowChangedEvent(brandId, follow1));
                    });
                });

                return holder;
            }
        };

        // Items must be added before isTimeChanged is asked.
        adapter.addAll(campaigns.getCampaignItems());

        // Timers run only when the new item set has time-dependent content and the screen is
        // resumed; otherwise any running timer is stopped.
        if (adapter.isTimeChanged() && resumed) {
            startTimer();
        } else {
            stopTimer();
        }

        final View vCampaigns = ButterKnife.findById(this, R.id.layout_campaigns);
        vCampaigns.setVisibility(View.VISIBLE);
    }

    private void goHome() {
        // Closes this screen, then brings up Home. SINGLE_TOP|CLEAR_TOP reuses an existing Home in
        // the task and clears everything above it instead of stacking a new one.
        finishWithAnim();

        // Home 화면으로 이동
        final Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startTimer() {
        // Stopping first keeps only one ticker alive. The immediate timeChanged call refreshes
        // times without waiting for the first second.
        stopTimer();
        if (adapter != null) adapter.timeChanged(System.currentTimeMillis());

        // Ticks are dropped if the main thread falls behind, and they are delivered on the main
        // thread because the adapter updates views.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (adapter != null) adapter.timeChanged(System.currentTimeMillis());
        });
    }

    private void stopTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            // Nulled so that stop and start can be called any number of times.
            timerSubscription = null;
        }
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryFreeApplicationResultActivity");
        super.onStart();
    }
}
