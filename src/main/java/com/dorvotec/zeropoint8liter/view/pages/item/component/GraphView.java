/*
 * Draws one vertical bar of a bar graph, with an optional label above it. The bar is two stacked
 * images: an unselected one, and a selected one that is visible only while the view is selected.
 * Their heights are set as a percentage of maxBarHeight. XML attributes can swap in image
 * resources and set the label text size, the bar's top margin and the maximum height. Without a
 * height attribute, the height falls back to a dimen resource, or to the unselected bar's measured
 * height on the first setPercent. setPercent either sets the heights at once or animates them over
 * 1.5 seconds.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

public class GraphView extends LinearLayout {

    @BindView(R.id.tv_graph_label)
    TextView tvLabel;
    @BindView(R.id.fl_graph_bar)
    FrameLayout flBar;
    @BindView(R.id.iv_graph_unselected)
    ImageView ivUnselectedBar;
    @BindView(R.id.iv_graph_selected)
    ImageView ivSelectedBar;

    /**
     * -1 means not yet known; it is resolved in initFromAttributes or on the first setPercent.
     */
    private int maxBarHeight = -1;
    public GraphView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Inflates the bar layout into this view, so the binding on the next line finds its
        // children.
        View.inflate(context, R.layout.graph_view, this);
        ButterKnife.bind(this);
        this.setOrientation(LinearLayout.VERTICAL);
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GraphView);
            // Styleable entries are read by index: 0 label, 1 max height, 2 bar top margin, 3
            // label text size, 4 selected image, 5 unselected image.
            String label = a.getString(0);
            int selectedBarResId = a.getResourceId(4, -1);
            if (selectedBarResId >= 0) {
                ivSelectedBar.setBackground(null);
                ivSelectedBar.setImageResource(selectedBarResId);
                // -2 is wrap_content, so a bar given an image takes its drawable's size.
                ivSelectedBar.getLayoutParams().width = -2;
                ivSelectedBar.getLayoutParams().height = -2;
            }

            int unselectedBarResId = a.getResourceId(5, -1);
            if(unselectedBarResId >= 0) {
                ivUnselectedBar.setBackground(null);
                ivUnselectedBar.setImageResource(unselectedBarResId);
                ivUnselectedBar.getLayoutParams().width = -2;
                ivUnselectedBar.getLayoutParams().height = -2;
            }

            int labelTextSize = a.getDimensionPixelSize(3, -1);
            if(labelTextSize > -1) tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

            int flBarTopMargin = a.getDimensionPixelSize(2, -1);
            if(flBarTopMargin > -1) {
                ((LinearLayout.LayoutParams)flBar.getLayoutParams()).topMargin = flBarTopMargin;
            }

            maxBarHeight = a.getDimensionPixelSize(1, -1);
            // The dimen fallback applies only when no unselected image was set; with an image, the
            // height stays -1 here and the drawable's own size is kept.
            if(maxBarHeight <= 0 && ivUnselectedBar.getDrawable() == null) {
                maxBarHeight = getResources().getDimensionPixelSize(R.dimen.sleep_overview_graph_view_max_height);
            }

            if(maxBarHeight > 0) {
                ivSelectedBar.getLayoutParams().height = maxBarHeight;
                ivUnselectedBar.getLayoutParams().height = maxBarHeight;
            }
            a.recycle();

            // An absent or empty label attribute hides the label; setLabel makes it visible again.
            if (label == null || label.isEmpty()) {
                tvLabel.setVisibility(GONE);
            }
        }
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
        if(tvLabel.getVisibility() == GONE) tvLabel.setVisibility(VISIBLE);
    }

    public void setPercent(int percent) {
        setPercent(percent, false, false);
    }

    public void setPercent(int percent, boolean ignoreUnselected, boolean animate) {
        // With no known maximum, the unselected bar's measured height is used, which is 0 before
        // the first layout pass.
        if(maxBarHeight <= 0) maxBarHeight = ivUnselectedBar.getMeasuredHeight();
        // The height is a linear share of the maximum; for example, maxBarHeight 200 px and
        // percent 35 give 70 px.
        float currentHeight = (maxBarHeight / 100F) * percent;
        // With ignoreUnselected, the unselected bar keeps its current height.
        if(!ignoreUnselected) {
            ivUnselectedBar.getLayoutParams().height = (int) currentHeight;
            ivUnselectedBar.requestLayout();
        }

        if(animate) {
            startAnimation(0, currentHeight, ignoreUnselected);
        } else {
            ivSelectedBar.getLayoutParams().height = (int) currentHeight;
            ivSelectedBar.requestLayout();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        ivSelectedBar.setVisibility(selected ? VISIBLE : GONE);
        tvLabel.setSelected(selected);
    }

    public void startAnimation(float from, float to, boolean ignoreUnselected) {
        // whole is the selected drawable's intrinsic height, or 0 with no drawable; the bottom
        // padding below is whole minus the current height. For example, a 300 px drawable at
        // height 100 gets 200 px of padding.
        int whole = ivSelectedBar.getDrawable() == null ? 0 : ivSelectedBar.getDrawable().getIntrinsicHeight();

        if(ivSelectedBar.getDrawable() != null) {
            ivSelectedBar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivSelectedBar.setMaxHeight(whole);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> {
            float animatedValue = (float)animation.getAnimatedValue();
            // Both bars follow the same animated value, unless ignoreUnselected leaves the
            // unselected bar as it is.
            if(!ignoreUnselected) ivUnselectedBar.getLayoutParams().height = (int) animatedValue;
            ivSelectedBar.getLayoutParams().height = (int) animatedValue;
            ivSelectedBar.setPadding(0, 0, 0, (int)(whole - animatedValue));
        });
        animator.start();
    }
}
