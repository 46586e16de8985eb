/*
 * Shows a product's reviews in a staggered grid under a full-width product header and loads them
 * page by page. setDetailData supplies the header and the product id that every request sends, so
 * it must run before reviews are requested. The header's score selector sets the filter and starts
 * a fresh load. The first load clears the adapter, and later pages continue from the adapter's
 * last key with PREV paging. Brand follow taps update the adapter immediately and then send the
 * outcome over RxBus, and onBrandFollowChangedEvent applies such events to the adapter.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.component.DetailReviewGridFooterHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.component.DetailReviewGridHeaderHolder;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.BuyProductInfoActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.BrandActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import rx.Observable;

public class DetailReviewGridFragment extends ReviewGridBaseFragment {
    /**
     * Keeping the id in the arguments bundle lets it survive fragment re-creation.
     */
    public static DetailReviewGridFragment newInstance(int bottomDimenId) {

        Bundle args = new Bundle();
        args.putInt("bottom_dimen_res_id", bottomDimenId);
        DetailReviewGridFragment fragment = new DetailReviewGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * data
     */
    private Long productId;
    private int score;

    /**
     * sharing
     */
    private String listKey;

    /**
     * paging
     */
    private final int pageSize = 30;

    private int bottomDimenResId;

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // Built from the product object code, an underscore and the current millisecond clock, so
        // grids set up at different milliseconds get different keys.
        listKey = ApiEnums.ObjectCode.PRODUCT.toString() + "_" + System.currentTimeMillis();

        // Falls back to detail_item_bottom_padding when no argument was given.
        bottomDimenResId = getArguments().getInt("bottom_dimen_res_id", R.dimen.detail_item_bottom_padding);

        listLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setupLoadMore();
    }

    @Override
    protected CommonRecyclerViewHolder createHeaderHolder(ViewGroup parent) {
        DetailReviewGridHeaderHolder holder = new DetailReviewGridHeaderHolder(parent);
        // The header must span every grid column. The cast only works when the RecyclerView uses a
        // StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        lp.setFullSpan(true);
        holder.itemView.setLayoutParams(lp);
        holder.setBrandAction(brandId -> {
            Intent intent = new Intent(getActivity(), BrandActivity.class);
            intent.putExtra("EXTRA_BRAND_ID", String.valueOf(brandId));
            startActivityWithAnim2(intent);
        });
        holder.setBrandFollowAction((brandId, isFollow) -> {
            // Optimistic update made before the server replies. It passes -1 as the follower count
            // and false as the last flag, while the event handler passes the real count and true.
            getAdapter().brandFollowChanged(brandId, isFollow, -1, false);

            FollowBrandRequester requester = new FollowBrandRequester(getContext());
            requester.setBrandId(brandId);
            requester.setFollow(isFollow);

            requestWithCallbacks(requester,
                    data -> { // onSuccess
                        Follow result = (Follow) data;
                        RxBus.send(new BrandFollowChangedEvent(brandId, isFollow, result.getFollowerCount()));
                    },
                    data -> { // onFail
                        // The state defaults to the opposite of the request. Only when
                        // handleServerError2 did not handle the error and the server reports
                        // DUPLICATIOM is it forced to true. Example: an unfollow (false) failing
                        // with that code sends true.
                        boolean follow = !isFollow;
                        if (!handleServerError2(data)) {
                            showServerErrorDialog2(data.getErrorMessage());

                            if (data.getErrorType().equals(ErrorType.SERVER) && data.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString()))
                                follow = true;
                        }
                        // The event is sent on every failure, so the optimistic change is always
                        // replaced by the resolved state.
                        RxBus.send(new BrandFollowChangedEvent(brandId, follow));
                    });
        });
        holder.setInfoAction(infos -> {
            Intent intent = new Intent(getActivity(), BuyProductInfoActivity.class);
            intent.putExtra("EXTRA_INFOS", infos);
            startActivityWithAnim2(intent);
        });
        // A score above zero reloads from the first page with that filter. Zero or below keeps the
        // current items and only sets a non-null footer.
        holder.setScoreSelectAction(score -> {
            this.score = score;
            if (score > 0)
                onInitialLoad();
            else
                getAdapter().setFooter(new Object());
        });
        return holder;
    }

    @Override
    protected CommonRecyclerViewHolder createFooterHolder(ViewGroup parent) {
        DetailReviewGridFooterHolder holder = new DetailReviewGridFooterHolder(parent, bottomDimenResId);
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        lp.setFullSpan(true);
        holder.itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    protected void onInitialLoad() {
        super.onInitialLoad();

        // A null order type sends no paging index, and the success callback clears the adapter
        // first.
        requestReviews(null);
    }

    @Override
    protected void loadPage(int page) {
        super.loadPage(page);

        requestReviews(ApiEnums.OrderType.PREV);
    }

    @Override
    protected String getSharingKey() {
        return listKey;
    }

    @Override
    protected void onOpenReviewList() {
        super.onOpenReviewList();

        // Passes the current score, so the list screen gets the same filter as the grid.
        startActivity(ReviewListActivity.newIntent(getActivity(), getSharingKey(), productId, score));
    }

    @Event(BrandFollowChangedEvent.class)
    public void onBrandFollowChangedEvent(BrandFollowChangedEvent event) {
        // Guarded because the adapter may not exist yet when an event arrives.
        if (getAdapter() != null)
            getAdapter().brandFollowChanged(event.getBrandId(), event.isFollow(), event.getFollowerCount(), true);
    }

    public void setDetailData(ProductDetail detail) {
        getAdapter().setHeader(detail);
        getAdapter().notifyHeaderItemChanged();
        productId = detail.getProductId();
    }

    public void setProductInfoData(BuyProductInfos infos) {
        // If setDetailData has not run yet, there is no header and the info is dropped.
        ProductDetail detail = (ProductDetail) getAdapter().getHeader();
        if (detail != null) {
            detail.setBuyProductInfos(infos);
            getAdapter().notifyHeaderItemChanged();
        }
    }

    /**
     * request
     */

    private void requestReviews(ApiEnums.OrderType type) {

        ReviewListRequester requester = new ReviewListRequester(getContext());
        requester.setUnitPerPage(pageSize);
        requester.setProductId(productId);
        requester.setScore(score);
        // With no type, no paging fields are set. NEXT indexes from the first key and PREV from
        // the last.
        if (type != null) {
            if (type == ApiEnums.OrderType.NEXT) {
                requester.setPagingType(type);
                requester.setIndexReviewId(getAdapter().getFirstKey());
            } else if (type == ApiEnums.OrderType.PREV) {
                requester.setPagingType(type);
                requester.setIndexReviewId(getAdapter().getLastKey());
            }
        }
        requestWithCallbacks(requester,
                data -> { // onSuccess
                    ReviewList list = (ReviewList) data;
                    // Only the initial load discards existing items.
                    if (type == null)
                        getAdapter().clear();

                    if (!ListUtil.isEmpty(list.getItems())) {
                        Observable.from(list.getItems()).subscribe(item -> getAdapter().addItem(item.getReviewId(), item, type == ApiEnums.OrderType.NEXT));
                    }
                    // The footer becomes a placeholder object only when the adapter reports no
                    // next page; otherwise it is null.
                    getAdapter().hideLoading(list.getItems(), pageSize);
                    if (!getAdapter().isHasNextPage())
                        getAdapter().setFooter(new Object());
                    else
                        getAdapter().setFooter(null);
                },
                data -> { // onFail
                    // An initial load failure shows a dialog unless handleServerError2 handled it.
                    // A paging failure only calls hideStopLoading.
                    if (type == null) {
                        if (!handleServerError2(data))
                            showServerErrorDialog2(data.getErrorMessage());
                        getAdapter().hideLoading();
                    } else
                        getAdapter().hideStopLoading();
                });
    }
}
