/*
 * Draws one search result cell in the two-column grid. The constructor inflates the layout,
 * computes the side margin and sizes the image area once. bind fills the cell from ItemData and
 * sets its margins from the item's index within its section, and clicks on the image, name, price
 * or ask text pass the bound item to itemAction. unbind drops the image so a recycled cell does
 * not show an old picture.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;

import lombok.Data;
import rx.functions.Action1;

public class SearchItemHolder extends RecyclerView.ViewHolder {

    private Context context;

    @BindView(R.id.search_item_ivImage)
    ImageView ivImage;

    @BindView(R.id.search_item_tvRanking)
    TextView tvRanking;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.rlImageArea)
    View rlImageArea;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvAsk)
    TextView tvAsk;

    @BindView(R.id.ntTextView)
    NumberTextView ntTextView;

    /**
     * The last bound data, which clickItem passes on.
     */
    private ItemData item;
    /**
     * Optional; while it is null, clicks do nothing.
     */
    private Action1<ItemData> itemAction;

    private int itemMargin;

    public void setItemAction(Action1<ItemData> clickAction) {
        this.itemAction = clickAction;
    }

    public SearchItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_search_item, parent, false));
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        initLayout();
    }

    @OnClick({R.id.search_item_ivImage, R.id.tvName, R.id.tvPrice, R.id.tvAsk})
    public void clickItem() {
        if (itemAction != null) {
            itemAction.call(item);
        }
    }

    public void bind(ItemData item) {
        this.item = item;
        // The existing layout params are changed in place, so the margins take effect with this
        // row's layout.
        RecyclerView.LayoutParams flexboxLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        //set margin
        if (item.getIndex() % 2 == 0) {
            flexboxLayoutParams.leftMargin = itemMargin;
            flexboxLayoutParams.rightMargin = 0;
        } else {
            flexboxLayoutParams.leftMargin = 0;
            flexboxLayoutParams.rightMargin = itemMargin;
        }

        //set ranking
        if (item.getType() == ApiEnums.SearchCollectionType.BUY && item.getIndex() < 10) {
            tvRanking.setText(String.valueOf(item.getIndex() + 1));
            tvRanking.setVisibility(View.VISIBLE);
        } else {
            tvRanking.setVisibility(View.GONE);
        }

        //set image
        ImageWrapper.loadWithCrossFade(
                context,
                item.getImageUrl(),
                ivImage,
                R.color.image_placeholder_bg);

        //set name
        tvName.setText(item.getName());

        //set score
        if (item.getScore() != null && item.getScore() > 0) {
            ntTextView.setText(R.drawable.number_score_icon, item.getScore());
            ntTextView.setVisibility(View.VISIBLE);
        } else {
            ntTextView.setVisibility(View.GONE);
        }

        //set price
        if (item.getPrice() != null && item.getPrice() >= 0) {
            tvPrice.setText(ServiceUtil.parsePrice(item.getPrice()));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }

        //set ask
        if (item.getAsk() != null) {
            // The Integer unboxes to TextView.setText(int), which reads the value as a string
            // resource id.
            tvAsk.setText(item.getAsk());
            tvAsk.setVisibility(View.VISIBLE);
        } else {
            tvAsk.setVisibility(View.GONE);
        }
    }

    public void unbind() {
        // Cancels any pending load before the drawable is cleared, so a late result cannot refill
        // the recycled view.
        ImageWrapper.clear(ivImage);
        ivImage.setImageDrawable(null);
    }

    private void initLayout() {
        // 10dp converted to pixels for the current screen density.
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // Half the screen width less 20dp, so on a 1080px-wide screen, 540px less the pixel value
        // of 20dp.
        int imageWidth = DeviceSizeUtil.getDeviceWidth(context) / 2 - DeviceSizeUtil.getDp(context, 20);
        DeviceSizeUtil.setAspectRatio(rlImageArea, imageWidth);
    }

    /**
     * Lombok generates the getters, setters, equals, hashCode and toString that bind and the
     * adapter use.
     */
    @Data
    public static class ItemData {
        /**
         * Position within the item's section, set by the adapter before binding.
         */
        private int index;
        private ApiEnums.SearchCollectionType type;
        private Long id;
        private String name;
        private String imageUrl;
        private Long price;
        private Float score;
        private Integer ask;
    }

    /**
     * Lets callers implement a named method and still pass the object to setItemAction, since call
     * forwards to onItemAction.
     */
    public interface SearchItemInteraction extends Action1<ItemData> {
        void onItemAction(ItemData data);

        default void call(ItemData data) { onItemAction(data); }
    }
}
