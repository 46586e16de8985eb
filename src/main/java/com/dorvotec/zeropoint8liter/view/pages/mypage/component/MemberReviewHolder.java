/*
 * Shows one review image cell in a two-column grid: initView() sizes the image container from half
 * the device width and computes a 2dp gap. bind() sets per-column padding and loads the image, and
 * unbind() clears it for recycling. Tapping the image, not the whole cell, passes the bound item
 * to the optional callback.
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
import com.dorvotec.zeropoint8liter.network.model.member.MemberReviewItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import lombok.Data;
import rx.functions.Action1;

public class MemberReviewHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.rl_image)
    RelativeLayout rlImage;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 2dp in pixels, used as the gap between columns and between rows.
     */
    private int padding;

    /**
     * Set in bind() and read by clickItem(); null until the first bind.
     */
    private ItemData item;
    private Action1<ItemData> itemAction;

    public void setItemAction(Action1<ItemData> itemAction) {
        this.itemAction = itemAction;
    }

    public MemberReviewHolder(ViewGroup parent) {
        super(parent, R.layout.item_member_review);
        ButterKnife.bind(this, itemView);
        initView();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        item = (ItemData)data;

        // Two-column grid: left items also get right-side spacing
        if(position % 2 == 0){
            // Example: positions 0 and 2 get right and bottom padding, 1 and 3 only bottom;
            // padding is set on every bind because a recycled holder can move between columns.
            itemView.setPadding(0, 0, padding, padding);
        }else{
            itemView.setPadding(0, 0, 0, padding);
        }

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivImage, R.color.base_background_white);
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
        ivImage.setImageDrawable(null);
    }

    @OnClick(R.id.iv_image)
    public void clickItem(){
        if(itemAction != null){
            itemAction.call(item);
        }
    }

    private void initView(){
        padding = DeviceSizeUtil.getDp(getContext(), 2.0f);
        int deviceWidth = DeviceSizeUtil.getDeviceWidth(getContext());
        // Half the device width is passed because each of the two columns takes half the screen.
        DeviceSizeUtil.setAspectRatio(rlImage, deviceWidth / 2);
    }

    @Data
    public static class ItemData extends MemberReviewItem{

    }
}
