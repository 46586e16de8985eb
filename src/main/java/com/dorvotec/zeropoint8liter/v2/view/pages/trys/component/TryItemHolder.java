/*
 * Drives one card in the try list: a full-width image whose height depends on whether the item
 * succeeded, either a countdown or a stock count, and a flickable strip of reaction images. The
 * constructor binds views and runs setUp, which fixes the card sizes once per holder. bind does
 * the full draw for a new item, and changed applies only the parts named by the adapter's payload
 * flags. Flicks and clicks go through the tryItem field, so they act on whichever item was bound
 * last.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.trys.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryItem;
import com.dorvotec.zeropoint8liter.v2.view.widget.FlickLayout;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import java.util.List;

import rx.functions.Action1;

public class TryItemHolder extends CommonRecyclerViewHolder {

    /**
     * Payload flags read by changed; CHANGE_TIME and CHANGE_STOCK_COUNT also double as the item's
     * UI type in bind.
     */
    public static final int CHANGE_TIME = 1;
    public static final int CHANGE_STOCK_COUNT = 2;
    public static final int CHANGE_REACK = 3;
    public static final int CHANGE_UPDATE = 4;

    @BindView(R.id.iv_image) ImageView ivImage;
    @BindView(R.id.tv_time) TimeView tvTime;
    @BindView(R.id.ntv_stock_count) NumberTextView ntvStockCount;
    @BindView(R.id.fl_react) FlickLayout flReact;

    private TryItem tryItem;

    private int contentWidth;
    private int successHeight;
    private int failHeight;

    private Action1<TryItem> clickAction;

    public TryItemHolder(ViewGroup parent) {
        super(parent, R.layout.layout_try);
        ButterKnife.bind(this, itemView);

        setUp();
    }

    public void setItemAction(Action1<TryItem> clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public void bind(Object object, int position) {
        super.bind(object, position);

        // Every 50th position (50, 100, ...) empties Glide's memory cache while scrolling through
        // a long list.
        if(position > 0 && position % 50 == 0) Glide.get(getContext()).clearMemory();

        tryItem = (TryItem) object;

        // Without an image the URL is an empty string, which is still passed on to the loader.
        String image = tryItem.getImage() != null ? tryItem.getImage().getUrl() : "";

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        layoutParams.height = tryItem.isSuccess() ? successHeight : failHeight;
        // Only the first row gets a top margin, equal to its own bottom margin.
        layoutParams.topMargin = position == 0 ? layoutParams.bottomMargin : 0;
        itemView.setLayoutParams(layoutParams);

        // The image is requested at the exact card size, so success and fail cards get different
        // target heights.
        ImageWrapper.loadWithCrossFade(getContext(), image, ivImage, contentWidth, layoutParams.height);

        // Any other UI type leaves both the time and stock views as the recycled view had them.
        switch (tryItem.getUiType()) {
            case CHANGE_TIME:
                updateTime(tryItem);
                break;
            case CHANGE_STOCK_COUNT:
                updateStock(tryItem, true);
                break;
        }

        updateReact(tryItem, true);
    }

    @Override
    public void changed(Object object, int position, List<Object> payloads) {
        super.changed(object, position, payloads);

        // Uses the item passed in, not the field; the field is not reassigned here.
        TryItem tryItem = (TryItem) object;

        if(payloads.contains(CHANGE_TIME)) {
            updateTime(tryItem);
        }

        if(payloads.contains(CHANGE_STOCK_COUNT)) {
            updateStock(tryItem, true);
        }

        if(payloads.contains(CHANGE_REACK)) {
            updateReact(tryItem, false);
        }

        // A general update refreshes the stock text without switching visibility. A negative react
        // index resets the strip to its first image and reloads all reaction images.
        if(payloads.contains(CHANGE_UPDATE)) {
            if(tryItem.getUiType() == CHANGE_STOCK_COUNT){
                updateStock(tryItem, false);
            }

            if(tryItem.getReactIndex() < 0) {
                tryItem.setReactIndex(0);
                flReact.clear();
                updateReact(tryItem, true);
            }
        }
    }

    @Override
    public void unbind() {
        super.unbind();

        // Recycled holders must not keep showing the previous item's image or reactions.
        ImageWrapper.clear(ivImage);

        flReact.clear();
    }

    private void setUp() {
        itemView.setOnClickListener(v -> {
            if(clickAction != null) clickAction.call(tryItem);
        });

        // Measured once per holder: the screen width minus the card margins. The two heights scale
        // that width by fixed ratios.
        contentWidth = DeviceSizeUtil.getDeviceWidth(getContext()) - DeviceSizeUtil.getMargin(itemView);
        failHeight = DeviceSizeUtil.getRatioHeight(contentWidth, ImageWrapper.IMAGE_WIDTH, ImageWrapper.IMAGE_HEIGHT);
        successHeight = DeviceSizeUtil.getRatioHeight(contentWidth, ImageWrapper.IMAGE_WIDTH, ImageWrapper.IMAGE_SUCCESS_HEIGHT);

        // The flicked index is written back to the item, so a later rebind restores the same
        // reaction.
        flReact.setFlickingAction(integer -> tryItem.setReactIndex(integer));
    }

    private void updateTime(TryItem tryItem) {
        long time = tryItem.getRemainingTimeSecond();

        // A positive coming time means the item has not started yet: minus icon, white text.
        // Otherwise the text turns black only for a TRY_NOW item with stock of 0 or less, e.g.
        // stock 0 gives black and stock 3 gives white.
        if(tryItem.getComingTime() > 0) {
            tvTime.showMinusIcon(true);
            tvTime.setColor(TimeView.Color.WHITE);

        } else {
            tvTime.showMinusIcon(false);
            tvTime.setColor(tryItem.getTryDiv().equals(ApiEnums.TryDiv.TRY_NOW) && tryItem.getStock() <= 0 ? TimeView.Color.BLACK : TimeView.Color.WHITE);
        }

        tvTime.setTime(time);

        ntvStockCount.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
    }

    private void updateStock(TryItem tryItem, boolean change) {
        ntvStockCount.setText(ServiceUtil.parsePrice(tryItem.getStock()));

        // change is false for CHANGE_UPDATE, which only refreshes the number.
        if(change) {
            tvTime.setVisibility(View.GONE);
            ntvStockCount.setVisibility(View.VISIBLE);
        }
    }

    private void updateReact(TryItem tryItem, boolean load) {
        // load=false only restarts or stops the timer on the strip already shown.
        if(load) flReact.addItemAll(tryItem.getReactImages(), tryItem.getReactIndex());

        if(tryItem.isReacting()) flReact.startTimer();
        else flReact.stopTimer();
    }

}
