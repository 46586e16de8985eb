/*
 * Shows one brand's page: a header with logo, follow state and counts above a two-column grid of
 * that brand's items, fetched in pages from the brand-detail API using the brand id passed in the
 * intent. Older pages are appended at the end and newer ones are prepended at the top, with the
 * object index of the adapter's last or first item as the cursor. Follow toggles update the header
 * at once, then send the server result or a rollback over RxBus, which this activity also listens
 * to. A one-second timer passes the adapter the number of seconds since the last item arrived.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandDetail;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.mypage.Heart;
import com.dorvotec.zeropoint8liter.network.requester.brand.BrandDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.BrandAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.BrandHeader;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.HeaderSpanSizeLookup;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BrandActivity extends BaseActivity {

    public static final String EXTRA_BRAND_ID = "EXTRA_BRAND_ID";

    @BindView(R.id.sub_action_bar)
    SubActionBar actionBar;
    @BindView(R.id.common_list_view)
    CommonListView commonListView;

    private BrandAdapter brandAdapter;
    private String brandId;
    /**
     * Total item count reported by the last response; load-more stops once the adapter's item
     * count reaches it.
     */
    private int totalCount;

    /**
     * Wall-clock milliseconds when an item was last added; stays zero until a response brings
     * items, which keeps the timer from starting.
     */
    private long lastRefreshTime;

    /**
     * Subscription of the running one-second timer, or null when no timer is active.
     */
    private Subscription refreshSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);

        ButterKnife.bind(this);

        initViews();

        // Registration lets the @Event handler below receive follow changes, including the ones
        // this activity sends itself.
        RxBus.register(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
        // Ends the interval subscription so its ticks stop reaching the adapter once the activity
        // is destroyed.
        stopRefreshTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 50001:

                // For request code 50001 the page is reloaded with the follow flag set, but only
                // if the member is now logged in, so the toggle runs against freshly bound header
                // state.
                if (MemberManager.getInstance(this).isLogin()) {
                    loadBrands(true, ApiEnums.OrderType.OLD);
                }

                break;
        }
    }

    @Event(BrandFollowChangedEvent.class)
    public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
        // The event carries a numeric id, while brandId is the intent string, so both are compared
        // as strings; events for other brands, or any event when no id was passed, are ignored.
        if (brandId == null || !brandId.equals(String.valueOf(event.getBrandId()))) {
            return;
        }
        BrandHeader header = brandAdapter.getHeader();
        if (header == null) {
            return;
        }
        header.setFollowing(event.isFollow());
        // A negative follower count leaves the shown count as it is and changes only the follow
        // state.
        if (event.getFollowerCount() > -1) {
            header.setFollwerCount(event.getFollowerCount());
        }
        brandAdapter.setHeader(header);
        brandAdapter.notifyDataSetChanged();
    }

    private void initViews() {

        showLoading();

        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);

        actionBar.setSubActionBarInteraction(view -> finishWithAnim());

        brandAdapter = new BrandAdapter(data -> {

            // Buy types "1001" and "1002" open the item detail by product id; any other type opens
            // the try detail by campaign id.
            if (data.getBuyType().equals("1001") || data.getBuyType().equals("1002")) {
                startActivityWithAnim(ItemDetailActivity.newIntent(this, Long.valueOf(data.getProductId()), null));
            } else
                startActivityWithAnim(TryDetailActivity.newIntent(this, Long.valueOf(data.getCampaignId())));
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(brandAdapter, layoutManager));
        commonListView.setLayoutManager(layoutManager);
        commonListView.setAdapter(brandAdapter);

        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener() {
            @Override
            public void onListRefresh() {
                // Pull-to-refresh asks for items newer than the first one shown.
                loadBrands(false, ApiEnums.OrderType.NEW);
            }

            @Override
            public void onTopClicked() {

            }

            @Override
            public void onLoadMore(int totalItemsCount) {
                // With a total of 250 and 200 items held, one more older page is requested; once
                // the count reaches 250 no request is made.
                if (brandAdapter.getItemCount() < totalCount) {
                    loadBrands(false, ApiEnums.OrderType.OLD);
                }
            }
        });

        loadBrands(false, ApiEnums.OrderType.OLD);
    }

    /**
     * isFollowRequested makes the follow toggle run after the header is rebound; orderType decides
     * both the cursor item and where new items are inserted.
     */
    private void loadBrands(boolean isFollowRequested, ApiEnums.OrderType orderType) {
        BrandDetailRequester requester = new BrandDetailRequester(this);
        requester.setBrandId(brandId);
        requester.setOrderType(orderType);
        requester.setUnit(200);
        // OLD uses the last item's index and NEW the first; with an empty adapter no index is set,
        // so the first page is fetched.
        if (orderType == ApiEnums.OrderType.OLD) {
            Heart data = brandAdapter.getLast();
            if (data != null) {
                requester.setObjectIndex(data.getObjectIndex());
            }
        } else if (orderType == ApiEnums.OrderType.NEW) {
            Heart data = brandAdapter.getFirst();
            if (data != null) {
                requester.setObjectIndex(data.getObjectIndex());
            }
        }

        requestApi(requester, result -> {
            commonListView.hideRefreshing();

            hideLoading();

            BrandDetail brandDetail = (BrandDetail) result;

            // The header is rebuilt from every response, replacing follow state and counts with
            // the server's values.
            bindHeader(brandDetail.getBrandProductInfo());

            totalCount = brandDetail.getTotalUnit();

            ArrayList<Heart> items = brandDetail.getItems();
            if (items != null && items.size() > 0) {
                // NEW items are inserted one by one at index 0, so a batch a, b, c appears as c,
                // b, a above the existing items; OLD items are appended in order.
                Observable.from(items).subscribe(data -> {
                    if (orderType == ApiEnums.OrderType.NEW) {
                        brandAdapter.addItem(data, 0);
                    } else {
                        brandAdapter.addItem(data);
                    }

                    lastRefreshTime = System.currentTimeMillis();
                });

                startRefreshTimer();
            }

            // Running the toggle after bindHeader means it reads the follow state just received
            // from the server.
            if (isFollowRequested) {
                toggleFollow(brandAdapter.getHeader().isFollowing());
            }
            // The timer also restarts after an empty response, as long as items arrived at some
            // earlier point.
            if (lastRefreshTime > 0) {
                startRefreshTimer();
            }
        }, result -> {
            commonListView.hideRefreshing();
            // When the base class handles the error, the method returns before hiding the loading
            // view or showing the dialog.
            if (handleServerError(result)) {
                return;
            }
            hideLoading();

            showServerErrorDialog(this, result.getErrorMessage(), view -> {
                // Dismissing the dialog closes the screen only when nothing has been loaded yet.
                if (brandAdapter.getItemCount() <= 0) {
                    finishWithAnim();
                }
            });
        });
    }

    /**
     * Builds a fresh header from the brand info and wires the follow and follower-list clicks; the
     * follower list receives the same brand id extra.
     */
    private void bindHeader(BrandProductInfo data) {
        actionBar.setTitle(data.getName());
        BrandHeader header = new BrandHeader();
        header.setBrandImage(data.getBrandLogoUrl());
        header.setFollowing(data.isFollow());
        header.setItemCount(data.getProductCount());
        header.setFollwerCount(data.getFollowerCount());
        brandAdapter.setHeader(header);

        brandAdapter.setFollowClickAction(aBoolean -> toggleFollow(aBoolean));
        brandAdapter.setFollowerClickAction(view -> {
            Intent intent = new Intent(BrandActivity.this, FollowerBrandListActivity.class);
            intent.putExtra(EXTRA_BRAND_ID, brandId);
            startActivityWithAnim(intent);
        });

        brandAdapter.notifyDataSetChanged();
    }

    private void toggleFollow(boolean isFollowing) {

        // The current count is kept for a rollback; the header is then flipped at once by calling
        // the event handler directly, before the request is sent.
        int prevCount = brandAdapter.getHeader().getFollwerCount();
        //pre request
        onBrandFollowChangedEvent(new BrandFollowChangedEvent(Long.valueOf(brandId), !isFollowing, prevCount));

        FollowBrandRequester followRequester = new FollowBrandRequester(this);
        followRequester.setBrandId(brandId);
        followRequester.setFollow(!isFollowing);
        // On success the new state is sent with the server's follower count; on failure the
        // original state and prevCount are sent, which undoes the earlier flip in every registered
        // listener.
        requestApi(followRequester, data -> {
            Follow follow = (Follow) data;
            RxBus.send(new BrandFollowChangedEvent(Long.valueOf(brandId), !isFollowing, follow.getFollowerCount()));
        }, data -> {
            if (!handleServerError(data)) {
                showServerErrorDialog(this, data.getErrorMessage());
            }
            //rollback
            RxBus.send(new BrandFollowChangedEvent(Long.valueOf(brandId), isFollowing, prevCount));
        });
    }

    private void startRefreshTimer() {
        // Stopping first keeps repeated calls from stacking several interval subscriptions.
        stopRefreshTimer();
        // An immediate update avoids a blank second before the first tick; integer division turns
        // 4500 ms into 4 seconds.
        brandAdapter.refreshTime((System.currentTimeMillis() - lastRefreshTime) / 1000);
        // Ticks are dropped rather than buffered if the main thread falls behind, and every update
        // runs on the main thread.
        refreshSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> brandAdapter.refreshTime((System.currentTimeMillis() - lastRefreshTime) / 1000));
    }

    private void stopRefreshTimer() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }
}
