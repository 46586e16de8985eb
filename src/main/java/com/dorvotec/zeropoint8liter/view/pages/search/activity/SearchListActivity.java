/*
 * Shows search results for one keyword and one collection type, grouped into buy, try and review
 * sections, with paging, pull-to-refresh and a sort menu. newIntent packs the keyword and type
 * into the intent. onCreate binds the views, and initView reads those extras, sets up the tag row
 * and result list, and makes the first request. Every load goes through loadData: a null start
 * index means a fresh first page that clears the list and adds section headers, while a non-null
 * one appends the next page. Keyword, type and current sort are shared state read on each request,
 * and tapping a popular tag returns that word to the caller as the activity result.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.review.Review;
import com.dorvotec.zeropoint8liter.network.model.search.SearchBuyItem;
import com.dorvotec.zeropoint8liter.network.model.search.SearchCollectionList;
import com.dorvotec.zeropoint8liter.network.model.search.SearchTryItem;
import com.dorvotec.zeropoint8liter.network.requester.search.SearchCollectionRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.MenuListDialog;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.adapter.ReviewTagAdapter;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewTagHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.adapter.SearchResultAdapter;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchItemHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionFooterHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionHeaderHolder;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

public class SearchListActivity extends BaseActivity
{

    /**
     * Result extra key for the tag word chosen here. The intent built by newIntent uses the
     * separate keys "keyword" and "type".
     */
    public static final String EXTRA_WORD = "WORD";
    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;
    private ReviewTagAdapter tagAdapter;
    private SearchResultAdapter resultAdapter;

    /**
     * Set once from the intent in initView and reused for every page request.
     */
    private String keyword;
    private ApiEnums.SearchCollectionType collectionType;
    /**
     * Stays null unless the type is REVIEW or the user picks an option in the sort dialog. It is
     * sent as is with each request.
     */
    private ApiEnums.SearchSort sort;

    public static Intent newIntent(Context context, String keyword, ApiEnums.SearchCollectionType collectionType)
    {
        Intent intent = new Intent(context, SearchListActivity.class);

        intent.putExtra("keyword", keyword);
        // The type is stored as its string form and turned back into the enum by getEnum in
        // initView, so the two conversions must agree.
        intent.putExtra("type", collectionType.toString());

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Records the creation time for the Firebase Performance start trace before the base class
        // runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchListActivity");
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which uses the bound views.
        setContentView(R.layout.activity_search_list);

        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void finishWithAnim()
    {
        finish();
        overridePendingTransition(0, R.anim.history_exit);
    }

    private void initView()
    {
        keyword = getIntent().getStringExtra("keyword");
        collectionType = ApiEnums.SearchCollectionType.getEnum(getIntent().getStringExtra("type"));
        // The title is the keyword with a leading hash sign; for example, keyword "soap" gives
        // "#soap".
        actionBar.setTitle("#" + keyword);
        // Action codes other than back and sort are ignored.
        actionBar.setSubActionBarInteraction(action -> {
            switch(action)
            {
                // back
                case 1:
                    finishWithAnim();
                    break;
                // sort
                case 6:
                    showSortDialog();
                    break;
                default:
                    break;
            }
        });

        // Review searches start sorted by score, highest first. Other types send no sort until the
        // user picks one.
        if(collectionType == ApiEnums.SearchCollectionType.REVIEW)
            sort = ApiEnums.SearchSort.SCORE_DESC;

        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTag.setAdapter(tagAdapter = new ReviewTagAdapter()
        {
            @Override
            public ReviewTagHolder getViewHolder(ViewGroup parent)
            {
                ReviewTagHolder holder = new ReviewTagHolder(parent);
                // Tapping a tag ends this screen and hands the word back with RESULT_OK under
                // EXTRA_WORD, with no exit animation.
                holder.setItemAction(word -> {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_WORD, word);
                    SearchListActivity.this.setResult(RESULT_OK, intent);
                    SearchListActivity.this.finish();
                    SearchListActivity.this.overridePendingTransition(0, 0);
                });
                return holder;
            }
        });

        // Pull-to-refresh reloads the first page, which clears and rebuilds the list.
        refresh.setOnRefreshListener(() -> loadData(null));

        resultAdapter = new SearchResultAdapter(this, rvItem)
        {
            @Override
            public SearchSectionHeaderHolder getSectionHeaderViewHolder(ViewGroup parent)
            {
                return new SearchSectionHeaderHolder(parent);
            }

            @Override
            public SearchItemHolder getItemViewHolder(ViewGroup parent)
            {
                SearchItemHolder holder = new SearchItemHolder(parent);
                // Opens the detail screen that matches the item's collection type. As filled in
                // loadData, the id is a product id for buys, a campaign id for tries and a review
                // id for reviews.
                holder.setItemAction(data -> {
                    if(data.getType() == ApiEnums.SearchCollectionType.BUY)
                    {
                        Intent intent = ItemDetailActivity.newIntent(SearchListActivity.this, data.getId(), null);
                        intent.putExtra("TrackingEvent", ItemDetailActivity.TrackingEvent.SEARCH_BUYDETAIL);
                        SearchListActivity.this.startActivityWithAnim(intent);
                    } else if(data.getType() == ApiEnums.SearchCollectionType.TRY)
                    {
                        SearchListActivity.this.startActivityWithAnim(TryDetailActivity.newIntent(SearchListActivity.this, data.getId()));
                    } else if(data.getType() == ApiEnums.SearchCollectionType.REVIEW)
                    {
                        SearchListActivity.this.startActivityWithAnim(ReviewDetailActivity.newIntent(SearchListActivity.this, data.getId(), ReviewDetailActivity.TrackingEvent.SEARCH_REVIEWDETAIL));
                    }
                });
                return holder;
            }

            @Override
            public SearchSectionFooterHolder getSectionFooterViewHolder(ViewGroup parent)
            {
                return new SearchSectionFooterHolder(parent);
            }
        };
        // The adapter supplies the start index of the next page, so further pages are appended
        // instead of replacing the list.
        resultAdapter.setLoadMoreAction(startIndex -> loadData(startIndex));


        loadData(null);
    }

    private void loadData(Integer startIndex)
    {
        // The full-screen loading indicator is shown only for a first-page load not started by the
        // pull gesture, since that gesture shows its own spinner.
        if(startIndex == null && !refresh.isRefreshing())
            showLoading();

        SearchCollectionRequester requester = new SearchCollectionRequester(SearchListActivity.this);
        requester.setKeyword(keyword);
        requester.setType(collectionType);
        requester.setSort(sort);
        requester.setStartIndex(startIndex);
        // Each request asks for up to 30 entries from the given start index.
        requester.setUnitPerPage(30);
        requestApi(requester, result -> {
            SearchCollectionList list = (SearchCollectionList)result;

            // Tag List
            if(!ListUtil.isEmpty(list.getPopularTags()))
            {
                // The tag row is refilled from every response and hidden when a response has no
                // popular tags, so a later page without tags also hides it.
                tagAdapter.setItems(list.getPopularTags());
                rvTag.setAdapter(tagAdapter);

                llTag.setVisibility(View.VISIBLE);
            } else
            {
                llTag.setVisibility(View.GONE);
            }

            // Only a first-page load empties the adapter; later pages keep the existing rows.
            if(startIndex == null)
                resultAdapter.clear();

            // 공동구매 상품
            if(!ListUtil.isEmpty(list.getBuys()))
            {
                int totalCount;
                // Each non-empty section sets the adapter's total count in turn, so the last
                // non-empty section's total is the one left. For example, if buys and reviews both
                // come back, the review total remains.
                totalCount = list.getTotalBuyUnit();
                resultAdapter.setTotalCount(totalCount);

                // Section headers are added only on the first page, so appended pages add rows
                // under the existing header.
                if(startIndex == null)
                    resultAdapter.addSectionHeader(R.string.sectionBuy, totalCount);
                resultAdapter.setTotalCount(totalCount);

                for(int i = 0; i < list.getBuys().size(); i++)
                {
                    SearchBuyItem item = list.getBuys().get(i);
                    SearchItemHolder.ItemData itemData = new SearchItemHolder.ItemData();
                    // The index restarts at zero for each section and each page. It is the
                    // position within this response's section, not within the whole list.
                    itemData.setIndex(i);
                    itemData.setType(ApiEnums.SearchCollectionType.BUY);
                    itemData.setId(item.getProductId());
                    itemData.setName(item.getProductName());
                    itemData.setImageUrl(item.getImageUrl());
                    itemData.setPrice(item.getPrice());
                    itemData.setScore(item.getScore());

                    resultAdapter.addItem(itemData);
                }
            }

            // 0.8L 리뷰팩 상품
            if(!ListUtil.isEmpty(list.getTrys()))
            {
                int totalCount;
                totalCount = list.getTotalTryUnit();
                resultAdapter.setTotalCount(totalCount);

                if(startIndex == null)
                    resultAdapter.addSectionHeader(R.string.sectionTry, totalCount);

                for(int i = 0; i < list.getTrys().size(); i++)
                {
                    SearchTryItem item = list.getTrys().get(i);
                    SearchItemHolder.ItemData itemData = new SearchItemHolder.ItemData();
                    itemData.setIndex(i);
                    itemData.setType(ApiEnums.SearchCollectionType.TRY);
                    itemData.setId(item.getCampaignId());
                    itemData.setName(item.getProductName());
                    itemData.setImageUrl(item.getImageUrl());
                    itemData.setPrice(item.getPrice());

                    // A campaign with no division, or with a division other than TRY or TRYNOW,
                    // gets no ask label.
                    if(item.getCampaignDiv() != null)
                    {
                        if(item.getCampaignDiv().equals("TRY"))
                            itemData.setAsk(R.string.withBuy);
                        else if(item.getCampaignDiv().equals("TRYNOW"))
                            itemData.setAsk(R.string.tryNow);
                    }

                    resultAdapter.addItem(itemData);
                }
            }

            if(!ListUtil.isEmpty(list.getReviews()))
            {
                int totalCount;
                totalCount = list.getTotalReviewUnit();
                resultAdapter.setTotalCount(totalCount);

                if(startIndex == null)
                    resultAdapter.addSectionHeader(R.string.sectionReview, totalCount);

                for(int i = 0; i < list.getReviews().size(); i++)
                {
                    Review item = list.getReviews().get(i);

                    SearchItemHolder.ItemData itemData = new SearchItemHolder.ItemData();
                    itemData.setIndex(i);
                    itemData.setType(ApiEnums.SearchCollectionType.REVIEW);
                    itemData.setId(item.getReviewId());
                    itemData.setName(item.getContent());

                    // A review uses its text as the name and its first attached image, if any.
                    // With no images, the image URL stays unset.
                    if(!ListUtil.isEmpty(item.getImages()))
                        itemData.setImageUrl(item.getImages().get(0).getUrl());
                    itemData.setScore(item.getScore());

                    resultAdapter.addItem(itemData);
                }
            }

            // Both the success and failure paths stop the adapter's loading row, the refresh
            // spinner and the full-screen indicator, so the screen is not left loading either way.
            resultAdapter.hideLoading(true);
            refresh.setRefreshing(false);
            hideLoading();
        }, result -> {
            // A dialog is shown only when handleServerError returns false. If the failing load was
            // a first page, dismissing the dialog closes the screen; a failed later page leaves
            // the loaded rows in place.
            if(!handleServerError(result))
            {
                showServerErrorDialog(this, result.getErrorMessage(), v -> {
                    if(startIndex == null)
                        finishWithAnim();
                });
            }
            resultAdapter.hideLoading(false);
            refresh.setRefreshing(false);
            hideLoading();
        });
    }

    private void showSortDialog()
    {
        // Dialog positions 0, 1 and 2 map to score descending, score ascending and latest, so this
        // array's order must match the switch below.
        String[] texts = {getString(R.string.scoreSort), getString(R.string.scoreSort2), getString(R.string.latestSort)};

        MenuListDialog sortDialog = new MenuListDialog(this);
        sortDialog.setItems(texts, which -> {
            // The chosen label is shown on the action bar before the reload.
            actionBar.setRightText(texts[which]);

            switch(which)
            {
                case 0:
                    sort = ApiEnums.SearchSort.SCORE_DESC;
                    break;
                case 1:
                    sort = ApiEnums.SearchSort.SCORE_ASC;
                    break;
                case 2:
                    sort = ApiEnums.SearchSort.LATEST;
                    break;
            }

            // Any choice reloads from the first page with the new sort.
            loadData(null);
        });
        sortDialog.show();

    }

    @Override
    protected void onResume()
    {
        // Records the resume time for the start trace before the base class runs; onStart does the
        // same for the start time.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchListActivity");
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchListActivity");
        super.onStart();
    }
}
