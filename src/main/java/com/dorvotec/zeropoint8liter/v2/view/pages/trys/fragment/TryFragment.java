/*
 * Shows the try list page. A first load merges promotions, banners and page 0 of the list, then
 * rebuilds the adapter with the promotion row first and banners interleaved between try items.
 * Paging continues through the regular list and, once that runs out, through the upcoming list,
 * which also fills an empty page or shows a coming-soon panel. While resumed, a one-second timer
 * drives countdowns and a one-minute check shows a "new" marker when the newest item changes.
 * onResume and onPause depend on the adapter that onCreateView creates.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.manager.BuyBannerManager;
import com.dorvotec.zeropoint8liter.model.manager.PromotionManager;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotions;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesDetailRequester;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerItem;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryItem;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryList;
import com.dorvotec.zeropoint8liter.v2.network.requester.trys.TryListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.ProductBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.PromotionBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity.BuyCategoryActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.adapter.TryAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.component.TryItemHolder;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.MainActionbarFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TryFragment extends CommonFragment {

    @BindView(R.id.list_layout) CommonListLayout listLayout;
    @BindView(R.id.rl_coming_soon) RelativeLayout rlComingSoon;

    private TryAdapter adapter;
    private BuyBannerManager bannerManager;

    /**
     * Fixed adapter key for the single promotion row.
     */
    private final Long promotionKey = -1000000000L;
    private boolean hasPromotion;
    // once the regular list is exhausted, further pages are loaded from the upcoming ("ready") list
    private boolean readyForReload;

    private MainActionbarFragment topActionBar;

    private Subscription timeSubscription;
    private Subscription newCheckSubscription;

    public static TryFragment newInstance() {
        TryFragment fragment = new TryFragment();

        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Expected page size passed to hideLoading; each requester also asks for 20 per page.
     */
    private final int pageSize = 20;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_try, container, false);
        ButterKnife.bind(this, view);

        setupContent();

        return view;
    }

    @Override
    public void onDestroy() {
        // Besides the bus, this resets the shared promotion and banner managers.
        RxBus.unregister(this);

        PromotionManager.getInstance().destroy();
        BuyBannerManager.getInstance(getContext()).clear();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        PromotionManager.getInstance().setAutoScroll(true);

        // The countdown ticker runs only when the adapter reports time-dependent items, and it
        // stops in onPause.
        if(adapter.isTimeChanged()) startTimer();

        adapter.reactChanged(true);

        startPeriodicCheck();
        // Re-fetches the items already shown so stock and state are current after returning to the
        // page.
        refreshTryItems();
    }

    @Override
    public void onPause() {
        super.onPause();

        PromotionManager.getInstance().setAutoScroll(false);

        stopTimer();

        adapter.reactChanged(false);

        stopPeriodicCheck();
    }

    private void setupContent() {
        topActionBar = ((HomeActivity)getActivity()).getTopActionBar();
        topActionBar.setupWithViewPager(null, GNBFragment.Menu.TRY);

        adapter = new TryAdapter(getActivity(), listLayout.getRecyclerView()) {
            @Override
            public CommonRecyclerViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                CommonRecyclerViewHolder holder = null;

                // View types: 1 try card, 2 promotion banner, 3 product banner; any other type
                // yields null.
                switch (viewType) {
                    case 2:
                        PromotionBannerHolder promotionBannerHolder = new PromotionBannerHolder(parent);
                        promotionBannerHolder.setItemAction(promotion -> {
                            Intent intent = new Intent(TryFragment.this.getActivity(), PromotionActivity.class);
                            intent.putExtra("EXTRA_PROMOTION_ID", promotion.getId());
                            intent.putExtra("EXTRA_PROMOTION_NAME", promotion.getTitle());
                            TryFragment.this.startActivityWithAnim2(intent);
                        });
                        holder = promotionBannerHolder;
                        break;

                    case 1:
                        TryItemHolder tryItemHolder = new TryItemHolder(parent);
                        tryItemHolder.setItemAction(tryItem -> {
                            // A sales id opens the item detail page; otherwise a campaign id opens
                            // the try detail page; with neither, the click does nothing.
                            if(tryItem.getSalesId() != null) TryFragment.this.startActivityWithAnim2(ItemDetailActivity.newIntent(TryFragment.this.getContext(), null, tryItem.getSalesId(), SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_LIST));
                            else if(tryItem.getCampaignId() != null) TryFragment.this.startActivityWithAnim2(TryDetailActivity.newIntent(TryFragment.this.getContext(), tryItem.getCampaignId()));
                        });
                        holder = tryItemHolder;
                        break;

                    case 3:
                        ProductBannerHolder productBannerHolder = new ProductBannerHolder(parent);
                        productBannerHolder.setItemAction(productBannerItem -> TryFragment.this.startActivityWithAnim2(BuyCategoryActivity.newIntent(TryFragment.this.getActivity(), productBannerItem.getSectionCode())));
                        productBannerHolder.setProductItemAction(bannerContentItem -> TryFragment.this.startActivityWithAnim2(ItemDetailActivity.newIntent(TryFragment.this.getContext(), bannerContentItem.getSalesId())));
                        holder = productBannerHolder;
                        break;
                }

                return holder;
            }
        };
        adapter.setLoadMoreAction((integer, integer2) -> {
            // The first callback argument minus one is the page index, requested from the upcoming
            // list once readyForReload is set.
            if(readyForReload) loadReadyPage(integer - 1);
            else loadNextPage(integer - 1);
        });

        listLayout.setTopClickAction(v -> {});
        // Pull-to-refresh and tapping the "new" marker both restart from the regular list.
        listLayout.setRefreshAction(v -> {
            if(listLayout.isNew()) listLayout.hideNew();
            readyForReload = false;
            loadData();
        });
        listLayout.setNewClickAction(v -> {
            if(listLayout.isNew()) listLayout.hideNew();
            readyForReload = false;
            loadData();
        });

        showLoading(true, true, false);

        bannerManager = BuyBannerManager.getInstance(getContext());

        loadData();
    }

    private void loadData() {
        // The footer spinner is hidden when the pull-to-refresh indicator or the page-level loader
        // already shows progress.
        if(listLayout.isRefreshing() || isLoading()) adapter.hideLoading();
        else adapter.showLoading();

        // onCompleted runs only after all three sources complete. Banner emissions are ignored
        // here, and requestTryList completes even on a server error, so a failed list leaves
        // tryList null instead of failing the merge.
        Observable.merge(PromotionManager.getInstance().loadPromotion(getActivity()), bannerManager.loadBanner(), requestTryList())
                .subscribe(new Subscriber<Object>() {
                    private Promotions promotions;
                    private TryList tryList;

                    @Override
                    public void onCompleted() {
                        // The adapter is cleared and rebuilt: promotion row first, then try items
                        // with banners inserted.
                        if(listLayout != null && adapter != null) {
                            adapter.clear();

                            if (promotions != null && promotions.getTotalCount() > 0) {
                                adapter.addItem(promotionKey, promotions, false);
                                hasPromotion = true;

                            } else {
                                hasPromotion = false;
                            }

                            if(tryList != null) {
                                addTryItems(tryList);
                                listLayout.hideRefreshing();
                                adapter.hideLoading(tryList.getItems(), pageSize);
                            } else {
                                listLayout.hideRefreshing();
                                adapter.hideStopLoading();
                            }

                            checkNextPage();

                            // An empty result falls back to page 0 of the upcoming list.
                            if (adapter.getCount() == 0)
                                loadReadyPage(0);
                        }

                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listLayout != null && adapter != null) {
                            listLayout.hideRefreshing();
                            adapter.hideLoading();
                        }

                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        if(o != null) {
                            if(o instanceof Promotions) {
                                promotions = (Promotions) o;
                            } else if(o instanceof TryList) {
                                tryList = (TryList) o;
                            }
                        }
                    }
                });
    }

    private Observable<TryList> requestTryList() {
        return Observable.create(subscriber -> {
            TryListRequester requester = new TryListRequester(getContext());
            requester.setPagePerUnit(20);
            requester.setPageIndex(0);

            // On a server error a dialog may be shown, then the stream completes with no value.
            requestWithCallbacks(requester, o -> {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onNext((TryList) o);
                    subscriber.onCompleted();
                }
            }, o -> {
                if (!handleServerError2(o)) showServerErrorDialog2(o.getErrorMessage());
                if(!subscriber.isUnsubscribed()) subscriber.onCompleted();
            });
        });
    }

    private void loadNextPage(int nextPageIndex) {
        TryListRequester requester = new TryListRequester(getContext());
        requester.setPagePerUnit(20);
        requester.setPageIndex(nextPageIndex);

        requestWithCallbacks(requester, o -> {
            TryList tryList = (TryList) o;
            addTryItems(tryList);
            // Passing the received items lets the adapter judge from pageSize whether more pages
            // follow.
            adapter.hideLoading(tryList.getItems(), pageSize);

            checkNextPage();

        }, o -> adapter.hideStopLoading());
    }

    private void loadReadyPage(int nextPageIndex) {
        TryListRequester requester = new TryListRequester(getContext());
        requester.setPagePerUnit(20);
        requester.setPageIndex(nextPageIndex);
        requester.setReady(true);

        requestWithCallbacks(requester, o -> {
            TryList tryList = (TryList) o;
            addTryItems(tryList);
            adapter.hideLoading(tryList.getItems(), pageSize);

            // If nothing at all is listed, the list is hidden and the coming-soon panel shown,
            // padded at the bottom by the action bar's height.
            if(adapter.getCount() == 0) {
                listLayout.setVisibility(View.GONE);
                rlComingSoon.setPadding(0, 0, 0, topActionBar.getHeight());
                rlComingSoon.setVisibility(View.VISIBLE);
            } else {
                rlComingSoon.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
            }

        }, o -> {
            // Only a failure on the first upcoming page reports the error; later pages just stop
            // the footer loading.
            if(nextPageIndex == 0) {
                if (!handleServerError2(o)) showServerErrorDialog2(o.getErrorMessage());
                adapter.hideLoading();

            } else {
                adapter.hideStopLoading();
            }
        });
    }

    private void refreshTryItems() {
        int count = adapter.getTryItemKeys().size();

        // Asks for exactly the shown ids in one page sized to their count. Errors are ignored.
        if(count > 0) {
            TryListRequester requester = new TryListRequester(getContext());
            requester.setIds(adapter.getTryItemKeys());
            requester.setPagePerUnit(count);
            requester.setPageIndex(0);

            requestWithCallbacks(requester, o -> {
                TryList tryList = (TryList) o;

                adapter.updateChanged(tryList);

            }, o -> {
            });

        }
    }

    private void addTryItems(TryList tryList) {
        if(!ListUtil.isEmpty(tryList.getItems())) {
            // One timestamp for the whole page, so every item's countdown starts from the same
            // moment.
            long responseTimeMillis = System.currentTimeMillis();

            for(int i=0; i<tryList.getItems().size(); i++) {
                // A banner check runs before each item, so banners land between try items at the
                // positions the banner manager chooses.
                addBannerIfNeeded();

                TryItem tryItem = tryList.getItems().get(i);
                tryItem.setResponseTimeMillis(responseTimeMillis);

                adapter.addItem(tryItem.getCampaignId(), tryItem, false);
            }
        }

        // Starts or stops the ticker after each page, since the new items can change whether any
        // countdown is shown.
        if(adapter.isTimeChanged()) startTimer();
        else stopTimer();
    }

    private void checkNextPage() {
        // When the regular list reports no next page, paging is re-enabled and switched to the
        // upcoming list.
        if(!adapter.isHasNextPage()) {
            adapter.setHasNextPage(true);
            readyForReload = true;
        }
    }

    private void addBannerIfNeeded() {
        if(bannerManager.isBanner()) {
            // The promotion row is not counted. With a promotion and 3 try items, the count is 4
            // and the banner position is 3.
            int position = hasPromotion ? adapter.getItemCount() - 1 : adapter.getItemCount();

            BannerItem bannerItem = bannerManager.getBanner(position);

            if(bannerItem != null) {
                // Banner keys are the negated banner id, and banners with no content items are
                // skipped.
                if(!ListUtil.isEmpty(bannerItem.getContentItems())) adapter.addItem(-bannerItem.getId(), bannerItem, false);
            }
        }
    }

    private void startTimer() {
        // Stopping first prevents two tickers. The immediate call updates the countdowns before
        // the first tick.
        stopTimer();

        adapter.timeChanged(System.currentTimeMillis());

        // Ticks the main thread can't keep up with are dropped instead of queued.
        timeSubscription = Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(n -> adapter.timeChanged(System.currentTimeMillis()));
    }

    private void stopTimer() {
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
            timeSubscription = null;
        }
    }

    private void startPeriodicCheck() {
        // Ticks are delivered on the main thread because the check reads the adapter.
        newCheckSubscription = Observable.interval(1, TimeUnit.MINUTES).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(n -> checkForNewItems());
    }

    private void stopPeriodicCheck() {
        if (newCheckSubscription != null) {
            newCheckSubscription.unsubscribe();
            newCheckSubscription = null;
        }
    }

    private void checkForNewItems() {
        // Fetches only the newest item and shows the "new" marker when its campaign id differs
        // from the first key shown. An empty adapter skips the check.
        if(adapter.getTryItemKeys().size() != 0) {
            TryListRequester requester = new TryListRequester(getContext());
            requester.setPagePerUnit(1);
            requester.setPageIndex(0);

            requestWithCallbacks(requester, o -> {
                TryList tryList = (TryList) o;

                if (!ListUtil.isEmpty(tryList.getItems()) && !adapter.getTryItemKeys().get(0).equals(tryList.getItems().get(0).getCampaignId())) {
                    listLayout.showNew();
                }
            }, o -> {
                if (!handleServerError2(o)) {
                }
            });

        }
    }

}
