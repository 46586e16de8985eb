/*
 * Runs the main buy list: promotions at the top, banners mixed in between items, and paged items
 * below. A first load merges the promotion, banner and first-page sources and only builds the list
 * once all of them complete; further pages come through the adapter's load-more action. When the
 * adapter reports no next page, the fragment switches to loading items marked as ready, and if
 * even those are empty a coming-soon panel replaces the list. While the fragment is resumed, a
 * one-second ticker pushes the current time into the adapter and a one-minute check shows a
 * new-items hint, and each resume also re-requests the prices of the items already shown.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment;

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
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerItem;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyList;
import com.dorvotec.zeropoint8liter.v2.network.requester.buy.BuyListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.ProductBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.PromotionBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity.BuyCategoryActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.adapter.BuyListAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.component.BuyItemHolder;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.MainActionbarFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BuyListFragment extends CommonFragment {

  @BindView(R.id.list_layout)
  CommonListLayout listLayout;
  @BindView(R.id.rl_coming_soon)
  RelativeLayout rlComingSoon;

  private final int pageSize = 20;
  /**
   * Fixed adapter key for the promotions row at the top; banner rows use negated banner ids as
   * their keys instead.
   */
  private final Long headerKey = -1000000000l;

  /**
   * Non-null only while the one-second ticker runs; startTimeUpdates and stopTimeUpdates keep at
   * most one of them alive.
   */
  private Subscription timeSubscription;
  private Subscription minuteSubscription;

  private BuyBannerManager bannerManager;

  private BuyListAdapter adapter;
  private MainActionbarFragment actionBar;

  /**
   * Set on each full load; it tells addBannerIfNeeded whether the first adapter row is promotions
   * and must be left out of the position count.
   */
  private boolean hasPromotion;
  /**
   * Chooses which request the load-more action sends: regular pages while false, ready pages once
   * updateHasNextPage has set it. Refresh and the new-items tap reset it to false.
   */
  private boolean readyLoadMode;

  public static BuyListFragment newInstance() {
    BuyListFragment fragment = new BuyListFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RxBus.register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
    ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override
  public void onDestroy() {
    RxBus.unregister(this);
    // Both managers are obtained as shared instances, so their state is torn down here together
    // with the fragment.
    PromotionManager.getInstance().destroy();
    BuyBannerManager.getInstance(getContext()).clear();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    PromotionManager.getInstance().setAutoScroll(true);
    // The one-second ticker is restarted only when the adapter's isTimeChanged reports true;
    // otherwise nothing on screen needs it.
    if (adapter.isTimeChanged()) {
      startTimeUpdates();
    }
    adapter.reactChanged(true);
    startMinuteCheck();
    // Every resume re-requests the items already in the list, so prices changed while the screen
    // was hidden are picked up.
    refreshPrices();
  }

  @Override
  public void onPause() {
    super.onPause();
    PromotionManager.getInstance().setAutoScroll(false);
    stopTimeUpdates();
    adapter.reactChanged(false);
    stopMinuteCheck();
  }

  private void setupViews() {
    // The cast requires this fragment to be hosted by HomeActivity; the action bar fetched here is
    // also used later to pad the coming-soon panel.
    actionBar = ((HomeActivity) getActivity()).getTopActionBar();
    actionBar.setupWithViewPager(null, GNBFragment.Menu.TRY);

    adapter = new BuyListAdapter(getActivity(), listLayout.getRecyclerView()) {
      @Override
      public CommonRecyclerViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder holder;
        // View type 1 is a buy item, 2 the promotion banner and 3 a product banner; any other type
        // gets no holder.
        switch (viewType) {
          case 1: {
            BuyItemHolder itemHolder = new BuyItemHolder(parent);
            itemHolder.setItemAction(salesId -> startActivityWithAnim2(ItemDetailActivity.newIntent(BuyListFragment.this.getContext(), salesId)));
            holder = itemHolder;
            break;
          }
          case 2: {
            PromotionBannerHolder promotionHolder = new PromotionBannerHolder(parent);
            promotionHolder.setItemAction(promotion -> {
              Intent intent = new Intent(BuyListFragment.this.getActivity(), PromotionActivity.class);
              intent.putExtra("EXTRA_PROMOTION_ID", promotion.getId());
              intent.putExtra("EXTRA_PROMOTION_NAME", promotion.getTitle());
              startActivityWithAnim2(intent);
            });
            holder = promotionHolder;
            break;
          }
          case 3: {
            ProductBannerHolder productHolder = new ProductBannerHolder(parent);
            // A product banner opens the category screen for its section code, while a product
            // inside it opens that product's detail screen.
            productHolder.setItemAction(item -> startActivityWithAnim2(BuyCategoryActivity.newIntent(BuyListFragment.this.getActivity(), item.getSectionCode())));
            productHolder.setProductItemAction(productItem -> startActivityWithAnim2(ItemDetailActivity.newIntent(BuyListFragment.this.getContext(), productItem.getSalesId())));
            holder = productHolder;
            break;
          }
          default:
            holder = null;
            break;
        }
        return holder;
      }
    };
    // The adapter's page number is one ahead of the requester's index: page 2, for example,
    // requests index 1.
    adapter.setLoadMoreAction((page, itemCount) -> {
      if (readyLoadMode) {
        loadReadyPage(page - 1);
      } else {
        loadPage(page - 1);
      }
    });
    listLayout.setTopClickAction(view -> {
    });
    // Refresh and the new-items tap both leave ready mode and rebuild the whole list from the
    // first page.
    listLayout.setRefreshAction(view -> {
      if (listLayout.isNew()) {
        listLayout.hideNew();
      }
      readyLoadMode = false;
      loadAll();
    });
    listLayout.setNewClickAction(view -> {
      if (listLayout.isNew()) {
        listLayout.hideNew();
      }
      readyLoadMode = false;
      loadAll();
    });
    showLoading(true, true, false);
    bannerManager = BuyBannerManager.getInstance(getContext());
    loadAll();
  }

  private void loadAll() {
    // The adapter's loading row is shown only if neither the refresh spinner nor the fragment's
    // loading view is already on screen.
    if (!listLayout.isRefreshing() && !isLoading()) {
      adapter.showLoading();
    } else {
      adapter.hideLoading();
    }
    // merge completes only after all three sources complete, so the list is built once in
    // onCompleted from whatever onNext has stored. An error from any source goes to onError
    // instead, which only hides the loading state and leaves the current list unchanged.
    Observable.merge(PromotionManager.getInstance().loadPromotion(getActivity()), bannerManager.loadBanner(), createBuyListObservable())
        .subscribe(new Subscriber<Object>() {
          private Promotions promotions;
          private BuyList buyList;

          @Override
          public void onCompleted() {
            // Skips the list update if the view or adapter is already gone by the time the sources
            // finish.
            if (listLayout != null && adapter != null) {
              adapter.clear();
              // The promotions row is added only when at least one promotion exists, and
              // hasPromotion follows that choice.
              if (promotions != null && promotions.getTotalCount() > 0) {
                adapter.addItem(headerKey, promotions, false);
                hasPromotion = true;
              } else {
                hasPromotion = false;
              }
              if (buyList != null) {
                addBuyList(buyList);
                listLayout.hideRefreshing();
                adapter.hideLoading(buyList.getItems(), pageSize);
              } else {
                listLayout.hideRefreshing();
                adapter.hideStopLoading();
              }
              updateHasNextPage();
              // With neither promotions nor items in the list, the first page of ready items is
              // requested directly.
              if (adapter.getCount() == 0) {
                loadReadyPage(0);
              }
            }
            hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            if (listLayout != null && adapter != null) {
              listLayout.hideRefreshing();
              adapter.hideLoading();
            }
            hideLoading();
          }

          @Override
          public void onNext(Object result) {
            if (result == null) {
              return;
            }
            // Results of any other type, such as banners, are not stored here; banners are read
            // from bannerManager while items are added.
            if (result instanceof Promotions) {
              promotions = (Promotions) result;
            } else if (result instanceof BuyList) {
              buyList = (BuyList) result;
            }
          }
        });
  }

  private Observable<BuyList> createBuyListObservable() {
    // Wraps the callback-based request in an Observable. On success it emits the first page and
    // then completes; on failure it shows the error and completes without emitting, so the merge
    // above still finishes and buyList stays null.
    return Observable.create(subscriber -> {
      BuyListRequester requester = new BuyListRequester(getContext());
      requester.setPagePerUnit(pageSize);
      requester.setPageIndex(0);
      requestWithCallbacks(requester, result -> {
        // The callbacks can arrive after the subscriber has gone, so nothing is sent to it then.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext((BuyList) result);
          subscriber.onCompleted();
        }
      }, result -> {
        if (!handleServerError2(result)) {
          showServerErrorDialog2(result.getErrorMessage());
        }
        if (!subscriber.isUnsubscribed()) {
          subscriber.onCompleted();
        }
      });
    });
  }

  /**
   * Appends one regular page; a failure only stops the adapter's loading state and shows no
   * dialog.
   */
  private void loadPage(int pageIndex) {
    BuyListRequester requester = new BuyListRequester(getContext());
    requester.setPagePerUnit(pageSize);
    requester.setPageIndex(pageIndex);
    requestWithCallbacks(requester, result -> {
      BuyList buyList = (BuyList) result;
      addBuyList(buyList);
      adapter.hideLoading(buyList.getItems(), pageSize);
      updateHasNextPage();
    }, result -> adapter.hideStopLoading());
  }

  /**
   * Same paging as loadPage, but the request asks for ready items.
   */
  private void loadReadyPage(int pageIndex) {
    BuyListRequester requester = new BuyListRequester(getContext());
    requester.setPagePerUnit(pageSize);
    requester.setPageIndex(pageIndex);
    requester.setReady(true);
    requestWithCallbacks(requester, result -> {
      BuyList buyList = (BuyList) result;
      addBuyList(buyList);
      adapter.hideLoading(buyList.getItems(), pageSize);
      // When the list is still empty after this page, it is hidden and the coming-soon panel is
      // shown, padded at the bottom by the action bar's height so the bar does not cover it.
      if (adapter.getCount() == 0) {
        listLayout.setVisibility(View.GONE);
        rlComingSoon.setPadding(0, 0, 0, actionBar.getHeight());
        rlComingSoon.setVisibility(View.VISIBLE);
      } else {
        rlComingSoon.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
      }
    }, result -> {
      // Only a failure on the first ready page shows an error dialog; a failure on later pages
      // just stops the loading state.
      if (pageIndex == 0) {
        if (!handleServerError2(result)) {
          showServerErrorDialog2(result.getErrorMessage());
        }
        adapter.hideLoading();
      } else {
        adapter.hideStopLoading();
      }
    });
  }

  /**
   * Requests exactly the items whose keys the adapter holds, in one page of that size: with 35
   * keys, page index 0 with 35 per page. A failure is ignored and the old prices stay.
   */
  private void refreshPrices() {
    int keySize = adapter.getBuyItemKeys().size();
    if (keySize > 0) {
      BuyListRequester requester = new BuyListRequester(getContext());
      requester.setIds(adapter.getBuyItemKeys());
      requester.setPagePerUnit(keySize);
      requester.setPageIndex(0);
      requestWithCallbacks(requester, result -> {
        BuyList buyList = (BuyList) result;
        adapter.updateChanged(buyList);
      }, result -> {
      });
    }
  }

  /**
   * Every item of one response gets the same response time, taken once before the loop. After the
   * items are added the ticker is started or stopped according to the adapter's isTimeChanged.
   */
  private void addBuyList(BuyList buyList) {
    if (!ListUtil.isEmpty(buyList.getItems())) {
      long responseTimeMillis = System.currentTimeMillis();
      for (int i = 0; i < buyList.getItems().size(); i++) {
        // Runs before each item, so a banner can be placed ahead of any item based on how many
        // rows are already in the list.
        addBannerIfNeeded();
        BuyItem item = buyList.getItems().get(i);
        item.setResponseTimeMillis(responseTimeMillis);
        adapter.addItem(item.getSalesId(), item, false);
      }
    }
    if (adapter.isTimeChanged()) {
      startTimeUpdates();
    } else {
      stopTimeUpdates();
    }
  }

  /**
   * When the adapter says no further page exists, it is told there is one after all and ready mode
   * is switched on, so the next load-more call fetches ready items instead of ending the list.
   */
  private void updateHasNextPage() {
    if (!adapter.isHasNextPage()) {
      adapter.setHasNextPage(true);
      readyLoadMode = true;
    }
  }

  private void addBannerIfNeeded() {
    if (bannerManager.isBanner()) {
      // The promotions row is not counted: with promotions present and 6 adapter rows, the banner
      // is looked up for position 5.
      int count = hasPromotion ? adapter.getItemCount() - 1 : adapter.getItemCount();
      BannerItem bannerItem = bannerManager.getBanner(count);
      if (bannerItem != null) {
        if (!ListUtil.isEmpty(bannerItem.getContentItems())) {
          // A banner is added only if it has content items, keyed by its negated id.
          adapter.addItem(-bannerItem.getId(), bannerItem, false);
        }
      }
    }
  }

  private void startTimeUpdates() {
    // Stopping first keeps a single ticker alive even when this is called repeatedly from
    // addBuyList and onResume.
    stopTimeUpdates();
    // Pushes the time once right away, so the display is current before the first one-second tick.
    adapter.timeChanged(System.currentTimeMillis());
    timeSubscription = Observable.interval(1, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          adapter.timeChanged(System.currentTimeMillis());
        });
  }

  private void stopTimeUpdates() {
    if (timeSubscription != null) {
      timeSubscription.unsubscribe();
      timeSubscription = null;
    }
  }

  /**
   * Started in onResume and stopped in onPause; unlike startTimeUpdates it does not stop an
   * earlier subscription first, so it relies on that pairing.
   */
  private void startMinuteCheck() {
    // Ticks are delivered on the main thread, where the adapter is also mutated.
    minuteSubscription = Observable.interval(1, TimeUnit.MINUTES)
        .onBackpressureDrop()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          checkNewItems();
        });
  }

  private void stopMinuteCheck() {
    if (minuteSubscription != null) {
      minuteSubscription.unsubscribe();
      minuteSubscription = null;
    }
  }

  /**
   * Compares the newest item on the server with the first buy item in the adapter and shows the
   * new-items hint when they differ; an empty list is not checked.
   */
  private void checkNewItems() {
    if (adapter.getBuyItemKeys().size() == 0) {
      return;
    }
    BuyListRequester requester = new BuyListRequester(getContext());
    // One item from page 0 is enough, since only the newest sales id is compared.
    requester.setPagePerUnit(1);
    requester.setPageIndex(0);
    requestWithCallbacks(requester, result -> {
      BuyList buyList = (BuyList) result;
      if (!ListUtil.isEmpty(buyList.getItems())) {
        // A different first sales id means the server's first item is not the one shown at the top
        // of the list.
        if (!adapter.getBuyItemKeys().get(0).equals(buyList.getItems().get(0).getSalesId())) {
          listLayout.showNew();
        }
      }
    }, result -> {
      if (!handleServerError2(result)) {
      }
    });
  }
}
