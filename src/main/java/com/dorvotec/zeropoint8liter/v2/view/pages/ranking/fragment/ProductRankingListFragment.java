/*
 * Shows a paged product ranking list whose rows can open a sale, campaign, product or review.
 * setupList builds the adapter with its header and row holders, wires load-more and refresh, and
 * loads index 0. loadPage fetches pages twenty at a time and fills the adapter. A successful first
 * page also records the top item's product id in PreferenceManager under NewRankingId. There is no
 * follow handling here, and the first load uses the fragment's own loading display instead of the
 * adapter's loading row.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.ranking.ProductRankingItem;
import com.dorvotec.zeropoint8liter.v2.model.ranking.ProductRankingList;
import com.dorvotec.zeropoint8liter.v2.network.requester.ranking.RankingListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.component.RecyclerHeaderHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component.ProductRankingItemHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class ProductRankingListFragment extends CommonFragment {
    /**
     * Rows per request; also given to the adapter's hideLoading with each page's items.
     */
    private final int pageSize = 20;

    @BindView(R.id.commonList)
    CommonListLayout listLayout;

    /**
     * Declared without type arguments, so the load-more page number arrives as Object and is cast
     * in setupList.
     */
    private CommonRecyclerViewAdapter adapter;
    private boolean headline;

    /**
     * The headline flag is stored in arguments so it survives re-creation.
     */
    public static ProductRankingListFragment newInstance(boolean headline) {
        ProductRankingListFragment fragment = new ProductRankingListFragment();
        Bundle args = new Bundle();
        args.putBoolean("headline", headline);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductRankingListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

    private void setupList() {
        // Requires the bundle from newInstance; getArguments() is null otherwise and this line
        // throws.
        headline = getArguments().getBoolean("headline");

        // setup list
        adapter = new CommonRecyclerViewAdapter<com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder, Object, Integer, ProductRankingItem, Object>(getActivity(), listLayout.getRecyclerView()) {
            @Override
            public RecyclerHeaderHolder getHeaderViewHolder(ViewGroup parent) {
                int[] backgroundGradientColors = new int[] {0xff76baff, 0xffb7b6ff};
                return new RecyclerHeaderHolder(parent, backgroundGradientColors);
            }

            @Override
            public ProductRankingItemHolder getItemViewHolder(ViewGroup parent) {
                ProductRankingItemHolder itemHolder = new ProductRankingItemHolder(parent);
                itemHolder.setItemAction(item -> {
                    // A null object code opens nothing. Otherwise SALES and PRODUCT open
                    // ItemDetailActivity and CAMPAIGN opens TryDetailActivity, each only when its
                    // id is non-null.
                    if (item.getObjectCode() != null) {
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
                    }
                });
                itemHolder.setReviewItemAction(reviewId -> {
                    startActivityWithAnim2(ReviewDetailActivity.newIntent(getActivity(), reviewId));
                });
                return itemHolder;
            }
        };

        // The raw adapter type hands page over as Object, hence the Integer cast; adapter page 2
        // becomes index 1.
        adapter.setLoadMoreAction((page, prevPage) -> loadPage((Integer)page - 1));

        listLayout.setTopClickAction(view -> {
        });

        // Refresh reloads from index 0 and rebuilds the list on success.
        listLayout.setRefreshAction(view -> loadPage(0));

        loadPage(0);
    }

    private void loadPage(int page) {
        // Only a first load outside pull-to-refresh shows the loading display; a refresh already
        // has its spinner.
        if (page == 0 && !listLayout.isRefreshing()) {
            showLoading(true, true, false);
        }

        RankingListRequester requester = new RankingListRequester(getContext());
        requester.setObjectCode(ApiEnums.ObjectCode.PRODUCT);
        requester.setUnitPerPage(pageSize);
        requester.setPageIndex(page);

        requestWithCallbacks(requester, result -> {
            ProductRankingList list = (ProductRankingList)result;

            // A first page replaces the rows; the header is set only when headline is true.
            if (page == 0) {
                if (headline) {
                    adapter.setHeader(new RecyclerHeaderHolder.ItemData(list.getTitle()));
                }
                adapter.clear();
            }
            if (!ListUtil.isEmpty(list.getItems())) {
                // Each successful first-page load or refresh overwrites the stored NewRankingId
                // with the product id of the first item listed.
                if (page == 0) {
                    Long rankingId = list.getItems().get(0).getProductId();
                    PreferenceManager.getInstance(getContext()).put(PreferenceManager.PreferenceKey.NewRankingId, rankingId);
                }

                for (int i = 0; i < list.getItems().size(); i++) {
                    ProductRankingItem item = list.getItems().get(i);
                    // Rows are keyed by ranking rather than by product id.
                    adapter.addItem(item.getRanking(), item, false);
                }
            }

            // Hides all three indicators: the fragment display, the refresh spinner and the
            // adapter's loading row.
            hideLoading();
            listLayout.hideRefreshing();
            adapter.hideLoading(list.getItems(), pageSize);
        }, result -> {
            // A failed first page shows a dialog unless handleServerError2 handled it, then hides
            // every indicator. A failed later page only calls hideStopLoading.
            if (page == 0) {
                if (!ProductRankingListFragment.this.handleServerError2(result)) {
                    showServerErrorDialog2(result.getErrorMessage());
                }
                hideLoading();
                listLayout.hideRefreshing();
                adapter.hideLoading();
            } else {
                adapter.hideStopLoading();
            }
        });
    }
}
