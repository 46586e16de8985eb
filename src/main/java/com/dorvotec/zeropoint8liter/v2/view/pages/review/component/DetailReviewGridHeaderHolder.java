/*
 * Header row of a detail review grid that splits one ProductDetail across four section presenters:
 * brand, purchase info, recommendation and score. Each presenter is built once over its child view
 * in the header layout. bind hands each presenter its slice of the detail. changed, for a payload
 * holding CHANGE_FOLLOW, only refreshes the brand follow state instead of rebinding all sections.
 * unbind clears the brand presenter. The action setters forward callbacks straight to the
 * presenters.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ItemDetailBrandPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ItemDetailInfoPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ItemDetailRecommendPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ItemDetailScorePresenter;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class DetailReviewGridHeaderHolder extends CommonRecyclerViewHolder {

    /**
     * Payload value for a partial item change that makes changed() touch only the brand follow
     * state. payloads.contains matches it by Integer equality with this autoboxed value.
     */
    public static final int CHANGE_FOLLOW = 1;

    private ItemDetailBrandPresenter brandPresenter;
    private ItemDetailInfoPresenter infoPresenter;
    private ItemDetailRecommendPresenter recommendPresenter;
    private ItemDetailScorePresenter scorePresenter;

    private ProductDetail productDetail;

    public DetailReviewGridHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.holder_detail_review_grid_header);
        ButterKnife.bind(this, itemView);
        initPresenters();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);
        productDetail = (ProductDetail) data;
        brandPresenter.setData(productDetail.getBrandProductInfo());
        infoPresenter.setData(productDetail.getBuyProductInfos());
        recommendPresenter.setData(productDetail.getRecommendInfo());
        scorePresenter.setData(productDetail.getReviewListInfo());
    }

    @Override
    public void changed(Object data, int position, List<Object> payloads) {
        super.changed(data, position, payloads);
        // The stored detail is replaced even when no known payload matches. A follow change calls
        // only setFollow on the brand presenter and leaves the other three sections as last bound.
        productDetail = (ProductDetail) data;
        if(payloads.contains(CHANGE_FOLLOW) && brandPresenter != null) {
            brandPresenter.setFollow();
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        if(brandPresenter != null) {
            brandPresenter.clear();
        }
    }

    public void setBrandAction(Action1<Long> brandAction) {
        brandPresenter.setBrandAction(brandAction);
    }

    public void setBrandFollowAction(Action2<Long, Boolean> followAction) {
        brandPresenter.setFollowAction(followAction);
    }

    public void setInfoAction(Action1<BuyProductInfos> infoAction) {
        infoPresenter.setInfoAction(infoAction);
    }

    public void setScoreSelectAction(Action1<Integer> scoreSelectAction) {
        scorePresenter.setScoreSelectAction(scoreSelectAction);
    }

    /**
     * Presenters are created in the constructor because bind and the action setters use them
     * without null checks. The info view is cast to ViewGroup, so the view with that id must be a
     * ViewGroup in the layout.
     */
    private void initPresenters() {
        View brandView = ButterKnife.findById(itemView, R.id.viewBrand);
        brandPresenter = new ItemDetailBrandPresenter(brandView);
        View infoView = ButterKnife.findById(itemView, R.id.viewInfo);
        infoPresenter = new ItemDetailInfoPresenter((ViewGroup) infoView);
        View recommendView = ButterKnife.findById(itemView, R.id.viewRecommend);
        recommendPresenter = new ItemDetailRecommendPresenter(recommendView);
        View scoreView = ButterKnife.findById(itemView, R.id.viewScore);
        scorePresenter = new ItemDetailScorePresenter(scoreView);
    }
}
