/*
 * Renders one row of a product ranking: rank number, a signed variation with an arrow, product
 * image, rating, name, prices and a nested horizontal strip of review thumbnails. The constructor
 * binds views and builds the nested adapter, whose holders receive the review-tap callback at the
 * moment they are created. bind then fills the row from a ProductRankingItem and hands its review
 * list to that adapter. Row taps pass the whole bound item to the callback given to setItemAction,
 * while thumbnail taps pass only a review id through setReviewItemAction.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.ranking.ProductRankingItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.List;

import rx.functions.Action1;

public class ProductRankingItemHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.productRankingNumber) TextView tvRanking;
    @BindView(R.id.productRankingNone) View vVariationNone;
    @BindView(R.id.productRankingVariation) View vVariation;
    @BindView(R.id.productVariation) TextView tvVariation;
    @BindView(R.id.productRankingImage) ImageView ivImage;
    @BindView(R.id.productRankingStarCount) TextView tvStarCount;
    @BindView(R.id.productRankingProductName) TextView tvProductName;
    @BindView(R.id.productRankingProductSalesPrice) TextView tvSalesPrice;
    @BindView(R.id.productRankingProductOriginPrice) TextView tvOriginPrice;
    @BindView(R.id.productRankingReviewList) RecyclerView rvItems;
    @BindView(R.id.productRankingItemDivider) View vDivider;

    /**
     * Holds the last item passed to bind; the row click listener reads it at tap time, so it
     * matches the row's current position.
     */
    private ProductRankingItem item;

    private Action1<ProductRankingItem> itemAction;
    private Action1<Long> reviewItemAction;

    private CommonHorizontalRecyclerViewAdapter itemAdapter;

    @Override
    public void unbind() {
        super.unbind();

        ImageWrapper.clear(ivImage);
    }

    public ProductRankingItemHolder(ViewGroup parent) {
        super(parent, R.layout.v2_module_recyclerview_item_ranking_product_type);

        ButterKnife.bind(this, itemView);

        initialize();
    }

    public void setItemAction(Action1<ProductRankingItem> itemAction) {
        this.itemAction = itemAction;
    }

    /**
     * Must be set before the nested adapter creates its holders, because each holder copies the
     * value when it is made; later calls do not reach holders that already exist.
     */
    public void setReviewItemAction(Action1<Long> reviewItemAction) {
        this.reviewItemAction = reviewItemAction;
    }

    @Override
    public void bind(Object data, int adapterPosition) {
        super.bind(data, adapterPosition);

        // Periodically release Glide's memory cache while scrolling through long lists
        if (adapterPosition > 0 && adapterPosition % 50 == 0) {
            // This runs at positions 50, 100, 150 and so on; position 0 is excluded by the first
            // test.
            Glide.get(getContext()).clearMemory();
        }

        // The first row has no divider above it; every other row shows one.
        vDivider.setVisibility(adapterPosition == 0 ? View.GONE : View.VISIBLE);

        item = (ProductRankingItem) data;

        // Ranks are one-based: position 0 shows 1, position 9 shows 10.
        tvRanking.setText(String.valueOf(adapterPosition + 1));

        Integer variation = item.getVariation();
        // A null or zero variation shows the neutral marker and hides both the arrow and the
        // number.
        if (variation == null || variation == 0) {
            vVariation.setVisibility(View.GONE);
            tvVariation.setVisibility(View.GONE);
            vVariationNone.setVisibility(View.VISIBLE);
        } else {
            vVariationNone.setVisibility(View.GONE);

            // Positive values use the rising arrow with colorE53935 text, and negative ones use
            // the descending arrow with color19A9E8. The number shown is the magnitude, so -3
            // displays as 3.
            if (variation > 0) {
                vVariation.setBackgroundResource(R.drawable.arrow_rising);
                tvVariation.setTextColor(getContext().getResources().getColor(R.color.colorE53935));
            } else {
                vVariation.setBackgroundResource(R.drawable.arrow_descending);
                tvVariation.setTextColor(getContext().getResources().getColor(R.color.color19A9E8));
            }

            vVariation.setVisibility(View.VISIBLE);
            tvVariation.setText(String.valueOf(Math.abs(variation)));
            tvVariation.setVisibility(View.VISIBLE);
        }

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivImage, R.color.colorE5E5E5);
        tvStarCount.setText(String.format("%.1f", item.getStarCount()));
        tvProductName.setText(item.getProductName());
        tvSalesPrice.setText(item.getDisplaySellingPrice());
        tvOriginPrice.setText(item.getDisplayOriginPrice());

        // The nested strip is shown only when the item has reviews; with none it is hidden and the
        // adapter receives nothing.
        if (!ListUtil.isEmpty(item.getItems())) {
            itemAdapter.addAll(item.getItems());
            rvItems.setVisibility(View.VISIBLE);
        } else {
            rvItems.setVisibility(View.GONE);
        }
    }

    @Override
    public void changed(Object modifiedList, int adapterPosition, List<Object> payloads) {
        super.changed(modifiedList, adapterPosition, payloads);
    }

    private void initialize() {
        itemView.setOnClickListener(view -> {
            if (itemAction != null) {
                itemAction.call(item);
            }
        });

        // The nested adapter is created once per row holder and reused across binds; its anonymous
        // subclass supplies review thumbnail holders wired to reviewItemAction.
        itemAdapter = new CommonHorizontalRecyclerViewAdapter(getContext(), rvItems) {
            @Override
            public ProductRankingReviewItemHolder getViewHolder(ViewGroup parent) {
                ProductRankingReviewItemHolder holder = new ProductRankingReviewItemHolder(parent);
                // The field is read now, not at tap time, which is why setReviewItemAction has to
                // be called first.
                holder.setItemAction(reviewItemAction);

                return holder;
            }
        };
    }
}
