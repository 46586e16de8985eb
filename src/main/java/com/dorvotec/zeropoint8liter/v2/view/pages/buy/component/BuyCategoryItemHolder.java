/*
 * Row holder for a two-column grid of category products. It binds the image, name and prices from
 * a BuyCategoryItem, gives even positions a left margin and odd positions a right margin, and
 * passes clicks on the image card, name or description view to the action set through
 * setItemAction. Margin and image size are computed once in the constructor, after view binding.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.component;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyCategoryItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import rx.functions.Action1;

public class BuyCategoryItemHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.cv_image) CardView cvImage;
    @BindView(R.id.iv_item_image) ImageView ivImage;
    @BindView(R.id.tv_name) TextView tvProductName;
    @BindView(R.id.tv_sales_price) TextView tvSalesPrice;
    @BindView(R.id.tv_origin_price) TextView tvOriginPrice;

    private BuyCategoryItem item;
    private Action1<BuyCategoryItem> itemAction;
    private int itemMargin;

    public void setItemAction(Action1<BuyCategoryItem> itemAction) {
        this.itemAction = itemAction;
    }

    public BuyCategoryItemHolder(ViewGroup parent) {
        super(parent, R.layout.v2_holder_buy_category_item);
        ButterKnife.bind(this, this.itemView);
        initSizes();
    }

    @Override
    public void bind(Object target, int position) {
        super.bind(target, position);
        item = (BuyCategoryItem) target;

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Example: with an itemMargin of 18 px, position 0 gets left 18 and right 0, and position
        // 1 gets left 0 and right 18. The outer edge of each pair carries the margin.
        if ((position % 2) == 0) {
            lp.leftMargin = itemMargin;
            lp.rightMargin = 0;
        } else {
            lp.leftMargin = 0;
            lp.rightMargin = itemMargin;
        }
        itemView.setLayoutParams(lp);

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivImage, R.drawable.image_placeholder);
        tvProductName.setText(item.getProductName());
        tvSalesPrice.setText(item.getDisplaySellingPrice());
        tvOriginPrice.setText(item.getDisplayOriginPrice());
    }

    @Override
    public void unbind() {
        super.unbind();
        // The image is released through ImageWrapper when the row is unbound, before the holder is
        // reused.
        ImageWrapper.clear(ivImage);
    }

    @OnClick({R.id.cv_image, R.id.tv_name, R.id.tv_desc})
    public void clickItem() {
        // A click before the first bind passes a null item to the action.
        if (itemAction != null) {
            itemAction.call(item);
        }
    }

    private void initSizes() {
        itemMargin = DeviceSizeUtil.getDp(getContext(), 6.0F);

        // Each card's width is half the device width minus itemMargin and the item view's margin,
        // and setAspectRatio sizes the card from it. Example: a 1080 px screen, an 18 px margin
        // and a 0 view margin give 540 - 18 = 522 px.
        int w = DeviceSizeUtil.getDeviceWidth(getContext()) / 2;
        DeviceSizeUtil.setAspectRatio(cvImage, w - (itemMargin + DeviceSizeUtil.getMargin(itemView)));
    }
}
