/*
 * Shows one product tile in the review-writing list. The constructor inflates the tile layout,
 * binds its views and sizes the tile area from the device width. bind() keeps the item and shows
 * its image and product name. A tap on the thumbnail passes that kept item to the callback set
 * through setItemAction, and unbind() clears the image when the holder is recycled.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.review.MyCommonItem;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import rx.functions.Action1;

/**
 * 리뷰작성, 상품 item
 */
public class ReviewWriteProductHolder extends RecyclerView.ViewHolder {
    private Context context;
    @BindView(R.id.rlArea) RelativeLayout rlArea;
    @BindView(R.id.ivThumb) ImageView ivThumb;
    @BindView(R.id.tvTitle) TextView tvTitle;

    private MyCommonItem item;

    private Action1<MyCommonItem> itemAction;
    public void setItemAction(Action1<MyCommonItem> itemAction){
        this.itemAction = itemAction;
    }

    //***** 생성자
    public ReviewWriteProductHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_review_write_product, parent, false));
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);

        // Sizing runs once per holder, because it depends only on the device width and not on the
        // bound item.
        applyAspectRatio();
    }

    /** 세로 사이즈 구하기 */
    private void applyAspectRatio(){
        int width = DeviceSizeUtil.getDeviceWidth(context);
        // The margin is 4.5dp in pixels; on a 1080px-wide screen the tile width becomes 540 minus
        // that margin.
        int margin = DeviceSizeUtil.getDp(context, 5.0f-0.5f);
        width = width/2 - margin;
        DeviceSizeUtil.setAspectRatio(rlArea, width);
    }

    /** item 클릭 */
    @OnClick(R.id.ivThumb)
    public void clickItem(){
        // Clicks before setItemAction are ignored, and a click before bind() passes a null item.
        if(itemAction != null)
            itemAction.call(item);
    }

    /** 값 설정 */
    public void bind(MyCommonItem item, int adapterPosition, int position) {
        this.item = item;

        ImageWrapper.loadWithCrossFade(context, item.getImageUrl(), ivThumb, R.color.light_gray);
        tvTitle.setText(item.getProductName());
    }

    /** unbind, 이미지 로드 clear */
    public void unbind() {
        // The image load for this view is cleared before the drawable is dropped, so a recycled
        // tile shows no old image.
        ImageWrapper.clear(ivThumb);
        ivThumb.setImageDrawable(null);
    }
}
