/*
 * Row view for one product in a horizontal banner list, showing an image, an optional star rating,
 * a name and optional prices. bind reads everything from the item on each call. A flag that the
 * owner sets shows or hides the price pair. A row tap hands the whole item to an optional
 * callback. Unlike the brand and member rows, it overrides no changed method.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import rx.functions.Action1;

public class BannerProductItemHolder extends CommonRecyclerViewHolder {
    @BindView(R.id.banner_product_item_ivImage)
    ImageView ivImage;
    @BindView(R.id.llStarCount)
    LinearLayout llStarCount;
    @BindView(R.id.tvStarCount)
    TextView tvStarCount;
    @BindView(R.id.banner_product_item_tvProductName)
    TextView tvProductName;
    @BindView(R.id.banner_product_item_tvSalesPrice)
    TextView tvSalesPrice;
    @BindView(R.id.banner_product_item_tvOriginPrice)
    TextView tvOriginPrice;

    /**
     * Kept so that the row click listener can hand the latest bound item to itemAction.
     */
    private BannerContentItem contentItem;
    private int edgeMargin = 0;
    private int itemMargin = 0;

    private Action1<BannerContentItem> itemAction;
    /**
     * Defaults to true and is read only in bind, so a change shows after the next bind.
     */
    private boolean priceVisible = true;

    public BannerProductItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_v2_main_first_banner_product);
        ButterKnife.bind(this, itemView);
        initialize();
    }

    public void setPriceVisibled(boolean priceVisible) {
        this.priceVisible = priceVisible;
    }

    public void setItemAction(Action1<BannerContentItem> itemAction) {
        this.itemAction = itemAction;
    }


    @Override
    public void bind(Object object, int position, int listSize) {
        super.bind(object, position, listSize);

        contentItem = (BannerContentItem)object;

        // Same position rules as the other banner rows, except that the item margin here is 10 dp
        // rather than 14.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        if(position == 0) {
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
        } else if(position == listSize - 1) {
            params.leftMargin = itemMargin;
            params.rightMargin = edgeMargin;
        } else {
            params.leftMargin = itemMargin;
            params.rightMargin = 0;
        }

        ImageWrapper.loadWithCrossFade(getContext(), contentItem.getImageUrl(), ivImage, R.color.color_eeeeee);

        // A rating of zero or less hides the star block. For example, 4.5 is shown as "4.5";
        // String.format uses the default locale, so the decimal separator follows the device.
        if(contentItem.getStarCount() > 0.0f) {
            tvStarCount.setText(String.format("%.1f", contentItem.getStarCount()));
            llStarCount.setVisibility(View.VISIBLE);
        } else {
            llStarCount.setVisibility(View.GONE);
        }
        tvProductName.setText(contentItem.getTitle());
        // Visibility is set in both branches because reused views may carry the other state.
        if(priceVisible) {
            tvSalesPrice.setText(contentItem.getDisplaySellingPrice());
            tvSalesPrice.setVisibility(View.VISIBLE);
            tvOriginPrice.setText(contentItem.getDisplayOriginPrice());
            tvOriginPrice.setVisibility(View.VISIBLE);
        } else {
            tvSalesPrice.setVisibility(View.GONE);
            tvOriginPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
    }

    private void initialize() {
        // Passes the whole item rather than an id, so the callback can read any field.
        itemView.setOnClickListener(v -> {
            if(itemAction != null) {
                itemAction.call(contentItem);
            }
        });

        edgeMargin = DeviceSizeUtil.getDp(getContext(), 11.0f);
        // Edge margin 11 and item margin 10, passed through DeviceSizeUtil.getDp.
        itemMargin = DeviceSizeUtil.getDp(getContext(), 10.0f);
    }
}
