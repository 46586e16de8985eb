/*
 * Shows one review thumbnail and its star rating inside a product row's horizontal review strip,
 * and reports that review's id on tap. Construction inflates the layout, binds the two views and
 * computes the margins in pixels. bind then sets margins by position and loads the image and
 * rating. ProductRankingItemHolder's nested adapter creates these holders and passes in its review
 * callback through setItemAction.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.ranking.RankingReviewItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import rx.functions.Action1;

public class ProductRankingReviewItemHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.productRankingReviewStarCount) TextView tvStarCount;
    @BindView(R.id.productRankingReviewImage) ImageView ivImage;

    private RankingReviewItem item;
    private Action1<Long> reviewAction;

    /**
     * These are filled once from 48, 11 and 8 dp in initialize; bind only copies them into the
     * layout params.
     */
    private int edgeMargin = 0;
    private int lastMargin = 0;
    private int itemMargin = 0;

    @Override
    public void unbind() {
        super.unbind();

        ImageWrapper.clear(ivImage);
    }

    public ProductRankingReviewItemHolder(ViewGroup parent) {
        super(parent, R.layout.v2_module_recyclerview_item_ranking_product_type_review);

        ButterKnife.bind(this, itemView);

        initialize();
    }

    public void setItemAction(Action1<Long> reviewAction) {
        this.reviewAction = reviewAction;
    }

    @Override
    public void bind(Object data, int adapterPosition, int listSize) {
        super.bind(data, adapterPosition, listSize);

        item = (RankingReviewItem) data;

        // Both margins are written in each branch because recycled views keep their old params.
        // For three items, position 0 gets 48dp left, position 1 gets 8dp left, and position 2
        // gets 8dp left and 11dp right; a lone item gets only the 48dp left.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (adapterPosition == 0) {
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
        } else if (adapterPosition == listSize - 1) {
            params.leftMargin = itemMargin;
            params.rightMargin = lastMargin;
        } else {
            params.leftMargin = itemMargin;
            params.rightMargin = 0;
        }

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivImage, R.color.colorE5E5E5);
        // The rating is shown with exactly one decimal, so 4 appears as 4.0.
        tvStarCount.setText(String.format("%.1f", item.getStarCount()));
    }

    private void initialize() {
        itemView.setOnClickListener(view -> {
            // Without a callback the tap does nothing.
            if (reviewAction != null) {
                reviewAction.call(item.getReviewId());
            }
        });

        edgeMargin = DeviceSizeUtil.getDp(getContext(), 48.0F);
        lastMargin = DeviceSizeUtil.getDp(getContext(), 11.0F);
        itemMargin = DeviceSizeUtil.getDp(getContext(), 8.0F);
    }
}
