/*
 * Shows one liked product as a square tile in a two-column layout. The constructor sizes the image
 * container to half the device width and computes a spacing value, and bind loads the image and
 * sets padding by position parity. Only taps on the image reach itemAction, which receives the
 * bound ItemData.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.member.MemberHeartItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;
import rx.functions.Action1;

public class LikeHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.rl_Image)
    RelativeLayout rlImage;

    @BindView(R.id.product_square_iv_image)
    ImageView ivImage;

    @BindView(R.id.product_square_tv_title)
    TextView tvTitle;

    private Action1<ItemData> itemAction;

    public void setItemAction(Action1<ItemData> itemAction) {
        this.itemAction = itemAction;
    }

    private ItemData item;

    /**
     * Pixel value of 2 dp, computed once in setupLayout and reused as the gap between tiles.
     */
    private int spacing;

    @SuppressWarnings("unchecked")
    public LikeHolder(ViewGroup parent) {
        super(parent, R.layout.item_product_square);
        ButterKnife.bind(this, super.itemView);
        setupLayout();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        this.item = (ItemData) data;

        // Even positions get right and bottom padding and odd positions only bottom padding, so
        // for positions 0 and 1 the gap appears once between the two tiles. Both branches set all
        // four sides, so recycled tiles do not keep stale padding.
        if (position % 2 == 0)
            itemView.setPadding(0, 0, spacing, spacing);
        else itemView.setPadding(0, 0, 0, spacing);

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivImage, R.color.photo_background);
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
        ivImage.setImageDrawable(null);
    }

    @OnClick(R.id.product_square_iv_image)
    public void clickItem() {
        if (itemAction != null)
            itemAction.call(item);
    }

    private void setupLayout() {
        spacing = DeviceSizeUtil.getDp(getContext(), 2);
        int deviceWidth = DeviceSizeUtil.getDeviceWidth(getContext());
        // Integer division, so a 1080 px wide device gives 540 and a 1081 px wide one also gives
        // 540.
        int contentsWidth = deviceWidth / 2;
        DeviceSizeUtil.setAspectRatio(rlImage, contentsWidth);
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ItemData extends MemberHeartItem {
    }
}
