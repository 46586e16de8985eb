/*
 * Shows a paged brand ranking list and lets the user open brands or their products and follow or
 * unfollow brands. onCreateView binds the layout and calls setupList, which builds the adapter,
 * wires load-more and refresh, and requests index 0 through loadPage. A page-0 result rebuilds the
 * list, and later pages append to it. A follow toggle updates the adapter at once and then calls
 * the server. The outcome is broadcast on RxBus as a BrandFollowChangedEvent, which this fragment
 * also receives in its own handler.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.v2.model.ranking.BrandRankingItem;
import com.dorvotec.zeropoint8liter.v2.model.ranking.BrandRankingList;
import com.dorvotec.zeropoint8liter.v2.network.requester.ranking.RankingListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.component.RecyclerHeaderHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.adapter.BrandRankingListAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component.BrandRankingItemHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.BrandActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class BrandRankingListFragment extends CommonFragment {
    /**
     * Rows requested per page; also handed to the adapter's hideLoading along with each page's
     * items.
     */
    private final int pageSize = 10;

    @BindView(R.id.commonList)
    CommonListLayout listLayout;

    private BrandRankingListAdapter adapter;
    private boolean headline;

    /**
     * The headline flag travels in the arguments bundle, which survives fragment re-creation;
     * setupList reads it back.
     */
    public static BrandRankingListFragment newInstance(boolean headline) {
        BrandRankingListFragment fragment = new BrandRankingListFragment();
        Bundle args = new Bundle();
        args.putBoolean("headline", headline);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, which is
     * why configuration goes through newInstance instead.
     */
    public BrandRankingListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events can arrive before onCreateView has
        // built the adapter.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_list, container, false);

        ButterKnife.bind(this, view);
        setupList();

        return view;
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Event(BrandFollowChangedEvent.class)
    public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
        // adapter is assigned only in setupList, so an event delivered before the view exists is
        // dropped.
        if (adapter != null) {
            // Passes the server's follower count and true, unlike the immediate update in the
            // follow action, which passes -1 and false.
            adapter.followChanged(event.getBrandId() , event.isFollow(), event.getFollowerCount(), true);
        }
    }

    private void setupList() {
        // Requires the bundle set by newInstance; getArguments() is null for a fragment built any
        // other way, and this line would then throw.
        headline = getArguments().getBoolean("headline");

        adapter = new BrandRankingListAdapter(getActivity(), listLayout.getRecyclerView()) {
            @Override
            public RecyclerHeaderHolder getHeaderViewHolder(ViewGroup parent) {
                int[] backgroundGradientColors = new int[] {0xffb7b6ff, 0xffe6b0dc};
                return new RecyclerHeaderHolder(parent, backgroundGradientColors);
            }

            @Override
            public BrandRankingItemHolder getItemViewHolder(ViewGroup parent) {
                BrandRankingItemHolder itemHolder = new BrandRankingItemHolder(parent);
                itemHolder.setItemAction(brandId -> {
                    Intent intent = new Intent(getActivity(), BrandActivity.class);
                    // The brand id goes to BrandActivity as a String extra, so 42 arrives as "42".
                    intent.putExtra("EXTRA_BRAND_ID", String.valueOf(brandId));
                    BrandRankingListFragment.this.startActivityWithAnim2(intent);
                });
                // SALES and PRODUCT open ItemDetailActivity and CAMPAIGN opens TryDetailActivity;
                // a null id for the matched code, or any other code, opens nothing.
                itemHolder.setProductItemAction(item -> {
                    switch (item.getObjectCode()) {
                        case SALES:
                            if (item.getSalesId() != null) {
                                startActivityWithAnim2(ItemDetailActivity.newIntent(getActivity(), item.getSalesId()));
                            }
                            break;
                        case CAMPAIGN:
                            if (item.getCampaignId() != null) {
                                startActivityWithAnim2(TryDetailActivity.newIntent(getActivity(), item.getCampaignId()));
                            }
                            break;
                        case PRODUCT:
                            if (item.getProductId() != null) {
                                startActivityWithAnim2(ItemDetailActivity.newIntent(getActivity(), item.getProductId(), null));
                            }
                            break;
                    }
                });
                itemHolder.setFollowAction((brandId, checked) -> {
                    // The row changes before the server replies, and the callbacks below then
                    // broadcast the settled state.
                    adapter.followChanged(brandId, checked, -1, false);

                    FollowBrandRequester requester = new FollowBrandRequester(getContext());
                    requester.setBrandId(brandId);
                    requester.setFollow(checked);

                    requestWithCallbacks(requester, result -> {
                        Follow follow = (Follow)result;
                        // This event comes back through onBrandFollowChangedEvent, which reapplies
                        // the state with the server's follower count.
                        RxBus.send(new BrandFollowChangedEvent(brandId, checked, follow.getFollowerCount()));
                    }, result -> {
                        // A failure reverts to the opposite of the request: asking to follow and
                        // failing broadcasts false. If handleServerError2 does not consume the
                        // result and it is a SERVER error with code DUPLICATIOM, true is broadcast
                        // instead.
                        boolean currentFollow = !checked;
                        if (!BrandRankingListFragment.this.handleServerError2(result)) {
                            showServerErrorDialog2(result.getErrorMessage());

                            if (result.getErrorType().equals(ErrorType.SERVER)
                                    && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                currentFollow = true;
                            }
                        }

                        // This event carries no follower count, only the corrected follow flag.
                        RxBus.send(new BrandFollowChangedEvent(brandId, currentFollow));
                    });
                });
                return itemHolder;
            }
        };

        // The adapter's page number is shifted down by one, so adapter page 2 requests index 1.
        adapter.setLoadMoreAction((page, prevPage) -> loadPage(page - 1));

        listLayout.setTopClickAction(view -> {
        });

        // Pull-to-refresh reloads index 0, which clears and rebuilds the list on success.
        listLayout.setRefreshAction(view -> loadPage(0));

        loadPage(0);
    }

    private void loadPage(int page) {
        // Only a first-page load touches the adapter's loading row; while the refresh spinner is
        // showing, that row is hidden instead.
        if (page == 0) {
            if (!listLayout.isRefreshing()) {
                adapter.showLoading();
            } else {
                adapter.hideLoading();
            }
        }

        RankingListRequester requester = new RankingListRequester(getContext());
        requester.setObjectCode(ApiEnums.ObjectCode.BRAND);
        requester.setUnitPerPage(pageSize);
        requester.setPageIndex(page);

        requestWithCallbacks(requester, result -> {
            BrandRankingList rankingList = (BrandRankingList) result;

            // A page-0 result replaces the list: the header is set only when headline is on, then
            // the old rows are cleared before the new ones are added.
            if (page == 0) {
                if (headline) {
                    adapter.setHeader(new RecyclerHeaderHolder.ItemData(rankingList.getTitle()));
                }
                adapter.clear();
            }
            if (!ListUtil.isEmpty(rankingList.getItems())) {
                for (int i = 0; i < rankingList.getItems().size(); i++) {
                    BrandRankingItem item = rankingList.getItems().get(i);
                    // Rows are keyed by brand id.
                    adapter.addItem(item.getBrandId(), item, false);
                }
            }

            listLayout.hideRefreshing();
            adapter.hideLoading(rankingList.getItems(), pageSize);
        }, result -> {
            // A failed first page shows a dialog unless handleServerError2 handled the result,
            // then clears both indicators. A failed later page only calls hideStopLoading, with no
            // dialog.
            if (page == 0) {
                if (!BrandRankingListFragment.this.handleServerError2(result)) {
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
