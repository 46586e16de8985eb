/*
 * Renders the promotion carousel row: an InfiniteViewPager of promotion pages with a
 * CircleIndicator. initAdapter runs once after view binding. It attaches a
 * BannerPromotionListAdapter to the pager, registers the pager with the PromotionManager singleton
 * and computes the row size from the device width. bind then applies that height, loads the
 * Promotions list into the adapter and shows the indicator only when there is more than one page.
 * itemAction is passed to each page holder when the adapter creates it.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PromotionManager;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotion;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotions;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.adapter.BannerPromotionListAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager.InfiniteViewPager;

import rx.functions.Action1;

public class PromotionBannerHolder extends CommonRecyclerViewHolder {

    private Promotions promotions;

    @BindView(R.id.viewPager)
    InfiniteViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    private BannerPromotionListAdapter adapter;

    private int contentWidth;
    private int contentHeight;

    private Action1<Promotion> itemAction;
    public void setItemAction(Action1<Promotion> action) {
        this.itemAction = action;
    }

    public PromotionBannerHolder(ViewGroup parent) {
        super(parent, R.layout.recyclerview_item_banner_promotion);
        ButterKnife.bind(this, itemView);
        initAdapter();
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        // Clears Glide's memory cache at positions 50, 100 and so on, never at position 0.
        if(0 < position && position % 50 == 0) {
            Glide.get(getContext()).clearMemory();
        }
        this.promotions = (Promotions) item;

        // set content height
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.height = contentHeight;
        // Only position 0 gets a top margin, copied from its bottom margin. Other positions reset
        // it to 0, because a recycled holder may earlier have been bound at position 0.
        lp.topMargin = (position == 0 ? lp.bottomMargin : 0);
        itemView.setLayoutParams(lp);

        adapter.addAll(promotions.getPromotions());

        // A null list or a single promotion hides the indicator, since there is nothing to page
        // between.
        if(promotions.getPromotions() != null && promotions.getPromotions().size() > 1) {
            circleIndicator.setViewPager(viewPager, false);
            circleIndicator.setVisibility(View.VISIBLE);
        } else
            circleIndicator.setVisibility(View.GONE);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Passes the pager child at the index returned by getCurrentItem to the adapter's recycle
        // hook.
        adapter.onViewRecycled(viewPager.getChildAt(viewPager.getCurrentItem()));
    }

    private void initAdapter() {
        adapter = new BannerPromotionListAdapter() {
            @Override
            public BannerPromotionItemHolder getViewHolder(ViewGroup parent) {
                BannerPromotionItemHolder holder = new BannerPromotionItemHolder(parent);
                holder.setItemAction(itemAction);
                return holder;
            }
        };

        viewPager.setAdapter(adapter);
        // The pager must have its adapter before it is registered with the manager.
        PromotionManager.getInstance().addBannerViewPager(0, viewPager);

        // set content size
        int adSideGap = getContext().getResources().getDimensionPixelSize(R.dimen.page_side_content_gap) * 2;

        int deviceWidth = DeviceSizeUtil.getDeviceWidth(getContext());
        contentWidth = deviceWidth - adSideGap;
        contentHeight = DeviceSizeUtil.getRatioHeight(contentWidth, ImageWrapper.IMAGE_WIDTH, ImageWrapper.IMAGE_HEIGHT);
    }
}
