/*
 * Shows a paged list of one member's likes, fetched with MemberHeartRequester. Tapping a row opens
 * the detail screen for the liked product, sale, campaign or review. newInstance stores the member
 * id in the arguments, and onCreateView binds the layout and runs setUpList, which wires the
 * adapter and list callbacks and then starts the first load. Every load goes through loadPage: a
 * null order type reloads from the top and replaces the rows, while PREV, used by load-more, asks
 * for the page anchored at the adapter's last key. The fragment stays registered on RxBus from
 * onCreate to onDestroy, so a profile domain change triggers a full reload.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.MemberHeartItem;
import com.dorvotec.zeropoint8liter.network.model.member.MemberHeartList;
import com.dorvotec.zeropoint8liter.network.requester.member.MemberHeartRequester;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.LikeHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class LikeListFragment extends CommonFragment {

    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    /**
     * Member whose likes are listed; read from the "member_id" argument in setUpList and sent with
     * every request.
     */
    private Long memberId;
    /**
     * Rows keyed by each heart item's Long id; created in setUpList from onCreateView, so it is
     * null until the view exists.
     */
    private CommonRecyclerViewAdapter<LikeHolder, Object, Long, LikeHolder.ItemData, Object> adapter;
    /**
     * Items requested per page; also passed to hideLoading with each successful result.
     */
    private final int pageSize = 20;

    /**
     * memberId must not be null, because putLong takes a primitive and unboxing a null Long throws
     * NullPointerException.
     */
    public static LikeListFragment newInstance(Long memberId) {
        LikeListFragment instance = new LikeListFragment();

        Bundle arg = new Bundle();
        arg.putLong("member_id", memberId);
        instance.setArguments(arg);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime, not just the view's; onDestroy
        // removes it again.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_member_list, container, false);
        ButterKnife.bind(this, v);

        setUpList();

        return v;
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Event(ProfileDomainChangedEvent.class)
    public void onProfileCountryChangedEvent(ProfileDomainChangedEvent event) {
        // adapter is null until onCreateView has run setUpList, and loadPage dereferences it, so
        // events that arrive earlier are ignored.
        if (adapter != null)
            this.loadPage((ApiEnums.OrderType)null);
    }

    private void setUpList() {
        // getLong yields 0 when the key is absent from the arguments.
        memberId = LongUtil.valueOf(this.getArguments().getLong("member_id"));

        // Each LikeHolder gets an item action that chooses the detail screen from the heart type;
        // a row with no type, or with no id for its type, does nothing when tapped.
        adapter = new CommonRecyclerViewAdapter<LikeHolder, Object, Long, LikeHolder.ItemData, Object>(getActivity(), listLayout.getRecyclerView(), 2) {
            @Override
            public LikeHolder getItemViewHolder(ViewGroup parent) {
                LikeHolder holder = new LikeHolder(parent);

                holder.setItemAction(data -> {

                    if (data.getHeartType() != null) {
                        switch (data.getHeartType()) {
                            case PRODUCT:
                                if(data.getProductId() != null) {
                                    // PRODUCT uses the three-argument newIntent with null, SALES
                                    // the two-argument one; both open ItemDetailActivity.
                                    LikeListFragment.this.startActivityWithAnim2(ItemDetailActivity.newIntent(LikeListFragment.this.getActivity(), data.getProductId(), null));
                                }
                                break;
                            case SALES:
                                if(data.getSalesId() != null) {
                                    LikeListFragment.this.startActivityWithAnim2(ItemDetailActivity.newIntent(LikeListFragment.this.getActivity(), data.getSalesId()));
                                }
                                break;
                            case CAMPAIGN:
                                if(data.getCampaignId() != null) {
                                    LikeListFragment.this.startActivityWithAnim2(TryDetailActivity.newIntent(LikeListFragment.this.getActivity(), data.getCampaignId()));
                                }
                                break;
                            case REVIEW:
                                if(data.getReviewId() != null) {
                                    LikeListFragment.this.startActivityWithAnim2(ReviewDetailActivity.newIntent(LikeListFragment.this.getActivity(), data.getReviewId()));
                                }
                                break;
                        }
                    }

                });

                return holder;
            }
        };

        // Load-more always pages with PREV, anchored at the adapter's last key; the page index and
        // count passed in are not used.
        adapter.setLoadMoreAction((pageIndex, pageCount) -> {
            loadPage(ApiEnums.OrderType.PREV);
        });

        // Pull-to-refresh reloads from the top, and the rows are replaced once the response
        // arrives.
        listLayout.setRefreshAction(v -> {
            loadPage((ApiEnums.OrderType) null);
        });

        // The empty view's button returns to HomeActivity and asks it to switch to the review
        // menu; CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and closes
        // the screens above it, instead of stacking a new one.
        listLayout.setvEmptyHeaderText(getString(R.string.like_list_empty_title),
                getString(R.string.like_list_empty_desc), v -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.REVIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                });

        // When the scroll callback reports true, the host's app bar is expanded with animation;
        // only HomeActivity and MemberDetailActivity hosts are handled, and any other host is left
        // as it is.
        listLayout.setScrollAction(state -> {
            if(state) {
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    if(activity instanceof HomeActivity) {
                        ((HomeActivity) activity).getAppBar().setExpanded(true, true);
                    } else if(activity instanceof MemberDetailActivity) {
                        ((MemberDetailActivity) activity).getAppBar().setExpanded(true, true);
                    }
                }
            }
        });

        // The first load runs last because loadPage needs both the adapter and the list callbacks
        // already in place.
        loadPage((ApiEnums.OrderType)null);
    }

    /**
     * Builds a new request on each call. A null orderType means a fresh load with no paging type;
     * NEXT anchors at the adapter's first key and PREV at its last key.
     */
    private void loadPage(ApiEnums.OrderType orderType) {
        MemberHeartRequester requester = new MemberHeartRequester(getContext());
        requester.setMemberId(memberId);
        requester.setUnitPerPage(pageSize);

        if (orderType == null) {
            // The adapter's indicator is shown only when neither the pull-to-refresh spinner nor
            // another load is already visible, so two indicators never show at once.
            if (!listLayout.isRefreshing() && !isLoading())
                adapter.showLoading();
            else
                adapter.hideLoading();
            requester.setPagingType(null);
        } else if (orderType == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getFirstKey());
        } else if (orderType == ApiEnums.OrderType.PREV) {
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getLastKey());
        }

        requestWithCallbacks(requester, result -> {
            MemberHeartList list = (MemberHeartList) result;

            // For a fresh load the old rows are cleared only after a non-empty response arrives,
            // so the previous list stays visible while waiting. Each heart item is copied into a
            // new ItemData via clone and added under its id; the addItem flag is true only for
            // NEXT.
            if (!ListUtil.isEmpty(list.getHeartItems())) {
                if (orderType == null) {
                    adapter.clear();
                    listLayout.setEmptyVisibled(false);
                }
                for (int i = 0; i < list.getHeartItems().size(); i++) {
                    MemberHeartItem item = list.getHeartItems().get(i);
                    LikeHolder.ItemData data = new LikeHolder.ItemData();
                    item.clone(data);
                    adapter.addItem(item.getId(), data, (orderType == ApiEnums.OrderType.NEXT));
                }
            } else if (orderType == null) {
                adapter.clear();
                listLayout.setEmptyVisibled(true);
            }

            // Runs on every success, empty or not, so no spinner is left showing.
            listLayout.hideRefreshing();
            adapter.hideLoading(list.getHeartItems(), pageSize);

        }, result -> {
            // Only a fresh load reports errors, and the dialog appears only when
            // handleServerError2 returns false. A failed page load just calls hideStopLoading and
            // keeps the current rows.
            if (orderType == null) {
                if (!handleServerError2(result)) {
                    showServerErrorDialog2(result.getErrorMessage());
                }
                listLayout.hideRefreshing();
                adapter.hideLoading();
            } else {
                adapter.hideStopLoading();
            }
        });
    }
}
