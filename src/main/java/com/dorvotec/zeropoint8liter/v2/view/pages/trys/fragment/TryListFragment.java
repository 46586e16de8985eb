/*
 * Shows a paged list of try campaigns mixed with brand, member and product banners, and keeps it
 * current while the screen is visible. loadContent merges the banner load with the first list page
 * and rebuilds the adapter once both finish; later pages come from the adapter's load-more
 * callback. The useReadyLoad flag is shared by enableLoadMore and the load-more action, and it
 * switches paging to the ready query once the adapter reports no next page. The adapter,
 * bannerManager and the two Rx subscriptions are shared state. Bus events and the resume and pause
 * hooks keep follow state, countdown times and changed items in sync.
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
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.TryBannerManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerItem;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryItem;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryList;
import com.dorvotec.zeropoint8liter.v2.network.requester.trys.TryListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.BrandBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.MemberBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.ProductBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity.RankingActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.adapter.TryListAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.component.TryItemHolder;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.MainActionbarFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.BrandActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TryListFragment extends CommonFragment {

  @BindView(R.id.list_layout)
  CommonListLayout listLayout;

  @BindView(R.id.rl_coming_soon)
  RelativeLayout rlComingSoon;

  /**
   * Items per request for the first page and for later pages, and the size handed to
   * adapter.hideLoading along with each batch.
   */
  private final int pageSize = 20;
  /**
   * False at start and after every refresh; enableLoadMore sets it to true, and from then on
   * load-more requests go to loadReadyPage.
   */
  private boolean useReadyLoad;

  private TryListAdapter adapter;
  private TryBannerManager bannerManager;

  private MainActionbarFragment actionBar;

  public static TryListFragment newInstance() {
    TryListFragment fragment = new TryListFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate, before onCreateView builds the adapter, which is why both event
    // handlers check adapter for null.
    RxBus.register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_trylist_v2, container, false);
    ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override
  public void onDestroy() {
    RxBus.unregister(this);
    // The banner manager is shared through getInstance, so its banners are cleared here rather
    // than left for the next instance.
    TryBannerManager.getInstance(getContext()).clear();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The one-second ticker is restarted only when the adapter reports time-dependent items;
    // onPause always stops it.
    if(adapter.isTimeChanged()) {
      startTimeTicker();
    }
    adapter.reactChanged(true);
    startPeriodicCheck();
    // Refreshes every already loaded item from the server each time the screen comes back.
    syncChangedItems();
  }

  @Override
  public void onPause() {
    super.onPause();
    stopTimeTicker();
    adapter.reactChanged(false);
    stopPeriodicCheck();
  }

  ///////////////////////////////////////////////////////////////////////////
  // receiver
  ///////////////////////////////////////////////////////////////////////////
  @Event(BrandFollowChangedEvent.class)
  public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
    if(adapter != null) {
      // Applies the follower count confirmed by the server. The local change at tap time uses -1
      // and false instead.
      adapter.brandFollowChanged(event.getBrandId(), event.isFollow(), event.getFollowerCount(), true);
    }
  }

  @Event(MemberFollowChangedEvent.class)
  public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
    if(adapter != null) {
      adapter.memberFollowChanged(event.getMemberId(), event.isFollow(), true);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // functional
  ///////////////////////////////////////////////////////////////////////////

  private void setupViews() {

    // Requires the host activity to be HomeActivity; any other host throws ClassCastException on
    // this cast.
    actionBar = ((HomeActivity) getActivity()).getTopActionBar();
    actionBar.setupWithViewPager(null, GNBFragment.Menu.TRY);

    adapter = new TryListAdapter(getActivity(), listLayout.getRecyclerView()) {
      @Override
      public CommonRecyclerViewHolder getItemViewHolder(ViewGroup parent, int viewType) {

        CommonRecyclerViewHolder holder = null;
        // View types 1 to 4 are handled; any other type returns a null holder.
        switch(viewType) {
          case 1: { // try item
            TryItemHolder itemHolder = new TryItemHolder(parent);
            itemHolder.setItemAction(item -> {
              // A sales id takes precedence over a campaign id. If both are null, the tap does
              // nothing.
              if(item.getSalesId() != null) {
                startActivityWithAnim2(ItemDetailActivity.newIntent(getContext(), null, item.getSalesId(), SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_LIST));
              } else if(item.getCampaignId() != null) {
                startActivityWithAnim2(TryDetailActivity.newIntent(getContext(), item.getCampaignId()));
              }
            });
            holder = itemHolder;
          } break;

          case 2: { // brand banner
            BrandBannerHolder brandBannerHolder = new BrandBannerHolder(parent);

            brandBannerHolder.setItemAction(v -> {
              startActivityWithAnim2(RankingActivity.newIntent(getContext(), ApiEnums.ObjectCode.BRAND));
            });

            brandBannerHolder.setBrandItemAction(brandId -> {
              Intent intent = new Intent(getActivity(), BrandActivity.class);
              // The brand id is passed as a string extra.
              intent.putExtra("EXTRA_BRAND_ID", String.valueOf(brandId));
              startActivityWithAnim2(intent);
            });

            brandBannerHolder.setBrandFollowAction((brandId, follow) -> {
              // Updates the UI at once, before the request, with -1 in place of the still unknown
              // follower count.
              adapter.brandFollowChanged(brandId, follow, -1, false);

              FollowBrandRequester requester = new FollowBrandRequester(getContext());
              requester.setBrandId(brandId);
              requester.setFollow(follow);
              requestWithCallbacks(
                  requester,
                  result -> {
                    Follow followData = (Follow) result;
                    // The broadcast also reaches onBrandFollowChangedEvent in this fragment, which
                    // applies the returned follower count to the adapter.
                    RxBus.send(new BrandFollowChangedEvent(brandId, follow, followData.getFollowerCount()));
                  },
                  result -> {
                    // A failure normally reverts the optimistic change. A DUPLICATIOM server error
                    // instead forces followed = true, but only when handleServerError2 did not
                    // handle the result. For example, follow=true failing with that code leaves
                    // the brand shown as followed.
                    boolean react = !follow;
                    if(!handleServerError2(result)) {
                      showServerErrorDialog2(result.getErrorMessage());

                      if(result.getErrorType().equals(ErrorType.SERVER)) {
                        if(result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                          react = true;
                        }
                      }
                    }
                    RxBus.send(new BrandFollowChangedEvent(brandId, react));
                  }
              );
            });

            holder = brandBannerHolder;
          } break;

          case 3: { // member banner
            MemberBannerHolder memberBannerHolder = new MemberBannerHolder(parent);

            memberBannerHolder.setItemAction(v -> {
              startActivityWithAnim2(RankingActivity.newIntent(getContext(), ApiEnums.ObjectCode.MEMBER));
            });

            memberBannerHolder.setMemberItemAction(memberId -> {
              // Taps on a null member or on the signed-in member's own id open nothing.
              if(memberId == null || CommonUtil. checkMyMemberId(getActivity(), memberId)) {
                return;
              }

              startActivityWithAnim2(MemberDetailActivity.newIntent(getActivity(), memberId));
            });

            memberBannerHolder.setMemberFollowAction((memberId, follow) -> {
              // The same optimistic update, then confirm-or-revert flow as the brand follow
              // action, but the member event carries no follower count here.
              adapter.memberFollowChanged(memberId, follow, false);

              FollowMemberRequester requester = new FollowMemberRequester(getContext());
              requester.setMemberId(memberId);
              requester.setFollow(follow);

              requestWithCallbacks(
                  requester,
                  result -> {
                    Follow followData = (Follow) result;
                    RxBus.send(new MemberFollowChangedEvent(memberId, follow, followData.getFollowerCount()));
                  },
                  result -> {
                    // The same revert rule as for brands: revert by default, or set followed when
                    // the error code is DUPLICATIOM.
                    boolean react = !follow;
                    if(!handleServerError2(result)) {
                      showServerErrorDialog2(result.getErrorMessage());

                      if(result.getErrorType().equals(ErrorType.SERVER)) {
                        if(result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                          react = true;
                        }
                      }
                    }
                    RxBus.send(new MemberFollowChangedEvent(memberId, react));
                  }
              );
            });

            holder = memberBannerHolder;
          } break;
        case 4: { // product banner
          ProductBannerHolder productBannerHolder = new ProductBannerHolder(parent);

          productBannerHolder.setPriceVisibled(false); // 체험단에서는 가격정보가 안나와야함
          productBannerHolder.setItemAction(item -> {
            startActivityWithAnim2(RankingActivity.newIntent(getContext(), ApiEnums.ObjectCode.PRODUCT));
          });

          productBannerHolder.setProductItemAction(item -> {

            // Opens a page based on the item's object code. Codes other than SALES, CAMPAIGN and
            // PRODUCT are ignored.
            if(item == null) return;

            switch (item.getObjectCode()) {

              case SALES: {
                if(item.getSalesId() != null) {
                  startActivityWithAnim2(ItemDetailActivity.newIntent(getActivity(), null, item.getSalesId(), SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_LIST));
                }
              } break;

              case CAMPAIGN: {
                if(item.getCampaignId() != null) {
                  startActivityWithAnim2(TryDetailActivity.newIntent(getActivity(), item.getCampaignId()));
                }
              } break;

              case PRODUCT: {
                if(item.getProductId() != null) {
                  // Product items open the item detail screen with the product id in the second
                  // argument and a null sales id, the reverse of the SALES case.
                  startActivityWithAnim2(ItemDetailActivity.newIntent(getActivity(), item.getProductId(), null, SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_LIST));
                }
              } break;

            }

          });

          holder = productBannerHolder;
        } break;
        }

        return holder;
      }
    };

    // The adapter's page number is lowered by one before the request, so page 1 from the adapter
    // requests index 0.
    adapter.setLoadMoreAction((page, max) -> {
      if(useReadyLoad) {
        loadReadyPage(page - 1);
      } else {
        loadPage(page - 1);
      }
    });

    listLayout.setTopClickAction(v -> {
    });

    // Pull-to-refresh and the "new" button behave the same: hide the new marker, leave ready mode
    // and reload from the first page.
    listLayout.setRefreshAction(v -> {
      if(listLayout.isNew()) {
        listLayout.hideNew();
      }

      useReadyLoad = false;
      loadContent();
    });

    listLayout.setNewClickAction(v -> {
      if(listLayout.isNew()) {
        listLayout.hideNew();
      }

      useReadyLoad = false;
      loadContent();
    });

    // bannerManager must be set before loadContent, because loadContent and insertBanner both use
    // it.
    showLoading(true, true, false);
    bannerManager = TryBannerManager.getInstance(getContext());
    loadContent();
  }

  private void loadContent() {

    // The adapter's own loading row is shown only when neither pull-to-refresh nor the full-screen
    // loader is already showing.
    if(!listLayout.isRefreshing() && !isLoading()) {
      adapter.showLoading();
    } else {
      adapter.hideLoading();
    }

    // onCompleted runs only after both the banner load and the first page complete. requestTryList
    // completes even on failure, and a banner error is treated as no banners.
    Observable
      .merge(bannerManager.loadBanner().onErrorResumeNext(Observable.empty()), requestTryList())
      .subscribe(new Subscriber<Object>() {

        // Only TryList emissions are kept here; banner emissions pass through onNext and are
        // ignored. It stays null when the list request failed.
        private TryList tryList;

        @Override
        public void onCompleted() {

          if(listLayout != null && adapter != null) {
            // Clearing is delayed until both sources finish, so old rows stay visible during a
            // refresh.
            adapter.clear();

            if(tryList != null) {
              addTryItems(tryList);
              listLayout.hideRefreshing();
              adapter.hideLoading(tryList.getItems(), pageSize);

            } else {
              listLayout.hideRefreshing();
              adapter.hideStopLoading();

            }
            enableLoadMore();
            // If the regular list produced no rows at all, the ready list is loaded from index 0
            // instead.
            if(adapter.getCount() == 0) {
              loadReadyPage(0);
            }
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
        public void onNext(Object object) {
          if(object == null) {
            return;
          }

          if(object instanceof TryList) {
            tryList = (TryList) object;
          }
        }
      });
  }

  /**
   * Wraps the callback-style request in an Observable for the merge. On failure it shows the error
   * dialog, unless handleServerError2 took care of it, and then completes without emitting
   * anything. That lets the merged onCompleted tell a failure apart from a success by a null
   * tryList.
   */
  private Observable<TryList> requestTryList() {
   return Observable.create(new Observable.OnSubscribe<TryList>() {
      @Override
      public void call(Subscriber<? super TryList> subscriber) {
        TryListRequester requester = new TryListRequester(getContext());
        requester.setPagePerUnit(pageSize);
        requester.setPageIndex(0);
        requestWithCallbacks(
          requester,
          result -> {
            // Emits only while the subscriber is still subscribed, so a late response does not
            // reach a discarded subscriber.
            if(!subscriber.isUnsubscribed()) {
              subscriber.onNext((TryList) result);
              subscriber.onCompleted();
            }
          },
          result -> {
            if(!handleServerError2(result)) {
              showServerErrorDialog2(result.getErrorMessage());
            }
            if(!subscriber.isUnsubscribed()) {
              subscriber.onCompleted();
            }
          }
        );
      }
    });
  }

  private void loadPage(int page) {
    TryListRequester requester = new TryListRequester(getContext());
    requester.setPagePerUnit(pageSize);
    requester.setPageIndex(page);
    requestWithCallbacks(
      requester,
      result -> {
        TryList tryList = (TryList) result;

        addTryItems(tryList);
        adapter.hideLoading(tryList.getItems(), pageSize);
        enableLoadMore();
      },
      result -> {
        // A failed later page just stops the loading row; no error is shown.
        adapter.hideStopLoading();
      }
    );
  }

  private void loadReadyPage(int page) {
    TryListRequester requester = new TryListRequester(getContext());
    requester.setPagePerUnit(pageSize);
    requester.setPageIndex(page);
    // Same paging as loadPage, but asks for ready items.
    requester.setReady(true);

    requestWithCallbacks(
      requester,
      result -> {
        TryList tryList = (TryList) result;

        addTryItems(tryList);
        adapter.hideLoading(tryList.getItems(), pageSize);
        // If the list is still empty after a ready load, the coming-soon view replaces the list.
        // It gets bottom padding equal to the action bar height.
        if(adapter.getCount() == 0) {
          listLayout.setVisibility(View.GONE);
          rlComingSoon.setPadding(0, 0, 0, actionBar.getHeight());
          rlComingSoon.setVisibility(View.VISIBLE);
        } else {
          rlComingSoon.setVisibility(View.GONE);
          listLayout.setVisibility(View.VISIBLE);
        }
      },
      result -> {
        // Only a failure on the first ready page shows an error; later pages just stop loading.
        if(page == 0 ) {
          if(!handleServerError2(result)) {
            showServerErrorDialog2(result.getErrorMessage());
          }
          adapter.hideLoading();
        } else {
          adapter.hideStopLoading();
        }
      }
    );
  }

  private void syncChangedItems() {
    // Re-fetches every loaded campaign in one request, with a page size equal to their count. With
    // 35 loaded keys, for example, it asks for page 0 of size 35. Errors are ignored.
    int size = adapter.getTryItemKeys().size();
    if(size > 0) {
      TryListRequester requester = new TryListRequester(getContext());
      requester.setIds(adapter.getTryItemKeys());
      requester.setPagePerUnit(size);
      requester.setPageIndex(0);
      requestWithCallbacks(
        requester,
        result -> {
          TryList tryList = (TryList) result;
          adapter.updateChanged(tryList);
        },
        result -> { }
      );
    }
  }

  private void addTryItems(TryList tryList) {
    if(!ListUtil.isEmpty(tryList.getItems())) {

      // Every item in one batch gets the same response timestamp, which the adapter uses for time
      // calculations.
      long responseTimeMillis = System.currentTimeMillis();

      for(int i = 0 ; i < tryList.getItems().size() ; i++) {
        // Checked before each item, so a banner can fill the slot at the current position.
        insertBanner();   // 현재 위치에 들어갈 배너가 있으면 먼저 넣는다

        TryItem item = tryList.getItems().get(i);
        item.setResponseTimeMillis(responseTimeMillis);
        adapter.addItem(item.getCampaignId(), item, false);
      }
    }

    // The ticker state follows the adapter after every batch, even an empty one.
    if(adapter.isTimeChanged()) {
      startTimeTicker();
    } else {
      stopTimeTicker();
    }
  }

  private void enableLoadMore() {
    // When the adapter reports no next page, load-more is turned back on and later pages come from
    // the ready query instead.
    if(!adapter.isHasNextPage()) {
      adapter.setHasNextPage(true);
      useReadyLoad = true;
    }
  }

  private void insertBanner() {
    if(bannerManager.isBanner()) {
      // Looks up a banner for the next position, count+1. For an empty adapter it checks position
      // 1 before the first item. Banners with no content items are skipped.
      BannerItem bannerItem = bannerManager.getBanner(adapter.getCount()+1);

      if(bannerItem != null && !ListUtil.isEmpty(bannerItem.getContentItems())) {
        // The banner is keyed by its negated id instead of a campaign id.
        adapter.addItem(-bannerItem.getId(), bannerItem, false);
      }
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Time Ticker
  ///////////////////////////////////////////////////////////////////////////
  private Subscription timeSubscription;
  private Subscription checkSubscription;

  private void startTimeTicker() {

    // Stops any previous ticker first, so only one interval runs. The current time is pushed at
    // once, and then again every second on the main thread.
    stopTimeTicker();

    adapter.timeChanged(System.currentTimeMillis());

    timeSubscription =
      Observable
        .interval(1, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          tick -> {
            adapter.timeChanged(System.currentTimeMillis());
          }
        );
  }

  private void stopTimeTicker() {
    if(timeSubscription != null) {
      timeSubscription.unsubscribe();
      timeSubscription = null;
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // 주기적 변화 감지
  ///////////////////////////////////////////////////////////////////////////
  private void startPeriodicCheck() {
    // Checks the server for new items once a minute on the main thread, from onResume until
    // onPause unsubscribes.
    checkSubscription =
      Observable
        .interval(1, TimeUnit.MINUTES)
        .onBackpressureDrop()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          tick -> {
            checkNewItems();
          }
        );
  }

  private void stopPeriodicCheck() {
    if(checkSubscription != null) {
      checkSubscription.unsubscribe();
      checkSubscription = null;
    }
  }

  /**
   * Runs only once items are loaded. It fetches a single item from page 0 and compares its
   * campaign id with the first key in the adapter. A mismatch shows the "new" marker, which the
   * user can tap to reload.
   */
  private void checkNewItems() {
    if(adapter.getTryItemKeys().size() != 0) {
      TryListRequester requester = new TryListRequester(getContext());
      requester.setPagePerUnit(1);
      requester.setPageIndex(0);
      requestWithCallbacks(
        requester,
        result -> {
          TryList tryList = (TryList) result;
          if(!ListUtil.isEmpty(tryList.getItems())) {
            if(!adapter.getTryItemKeys().get(0).equals(tryList.getItems().get(0).getCampaignId())) {
              listLayout.showNew();
            }
          }
        },
        result -> {
          if(!handleServerError2(result)) {
          }
        }
      );
    }
  }

}
