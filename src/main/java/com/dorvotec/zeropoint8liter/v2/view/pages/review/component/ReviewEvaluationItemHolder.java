/*
 * Cell in a row of rating categories that shows a category name and its score to one decimal.
 * Margins are converted from dp once at construction. bind picks the margins and divider
 * visibility from the cell's position among totalCount cells, so the adapter must pass the real
 * total.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewEvaluationItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

public class ReviewEvaluationItemHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.viewDivider) View vDivider;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvEvaluation) TextView tvEvaluation;

    private int edgeMargin = 0;
    private int innerMargin = 0;

    public ReviewEvaluationItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_review_evaluation_item);
        ButterKnife.bind(this, itemView);
        initMargins();
    }

    @Override
    public void bind(Object data, int position, int totalCount) {
        super.bind(data, position, totalCount);
        ReviewEvaluationItem item = (ReviewEvaluationItem) data;

        // Each branch sets both margins and the divider, because a recycled cell keeps the old
        // values otherwise. With three cells, positions 0, 1 and 2 get left margins of 14, 21 and
        // 21 dp. Only position 2 gets a 14 dp right margin and hides its divider. With totalCount
        // 1 the first branch wins, so a lone cell keeps its divider and has no right margin.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(position == 0) {
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
            vDivider.setVisibility(View.VISIBLE);
        }else {
            if (position == totalCount - 1) {
                params.leftMargin = innerMargin;
                params.rightMargin = edgeMargin;
                vDivider.setVisibility(View.GONE);
            } else {
                params.leftMargin = innerMargin;
                params.rightMargin = 0;
                vDivider.setVisibility(View.VISIBLE);
            }
        }

        tvTitle.setText(item.getName());
        tvEvaluation.setText(String.format("%.1f", item.getScore()));
    }

    private void initMargins() {
        edgeMargin = DeviceSizeUtil.getDp(getContext(), 14f);
        innerMargin = DeviceSizeUtil.getDp(getContext(), 21f);
    }
}
