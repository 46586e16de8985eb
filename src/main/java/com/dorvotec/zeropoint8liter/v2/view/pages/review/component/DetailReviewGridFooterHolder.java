/*
 * A fixed-height spacer row for a grid list. The caller passes a dimension resource, and the
 * constructor resizes the item view to that many pixels, so one holder class serves any footer
 * height.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

public class DetailReviewGridFooterHolder extends CommonRecyclerViewHolder {

    public DetailReviewGridFooterHolder(ViewGroup parent, @DimenRes int heightDimen) {
        super(parent, R.layout.holder_detail_review_grid_footer);
        ButterKnife.bind(this, itemView);
        applyHeight(heightDimen);
    }

    private void applyHeight(@DimenRes int heightDimen) {
        // The cast needs the item view to already carry RecyclerView layout params. The new pixel
        // height replaces whatever height the layout file set.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.height = getContext().getResources().getDimensionPixelSize(heightDimen);
        itemView.setLayoutParams(params);
    }
}
