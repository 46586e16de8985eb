/*
 * Shows one review thumbnail with its star rating in a horizontal list and reports the review id
 * when it is tapped. The constructor inflates the layout, binds the views, then works out three
 * margins in pixels. bind later picks among those margins by position and fills in the image and
 * rating. The click listener reads whichever item was bound last, and setItemAction can be called
 * at any time because the listener reads the callback field on each tap.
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

public class MemberRankingReviewItemHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.savedReviewStarCount) TextView tvStarCount;
    @BindView(R.id.savedImage) ImageView ivImage;

    private RankingReviewItem item;
    private Action1<Long> reviewAction;

    /**
     * Pixel margins are set once in initialize so that bind reuses them instead of converting dp
     * on every bind; they stay 0 until then.
     */
    private int edgeMargin = 0;
    private int lastMargin = 0;
    private int itemMargin = 0;

    @Override
    public void unbind() {
        super.unbind();

        ImageWrapper.clear(ivImage);
    }

    public MemberRankingReviewItemHolder(ViewGroup parent) {
        super(parent, R.layout.v2_module_recyclerview_item_my_page_ranking_review);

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

        // The layout params object is changed in place, and every branch sets both margins because
        // a recycled view still carries those of its previous position. In a one-item list,
        // position 0 is also the last, and the first branch wins, so it gets 48dp left and 0
        // right.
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
        // One decimal place is shown, so a star count of 4.0 displays as 4.0 and 3.96 rounds to
        // 4.0.
        tvStarCount.setText(String.format("%.1f", item.getStarCount()));
    }

    private void initialize() {
        itemView.setOnClickListener(view -> {
            // Taps are ignored until setItemAction supplies a callback.
            if (reviewAction != null) {
                reviewAction.call(item.getReviewId());
            }
        });

        edgeMargin = DeviceSizeUtil.getDp(getContext(), 48.0F);
        lastMargin = DeviceSizeUtil.getDp(getContext(), 11.0F);
        itemMargin = DeviceSizeUtil.getDp(getContext(), 8.0F);
    }
}
