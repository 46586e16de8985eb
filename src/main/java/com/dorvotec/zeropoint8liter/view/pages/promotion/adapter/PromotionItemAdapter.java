/*
 * Holds a promotion's products for a two-column grid, with an optional header that shows the
 * promotion image. The base HeaderRecyclerViewAdapter decides the header position and calls the
 * create and bind hooks here; item positions are shifted down by one when a header exists, to
 * index the items list. Items are alternately given a left or right margin so the two columns sit
 * symmetrically. Recycled holders have their image loads cleared, and taps on an item call the
 * listener given to the constructor with that row's PromotionItem.
 */
package com.dorvotec.zeropoint8liter.view.pages.promotion.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotion;
import com.dorvotec.zeropoint8liter.network.model.promotion.PromotionItem;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class PromotionItemAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder,Promotion,PromotionItem,Void> {

    /**
     * Created empty in the constructor and only appended to or cleared, so it is never null after
     * construction.
     */
    private ArrayList<PromotionItem> items;

    /**
     * Half the screen width in pixels, e.g. 540 on a 1080-pixel-wide screen; the item holder takes
     * its margins off this to size the card image.
     */
    private int itemWidth;

    /**
     * 6dp converted to pixels, used as the outer margin of each column and subtracted from the
     * card width.
     */
    private int itemMargin;

    /**
     * Receives the bound item when a row's card, name or info area is tapped.
     */
    private Action1<PromotionItem> itemClickListener;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    public PromotionItemAdapter(Context context, Action1<PromotionItem> itemClickListener) {
        // Stable ids are off, and getItemId only defers to the base class.
        setHasStableIds(false);
        this.itemClickListener = itemClickListener;
        items = new ArrayList<>();
        itemMargin = DeviceSizeUtil.getDp(context, 6);
        itemWidth = DeviceSizeUtil.getDeviceWidth(context) / 2;
    }

    @Override
    public void addItem(PromotionItem item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    protected PromotionHeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        // 1080:742 비율의 헤더 이미지
        ImageView headerView = new ImageView(parent.getContext());
        headerView.setBackgroundResource(R.drawable.black);
        headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is derived from the full screen width and ImageWrapper's image width and
        // height constants, so the header keeps that ratio on any screen size.
        int height = DeviceSizeUtil.getRatioHeight(DeviceSizeUtil.getDeviceWidth(parent.getContext()), ImageWrapper.IMAGE_WIDTH, ImageWrapper.IMAGE_HEIGHT);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.bottomMargin = DeviceSizeUtil.getDp(parent.getContext(), 17);
        headerView.setLayoutParams(layoutParams);
        return new PromotionHeaderHolder(headerView);
    }

    protected PromotionItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every non-header type gets the same row layout.
        return new PromotionItemHolder(parent);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind calls with any other holder type are ignored.
        if (holder == null || !(holder instanceof PromotionHeaderHolder)) return;

        PromotionHeaderHolder promotionHeaderHolder = (PromotionHeaderHolder) holder;

        // getHeader returns the promotion the activity passed to setHeader; this bind relies on it
        // being set whenever a header position exists.
        ImageWrapper.loadWithCrossFadeAndCenterCrop(promotionHeaderHolder.headerImage.getContext(), getHeader().getImageUrl(), promotionHeaderHolder.headerImage);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof PromotionItemHolder)) return;
        if (items == null || items.isEmpty()) return;

        // The header occupies adapter position 0, so with a header, position 3 maps to items index
        // 2; without one, the index is used as is.
        if(hasHeader()) position--;
        PromotionItem model = items.get(position);
        PromotionItemHolder itemHolder = (PromotionItemHolder) holder;
        itemHolder.setData(model);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();
        // Parity of the item index, not of the adapter position, picks the side: index 0 (left
        // column) gets the left margin, index 1 (right column) gets the right margin, so the outer
        // edges of both columns share the same gap.
        if (position % 2 == 0) {
            layoutParams.leftMargin = itemMargin;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = itemMargin;
        }
        itemHolder.itemView.setLayoutParams(layoutParams);
        // item_default is shown while the product image loads and when it fails.
        ImageWrapper.loadWithCrossFade(itemHolder.ivImage.getContext(), model.getImageUrl(), itemHolder.ivImage, R.drawable.item_default);
        itemHolder.tvName.setText(model.getProductName());
        itemHolder.tvPrice.setText(model.getDisplaySellingPrice());
        itemHolder.tvOriginalPrice.setText(model.getDisplayOriginPrice());
    }

    /**
     * Cancels any pending header image load and drops the drawable, so a reused header does not
     * show an old image.
     */
    private void onViewRecycledHeader(RecyclerView.ViewHolder holder) {
        if (holder != null && holder instanceof PromotionHeaderHolder) {
            PromotionHeaderHolder promotionHeaderHolder = (PromotionHeaderHolder) holder;
            ImageWrapper.clear(promotionHeaderHolder.headerImage);
            promotionHeaderHolder.headerImage.setImageDrawable(null);
        }
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        onViewRecycledHeader(holder);
        if (holder != null && holder instanceof PromotionItemHolder) {
            PromotionItemHolder itemHolder = (PromotionItemHolder) holder;
            if (itemHolder != null) {
                // Cancels the pending load for this row's image before reuse, so a slow load
                // cannot land in a row that now shows another product.
                ImageWrapper.clear(itemHolder.ivImage);
                itemHolder.ivImage.setImageDrawable(null);
            }
        }
        super.onViewHolderRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // 아이템 개수를 나타냄
        return items == null ? (hasHeader()?1:0) : items.size() + (hasHeader()?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        // 0. 헤더는 -2 값을 갖는다.
        // 1. 그 외에는 position 값을 viewType으로 사용한다.
        return isHeaderPosition(position) ? -2 : position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    /**
     * Holds only the header ImageView created in createHeaderHolder.
     */
    class PromotionHeaderHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;

        private PromotionHeaderHolder(ImageView view) {
            super(view);
            headerImage = view;
        }
    }

    /**
     * Inflates item_promotion_detail and binds its views; the row keeps its last bound
     * PromotionItem so a tap can report it.
     */
    class PromotionItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_img) CardView cvImage;
        @BindView(R.id.iv_img) ImageView ivImage;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_original_price) TextView tvOriginalPrice;
        @BindView(R.id.tv_price) TextView tvPrice;

        /**
         * Set in onBindItemViewHolder before the row is shown, and null until then.
         */
        private PromotionItem data;

        public void setData(PromotionItem model) {
            data = model;
        }

        public PromotionItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_detail, parent, false));
            ButterKnife.bind(this, itemView);
            // Sizes the card from half the screen width, minus the row view's own margin and the
            // column margin, so two cards fit side by side.
            DeviceSizeUtil.setAspectRatio(cvImage, itemWidth - (DeviceSizeUtil.getMargin(itemView) + itemMargin));
        }

        @OnClick({R.id.cv_img, R.id.tv_name, R.id.ll_info})
        public void clickItem() {
            // A null listener makes taps do nothing.
            if (itemClickListener != null) {
                itemClickListener.call(data);
            }
        }
    }
}
