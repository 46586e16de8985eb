/*
 * Shows the order confirmation screen after a payment, using the order code, background URL,
 * nickname, caller page and optional tracking event from the launching intent. It fetches the
 * order details and, alongside them, either applicable campaigns (when the caller page is try-now)
 * or recommended products. The two requests are merged into one Rx stream. The scroll view is
 * revealed only after both complete, and a failure in either sends the user home, with an error
 * dialog unless the error was already handled. While resumed, a one-second ticker refreshes the
 * campaign list's time display, and leaving by back or OK may first offer a store review prompt.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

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
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.campaign.ApplicableCampaigns;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.trynow.PurchaseResult;
import com.dorvotec.zeropoint8liter.network.requester.campaign.ApplicableCampaignsRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.network.requester.trynow.PurchaseResultRequester;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerList;
import com.dorvotec.zeropoint8liter.v2.network.requester.banner.BannerContentListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.BannerProductItemHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.ApplicableCampaignListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.ApplicableCampaignHolder;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class PurchaseResultActivity extends BaseActivity {
	/**
	 * Events a caller can pass under the "TrackingEvent" extra; processIntent logs the constant's
	 * name together with its trackingCode.
	 */
	public enum TrackingEvent {
		BUY_COMPLETE_REVIEW(101),
		BUY_COMPLETE_SEARCH_RESULT(102),
		BUY_COMPLETE_SEARCH_REVIEW(103),
		BUY_COMPLETE_SHARED_REVIEW(104),
		BUY_COMPLETE_CATEGORY(105);

		private int trackingCode;

		TrackingEvent(int trackingCode) {
			this.trackingCode = trackingCode;
		}
	}

	/**
	 * Intent extra keys for this screen; the caller page and tracking event are read under the
	 * literal keys "EXTRA_CALLER_PAGE" and "TrackingEvent" instead.
	 */
	public static final String  EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
	public static final String  EXTRA_BG_URL = "EXTRA_BG_URL";
	public static final String  EXTRA_NICK_NAME = "EXTRA_NICK_NAME";
	private ApplicableCampaignListAdapter campaignListAdapter;
	private String                        orderCode;
	/**
	 * Null until the order request succeeds; runWithReviewPrompt skips the prompt while it is
	 * null.
	 */
	private PurchaseResult                purchaseResult;
	@BindView(R.id.sv_base) ScrollView svBase;
	private String                        bgUrl;
	private String                        nickName;
	/**
	 * A null value takes the same path as any non-try-now caller: recommended products instead of
	 * campaigns.
	 */
	private PayActivity.CallerPage        callerPage;
	/**
	 * At most one ticker at a time; startTimeUpdates cancels the previous one before subscribing.
	 */
	private Subscription                  timeSubscription;
	/**
	 * Campaigns can arrive while the activity is paused, so showApplicableCampaigns checks this
	 * before starting the ticker.
	 */
	private boolean                       resumed;
	/**
	 * Sentinel compared by reference in the error callback; only this exact instance means
	 * handleServerError already dealt with the error.
	 */
	private static final Throwable        HANDLED_ERROR = new Throwable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseResultActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_result);
		ButterKnife.bind(this);
		// Registers the @Event methods, such as onBrandFollowChangedEvent; the matching unregister
		// is in onDestroy.
		RxBus.register(this);

		processIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused activity re-reads every extra from the new intent and reloads the whole screen.
		processIntent(intent);
	}

	@Override
	public void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseResultActivity");

		super.onResume();
		resumed = true;

		// The adapter stays null until campaigns have loaded, so recommended-products screens
		// never start the ticker.
		if(campaignListAdapter != null && campaignListAdapter.isTimeChanged()) {
			startTimeUpdates();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;

		// Does nothing when no ticker is running.
		stopTimeUpdates();
	}

	@Override
	public void onDestroy() {
		RxBus.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back always finishes through goHome, possibly after the review
		// prompt.
		runWithReviewPrompt(v -> goHome());
	}

	@OnClick(R.id.btn_ok)
	void OnClickOkButton() {
		runWithReviewPrompt(v -> goHome());
	}

	@Event(BrandFollowChangedEvent.class)
	public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
		if(campaignListAdapter != null) {
			// Receives events this screen sends after a follow request, plus any sent elsewhere on
			// the bus, passing true as the third argument where the follow button's optimistic
			// update passes false.
			campaignListAdapter.brandFollowChanged(event.getBrandId(), event.isFollow(), true);
		}
	}

	private void processIntent(Intent intent) {
		if(intent != null) {
			// A missing extra yields null for each of these fields; the string fields are
			// overwritten with null rather than keeping earlier values.
			callerPage = (PayActivity.CallerPage) intent.getSerializableExtra("EXTRA_CALLER_PAGE");

			orderCode = intent.getStringExtra(EXTRA_ORDER_CODE);
			bgUrl = intent.getStringExtra(EXTRA_BG_URL);

			nickName = intent.getStringExtra(EXTRA_NICK_NAME);

			// firebase 이벤트 전송
			TrackingEvent trackingEvent = (TrackingEvent) intent.getSerializableExtra("TrackingEvent");
			if(trackingEvent != null) {
				AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), trackingEvent.name(), trackingEvent.trackingCode);
			}
		}

		// Returns a reused activity's scroll view to the top before new content loads.
		svBase.scrollTo(0, 0);
		loadPurchaseResult();
	}

	private void loadPurchaseResult() {
		showLoading();

		// Both sources start when subscribed; merge finishes only after both call onCompleted, and
		// the first onError ends the stream.
		Observable.create(new Observable.OnSubscribe<CommonResult>() {
			@Override
			public void call(Subscriber<? super CommonResult> subscriber) {
				PurchaseResultRequester requester = new PurchaseResultRequester(PurchaseResultActivity.this);
				requester.setOrderCode(orderCode);

				requestApi(requester, result -> {
					// Stored so runWithReviewPrompt can check the purchase type when the user
					// leaves.
					purchaseResult = (PurchaseResult) result;
					showPurchaseResult(purchaseResult);

					subscriber.onNext(result);
					subscriber.onCompleted();
				}, result -> {
					if(handleServerError(result)) {
						// HANDLED_ERROR means handleServerError has already dealt with the
						// error. The error handler then just goes home without showing a dialog.
						subscriber.onError(HANDLED_ERROR);
					} else {
						subscriber.onError(new Throwable(result.getErrorMessage()));
					}
				});
			}
		}).mergeWith(Observable.create(new Observable.OnSubscribe<CommonResult>() {
			@Override
			public void call(Subscriber<? super CommonResult> subscriber) {
				Action1<CommonResult> errorAction = result -> {
					if(handleServerError(result)) {
						subscriber.onError(HANDLED_ERROR);
					} else {
						subscriber.onError(new Throwable(result.getErrorMessage()));
					}
				};

				// 트라이나우에서 온 경우 응모 가능한 캠페인을, 그 외에는 추천 상품을 표시한다.
				if(callerPage != null && callerPage.equals(PayActivity.CallerPage.TRYNOW)) {
					ApplicableCampaignsRequester requester = new ApplicableCampaignsRequester(getApplicationContext());
					requestApi(requester, result -> {
						showApplicableCampaigns((ApplicableCampaigns) result);

						subscriber.onNext(result);
						subscriber.onCompleted();
					}, errorAction);
				} else {
					BannerContentListRequester requester = new BannerContentListRequester(getApplicationContext());
					// Requests the single buy-recommend section; only the first banner list's
					// content items are shown.
					requester.setSectionCodes(new String[] {ApiEnums.SectionCode.BUY_RECOMMEND_INDIVIDUAL.toString()});
					requestApi(requester, result -> {
						// An empty banner list still completes, so the screen is revealed with no
						// recommendation section filled in.
						if(!ListUtil.isEmpty(((BannerList) result).getItems())) {
							showRecommendedItems(((BannerList) result).getItems().get(0).getContentItems());
						}

						subscriber.onNext(result);
						subscriber.onCompleted();
					}, errorAction);
				}
			}
		})).subscribe(new Action1<Object>() {
			@Override
			public void call(Object o) {

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable t) {
				hideLoading();

				// Reference comparison, so any other Throwable, even with an identical message,
				// shows the dialog whose button goes home.
				if(t == HANDLED_ERROR) {
					goHome();
				} else {
					showServerErrorDialog(PurchaseResultActivity.this, t.getMessage(), v -> goHome());
				}
			}
		}, new Action0() {
			@Override
			public void call() {
				// The completion callback runs once, after both sources complete, so the content
				// becomes visible only when order details and the list are both in place.
				ScrollView sv = (ScrollView) ButterKnife.findById(PurchaseResultActivity.this, R.id.sv_base);
				sv.setVisibility(View.VISIBLE);

				// Set two properties on the ScrollView
				sv.setFocusableInTouchMode(true);
				sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

				hideLoading();
			}
		});
	}

	private void showPurchaseResult(PurchaseResult purchaseResult) {
		final ImageView ivBg = (ImageView) ButterKnife.findById(this, R.id.iv_bg);
		// An empty URL skips loading and leaves the ImageView as it is.
		if(!TextUtils.isEmpty(bgUrl)) {
			Glide.with(this).load(bgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					ivBg.setImageBitmap(resource);
				}
			});
		}

		final ImageView ivThumbnail = (ImageView) ButterKnife.findById(this, R.id.iv_thumbnail);
		if(!TextUtils.isEmpty(purchaseResult.getThumbnail())) {
			Glide.with(this).load(purchaseResult.getThumbnail()).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					ivThumbnail.setImageBitmap(resource);
				}
			});
		}

		TextView txtShippingDate = (TextView) ButterKnife.findById(this, R.id.txt_shipping_date);
		// The format string receives the minimum and maximum shipping dates in that order.
		txtShippingDate.setText(String.format(getString(R.string.purchase_result_shipping_date), purchaseResult.getMinShippingDate(), purchaseResult.getMaxShippingDate()));

		TextView txtStatus = (TextView) ButterKnife.findById(this, R.id.txt_status);
		// The try-now purchase type selects the completed status; every other type selects
		// delivery ready.
		if(purchaseResult.getPurchaseType().equals(ApiEnums.PurchaseType2.TRYNOW)) {
			txtStatus.setText(R.string.common_completed);
		} else {
			txtStatus.setText(R.string.common_delivery_ready);
		}

		TextView txtProductName = (TextView) ButterKnife.findById(this, R.id.txt_product_name);
		// A quantity above 1 appends the formatted quantity to the name, for example a quantity of
		// 3 passes "3" through parsePrice into the format; a quantity of 1 or less shows the bare
		// name.
		if(purchaseResult.getTotalQuantity() > 1) {
			txtProductName.setText(String.format(getString(R.string.payment_info_product_name), purchaseResult.getName(), ServiceUtil.parsePrice(purchaseResult.getTotalQuantity())));
		} else {
			txtProductName.setText(purchaseResult.getName());
		}

		TextView txtStatusLabel = (TextView) ButterKnife.findById(this, R.id.txt_status_label);
		if(purchaseResult.getPurchaseType().equals(ApiEnums.PurchaseType2.TRYNOW)) {
			txtStatusLabel.setText(R.string.purchase_result_status);
		} else {
			txtStatusLabel.setText(R.string.payment_info_delivery);
		}

		TextView txtTotalPrice = (TextView) ButterKnife.findById(this, R.id.txt_total_price);
		txtTotalPrice.setText(String.format(getString(R.string.purchase_result_product_total_price), purchaseResult.getDisplayTotalPrice(), ServiceUtil.parsePrice(purchaseResult.getTotalQuantity())));

		TextView txtPurchaseType = (TextView) ButterKnife.findById(this, R.id.txt_purchase_type);
		txtPurchaseType.setText(purchaseResult.getPurchaseType().getStringResId());

		TextView txtOption = (TextView) ButterKnife.findById(this, R.id.txt_option);
		// With no option, both the label and the value are hidden instead of showing an empty row.
		if(TextUtils.isEmpty(purchaseResult.getOption())) {
			TextView txtOptionLabel = (TextView) ButterKnife.findById(this, R.id.txt_option_label);
			txtOptionLabel.setVisibility(View.GONE);
			txtOption.setVisibility(View.GONE);
		} else {
			txtOption.setText(purchaseResult.getOption());
		}

		TextView txtOrderDate = (TextView) ButterKnife.findById(this, R.id.txt_order_date);
		txtOrderDate.setText(purchaseResult.getOrderAt());

		TextView txtPaymentType = (TextView) ButterKnife.findById(this, R.id.txt_payment_type);
		txtPaymentType.setText(purchaseResult.getPayType().getStringResId());

		TextView txtReceiverName = (TextView) ButterKnife.findById(this, R.id.txt_receiver_name);
		txtReceiverName.setText(purchaseResult.getReceiverName());

		TextView txtAddress = (TextView) ButterKnife.findById(this, R.id.txt_address);
		txtAddress.setText(purchaseResult.getReceiverAddress());

		TextView txtTotalPriceAmount = (TextView) ButterKnife.findById(this, R.id.txt_total_price_amount);
		txtTotalPriceAmount.setText(purchaseResult.getDisplayTotalPrice());

		// Try-now callers get the completion message and alert only when isPayProcess is true, but
		// always get the try-now completion log.
		if(callerPage != null && callerPage.equals(PayActivity.CallerPage.TRYNOW)) {
			if(purchaseResult.isPayProcess()) {
				TextView txtTryMessage = (TextView) ButterKnife.findById(this, R.id.txt_try_message);
				txtTryMessage.setText(R.string.defense_trynow_completed1);

				AlertUtil.show(this, R.string.defense_trynow_completed3);
			}

			// Firebase 구매 완료시 이벤트로그 전송
			Long campaignId = purchaseResult.getProducts().get(0).getCampaignId();
			// The campaign id comes from the first product of the order.
			AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_COMPLETE_01", "0404", campaignId, null);
		} else {
			// Firebase 구매 완료시 이벤트로그 전송
			AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "BUY_COMPLETE_01");
		}
	}

	private void showApplicableCampaigns(ApplicableCampaigns campaigns) {
		TextView txtNick = (TextView) ButterKnife.findById(this, R.id.txt_nick);
		// An empty nickname hides the greeting line instead of formatting it with nothing.
		if(!TextUtils.isEmpty(campaigns.getMemberNickname())) {
			txtNick.setText(String.format(getString(R.string.common_nick), campaigns.getMemberNickname()));
		} else {
			txtNick.setVisibility(View.GONE);
		}

		TextView txtMessage = (TextView) ButterKnife.findById(this, R.id.txt_message);
		// A count of zero switches to the no-try message rather than reporting zero campaigns.
		if(campaigns.getTotalCountOfCampaignItems() > 0) {
			txtMessage.setText(String.format(getString(R.string.apply_campaign_enable_desc), ServiceUtil.parsePrice(campaigns.getTotalCountOfCampaignItems())));
		} else {
			txtMessage.setText(R.string.defense_no_try);
		}

		// A new adapter is built on every load, replacing any earlier one that onResume and the
		// ticker read.
		campaignListAdapter = new ApplicableCampaignListAdapter(getApplicationContext(), (RecyclerView) ButterKnife.findById(this, R.id.vg_list)) {
			@Override
			public ApplicableCampaignHolder getViewHolder(ViewGroup parent) {
				ApplicableCampaignHolder holder = new ApplicableCampaignHolder(parent);
				holder.setItemAction(item -> {
					// Sales-linked items open the item detail by sales id; every other link code
					// opens the try detail by campaign id.
					if(ApiEnums.ObjectCode.SALES.equals(item.getLinkObjectCode())) {
						startActivityWithAnim(ItemDetailActivity.newIntent(getApplicationContext(), item.getSalesId()));
					} else {
						startActivityWithAnim(TryDetailActivity.newIntent(getApplicationContext(), item.getCampaignId()));
					}
				});

				holder.setFollowAction((brandId, follow) -> {
					// Updates the list before the request returns; the bus event sent from either
					// callback then reconciles it.
					campaignListAdapter.brandFollowChanged(brandId, follow, false);
					FollowBrandRequester requester = new FollowBrandRequester(getApplicationContext());
					requester.setBrandId(brandId);
					requester.setFollow(follow);
					requestApi(requester, result -> {
						Follow followResult = (Follow) result;
						RxBus.send(new BrandFollowChangedEvent(brandId, follow.booleanValue(), followResult.getFollowerCount()));
					}, result -> {
						// On failure the default reverts to the state before the click, for
						// example a failed follow sends false.
						boolean b = !follow.booleanValue();
						if(!handleServerError(result)) {
							showServerErrorDialog(PurchaseResultActivity.this, result.getErrorMessage());

							// 이미 팔로우되어 있는 경우
							if(result.getErrorType().equals(ErrorType.SERVER) && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
								// A duplication error means the brand is already followed, so the
								// list is set to followed instead of reverted.
								b = true;
							}
						}
						// Sent in both failure cases, including when handleServerError already
						// handled the error and no dialog appeared.
						RxBus.send(new BrandFollowChangedEvent(brandId, b));
					});
				});

				return holder;
			}
		};

		// Items must be in the adapter before isTimeChanged is asked whether any of them needs the
		// ticker.
		campaignListAdapter.addAll(campaigns.getCampaignItems());

		// The ticker runs only while resumed and the adapter reports time-dependent items. onResume
		// restarts it, and onPause always stops it.
		if(resumed && campaignListAdapter.isTimeChanged()) {
			startTimeUpdates();
		} else {
			stopTimeUpdates();
		}

		// Revealed only once campaigns are bound; showRecommendedItems does the same for products.
		ButterKnife.findById(this, R.id.vg_try_list).setVisibility(View.VISIBLE);
	}

	private void showRecommendedItems(ArrayList<BannerContentItem> items) {
		// With no items the section and its texts are left untouched.
		if(!ListUtil.isEmpty(items)) {
			TextView txtNick = (TextView) ButterKnife.findById(this, R.id.txt_nick);
			if(!TextUtils.isEmpty(nickName)) {
				txtNick.setText(String.format(getString(R.string.purchase_result_recommend_nick), nickName));
			} else {
				txtNick.setVisibility(View.GONE);
			}

			TextView txtMessage = (TextView) ButterKnife.findById(this, R.id.txt_message);
			txtMessage.setText(R.string.purchase_result_recommend_message);

			CommonHorizontalRecyclerViewAdapter<BannerContentItem> adapter = new CommonHorizontalRecyclerViewAdapter<BannerContentItem>(getApplicationContext(), (RecyclerView) ButterKnife.findById(this, R.id.vg_list)) {
				@Override
				public BannerProductItemHolder getViewHolder(ViewGroup parent) {
					BannerProductItemHolder holder = new BannerProductItemHolder(parent);
					holder.setItemAction(item -> {
						if(item != null) {
							startActivityWithAnim(ItemDetailActivity.newIntent(getApplicationContext(), item.getSalesId()));
						}
					});
					return holder;
				}
			};
			adapter.addAll(items);

			ButterKnife.findById(this, R.id.vg_try_list).setVisibility(View.VISIBLE);
		}
	}

	private void goHome() {
		finishWithAnim();
		Intent intent = new Intent(this, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing home activity and removes whatever sits
		// above it rather than stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void startTimeUpdates() {
		// Cancelling first keeps repeated calls from onResume and showApplicableCampaigns from
		// running two tickers.
		stopTimeUpdates();

		if(campaignListAdapter != null) {
			// Updates at once so the display does not wait a full second for the first tick.
			campaignListAdapter.timeChanged(System.currentTimeMillis());
		}

		// Ticks are moved to the main thread before touching the adapter, and ticks arriving while
		// the main thread lags are dropped rather than queued.
		timeSubscription = Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				if(campaignListAdapter != null) {
					campaignListAdapter.timeChanged(System.currentTimeMillis());
				}
			}
		});
	}

	private void stopTimeUpdates() {
		if(timeSubscription != null) {
			timeSubscription.unsubscribe();
			timeSubscription = null;
		}
	}

	private void runWithReviewPrompt(Action1<Void> action) {
		// Only try-now and buy-now purchases can trigger the prompt; otherwise, or before the
		// order has loaded, the action runs immediately.
		if(purchaseResult != null && purchaseResult.getPurchaseType() != null && (purchaseResult.getPurchaseType() == ApiEnums.PurchaseType2.TRYNOW || purchaseResult.getPurchaseType() == ApiEnums.PurchaseType2.BUYNOW)) {
			long time = System.currentTimeMillis();

			PreferenceManager pref = PreferenceManager.getInstance(this);
			// A missing value reads as 0, so the first eligible purchase always prompts. -1 fails
			// the oldTime >= 0 test and disables the prompt for good. Otherwise the elapsed
			// milliseconds are divided by 1000 and compared with 2592000 seconds, which is 30 × 24
			// × 3600; a value saved 31 days ago gives 2678400 and prompts.
			long oldTime = pref.getLong(PreferenceManager.PreferenceKey.AppStoreReviewTime, 0l);

			// 30일 마다 구글 플레이 리뷰 유도하자.
			if(oldTime >= 0 && (time - oldTime) / 1000 >= 2592000L) {
				AlertUtil.show(this, 0, R.string.purchase_result_store_review_desc, R.string.purchase_result_store_review_later, R.string.purchase_result_store_review, v -> {
					// 나중에: 현재 시간을 저장하고 원래 동작을 바로 실행한다.
					pref.put(PreferenceManager.PreferenceKey.AppStoreReviewTime, time);

					// The action receives null; callers ignore the argument.
					action.call(null);
				}, v -> {
					// 리뷰하기: 다시 묻지 않도록 표시하고 스토어로 이동한다.
					pref.put(PreferenceManager.PreferenceKey.AppStoreReviewTime, -1l);
					pref.put(PreferenceManager.PreferenceKey.AppStoreReviewTime2, -1l);

					// The review choice does not run the action, so the user is not sent home.
					openAppMarket();
				});
			} else {
				action.call(null);
			}
		} else {
			action.call(null);
		}
	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseResultActivity");
		super.onStart();
	}
}
