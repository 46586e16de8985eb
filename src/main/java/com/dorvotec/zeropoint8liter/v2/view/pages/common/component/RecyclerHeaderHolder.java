/*
 * Row holder that shows one headline text over an optional left-to-right gradient and can add
 * bottom padding. The style is fixed once at construction by applyStyle; after that, bind only
 * swaps the text, which it reads from the nested ItemData.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.common.component;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class RecyclerHeaderHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.recycler_header_holder_tv_headline)
    TextView tvHeadline;

    /**
     * Passes 0 for the padding, which applyStyle treats as keeping the layout's own padding.
     */
    public RecyclerHeaderHolder(ViewGroup parent, @ColorInt int[] headlineColors) {
        this(parent, headlineColors, 0);
    }

    public RecyclerHeaderHolder(ViewGroup parent, @ColorInt int[] headlineBackColor, int bottomPadding) {
        super(parent, R.layout.recycler_header_holder);
        // Must run before applyStyle, because tvHeadline stays null until it is bound.
        ButterKnife.bind(this, itemView);

        applyStyle(headlineBackColor, bottomPadding);
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        // data must be an ItemData: any other type throws ClassCastException, and null throws
        // NullPointerException at getHeadline.
        ItemData itemData = (ItemData) data;
        tvHeadline.setText(itemData.getHeadline());
    }

    private void applyStyle(@ColorInt int[] backgroundColors, int bottomPadding) {
        // With null colors the headline is GONE, so it takes no space at all; with colors it is
        // shown on the gradient.
        if (backgroundColors != null) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, backgroundColors);
            drawable.setCornerRadius(0);
            tvHeadline.setBackground(drawable);
            tvHeadline.setVisibility(View.VISIBLE);
        } else {
            tvHeadline.setVisibility(View.GONE);
        }

        // Only positive values apply. The value goes through DeviceSizeUtil.getDp, and setPadding
        // also sets the left, top and right padding to zero.
        if (bottomPadding > 0)
            itemView.setPadding(0, 0, 0, DeviceSizeUtil.getDp(getContext(), bottomPadding));
    }


    /**
     * Lombok supplies getHeadline, which bind uses, plus a setter, equals, hashCode, toString and
     * both constructors.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class ItemData {
        public String headline;
    }
}
