/*
 * Row holder for the main buy list. bind sizes the row, loads the image, shows one of three
 * overlays chosen by the item's UI type, and fills the reaction flick layout. changed applies the
 * partial updates that BuyListAdapter sends with the CHANGE codes, so timer ticks, stock counts
 * and reaction updates refresh without a full bind. Row dimensions are computed once in initViews
 * from the device width, and the flick layout writes its current index back into the bound item.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.v2.view.widget.FlickLayout;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import java.util.List;

import rx.functions.Action1;

public class BuyItemHolder extends CommonRecyclerViewHolder {

    /**
     * Change codes are matched in changed. The adapter code shown sends CHANGE_TIME, CHANGE_REACT
     * and CHANGE_UPDATE.
     */
    public static final int CHANGE_TIME = 1;
    public static final int CHANGE_STOCK_COUNT = 2;
    public static final int CHANGE_REACT = 3;
    public static final int CHANGE_UPDATE = 4;

    @BindView(R.id.iv_item_image) ImageView ivImage;
    @BindView(R.id.tv_time_view) TimeView tvTime;
    @BindView(R.id.ntv_stock_count) NumberTextView ntvStockCount;
    @BindView(R.id.fl_react) FlickLayout flReact;
    @BindView(R.id.ll_info) LinearLayout llInfo;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_sales_price) TextView tvSellingPrice;
    @BindView(R.id.tv_origin_price) TextView tvOriginPrice;

    private int imageWidth;
    private int shortHeight;
    private int tallHeight;
    private BuyItem item;
    private Action1<Long> itemAction;

    public void setItemAction(Action1<Long> itemAction) {
        this.itemAction = itemAction;
    }

    public BuyItemHolder(ViewGroup parent) {
        super(parent, R.layout.v2_holder_buy_item);
        ButterKnife.bind(this, itemView);
        initViews();
    }

    @Override
    public void bind(Object target, int position) {
        super.bind(target, position);

        // Glide's memory cache is cleared at every 50th position (50, 100, and so on); position 0
        // is excluded.
        if (position > 0 && (position % 50) == 0) {
            Glide.get(getContext()).clearMemory();
        }

        item = (BuyItem) target;
        // A missing image becomes an empty URL, so getUrl is never called on null.
        String imageUrl = item.getImage() !=null ? item.getImage().getUrl() : "";

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Items with isSuccess get the taller height. Only the first row gets a top margin, copied
        // from its bottom margin, so the gap above the list matches the gap between rows.
        lp.height = item.isSuccess() ? tallHeight : shortHeight;
        lp.topMargin = (position == 0) ? lp.bottomMargin : 0;
        itemView.setLayoutParams(lp);

        ImageWrapper.loadWithCrossFade(getContext(), imageUrl, ivImage, imageWidth, lp.height);

        // ui type: 1 = timer, 2 = stock count, 3 = name and prices
        switch (item.getUiType()) {
            case 1:
                showTimer(item);
                break;
            case 2:
                showStock(item, true);
                break;
            case 3:
                showInfo(item);
                break;
        }

        // A full bind always adds the react images, then starts or stops the flick timer.
        showReact(item, true);
    }

    @Override
    public void changed(Object target, int position, List<Object> changes) {
        super.changed(target, position, changes);

        BuyItem buyItem = (BuyItem) target;
        // Several codes can arrive in one change list, and each is applied in turn.
        if (changes.contains(CHANGE_TIME)) {
            showTimer(buyItem);
        }
        if (changes.contains(CHANGE_STOCK_COUNT)) {
            showStock(buyItem, true);
        }
        if (changes.contains(CHANGE_REACT)) {
            showReact(buyItem, false);
        }
        // A rebuild happens only when the react index is below 0, which updateChanged sets when
        // reactions changed. The index is reset to 0 first, so the layout restarts at the first
        // image and a repeated CHANGE_UPDATE does not rebuild again.
        if (changes.contains(CHANGE_UPDATE) && (buyItem.getReactIndex() < 0)) {
            buyItem.setReactIndex(0);
            flReact.clear();
            showReact(buyItem, true);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
        flReact.clear();
    }

    private void initViews() {
        // The listener reads the item field at click time, so it reports the sales id of whichever
        // item is currently bound.
        itemView.setOnClickListener(v -> {
            if (itemAction != null) {
                itemAction.call(item.getSalesId());
            }
        });

        // The image spans the device width minus the item view's margin. Both heights scale that
        // width by the ImageWrapper normal or success height against its base width.
        imageWidth = DeviceSizeUtil.getDeviceWidth(getContext()) - DeviceSizeUtil.getMargin(itemView);
        shortHeight = DeviceSizeUtil.getRatioHeight(imageWidth, ImageWrapper.IMAGE_WIDTH, ImageWrapper.IMAGE_HEIGHT);
        tallHeight = DeviceSizeUtil.getRatioHeight(imageWidth, ImageWrapper.IMAGE_WIDTH, ImageWrapper.IMAGE_SUCCESS_HEIGHT);

        // Flicking stores the layout's index in the currently bound item, which keeps the position
        // when that item is bound again.
        flReact.setFlickingAction(value -> item.setReactIndex(value));
    }

    private void showTimer(BuyItem item) {
        long time = item.getRemainingTimeSecond();
        // A positive coming time shows the minus icon in white. Otherwise the colour is black for
        // BUY_NOW items and white for any other buy div.
        if (item.getComingTime() > 0) {
            tvTime.showMinusIcon(true);
            tvTime.setColor(TimeView.Color.WHITE);
        } else {
            tvTime.showMinusIcon(false);
            tvTime.setColor(item.getBuyDiv().equals(ApiEnums.BuyDiv.BUY_NOW) ? TimeView.Color.BLACK : TimeView.Color.WHITE);
        }
        tvTime.setTime(time);

        ntvStockCount.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
    }

    private void showStock(BuyItem item, boolean showItemLayout) {
        // The stock count is formatted with the same parsePrice helper used for prices.
        ntvStockCount.setText(ServiceUtil.parsePrice(item.getStock()));

        // When showItemLayout is false, only the text changes; every call shown passes true.
        if (showItemLayout) {
            llInfo.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            ntvStockCount.setVisibility(View.VISIBLE);
        }
    }

    private void showInfo(BuyItem item) {
        tvName.setText(item.getName());
        tvSellingPrice.setText(item.getDisplaySellingPrice());
        tvOriginPrice.setText(item.getDisplayOriginPrice());

        ntvStockCount.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        llInfo.setVisibility(View.VISIBLE);
    }

    /**
     * On CHANGE_REACT, addItem is false, so only the timer state follows isReacting and the images
     * stay as they are.
     */
    private void showReact(BuyItem item, boolean addItem) {
        if (addItem) {
            flReact.addItemAll(item.getReactImages(), item.getReactIndex());
        }

        if (item.isReacting()) {
            flReact.startTimer();
        } else {
            flReact.stopTimer();
        }
    }
}
