/*
 * Draws a row or column of dot ImageViews, one per ViewPager page, and animates the dot of the
 * selected page. setViewPager must come first: it rebuilds the dots, registers the internal page
 * listener and selects the current page. Page changes then flow through onPageSelected into
 * changeIndicator, which animates the previous dot out and the new dot in, while lastPosition
 * tracks which child is selected. When the adapter's count changes, the observer from
 * getDataSetObserver rebuilds the dots, but only if the caller registers it with the adapter.
 * getItemCount and changeIndicator dereference the pager, so they need it set.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager.InfinitePagerAdapter;

public class CircleIndicator extends LinearLayout {

    /**
     * -1 means unset; initAnimators replaces any negative value with 5dp converted through dip2px.
     */
    private int indicatorMargin = -1;

    private int animatorResId = R.animator.scale_with_alpha;
    /**
     * 0 means there is no reverse animator resource, so loadReverseAnimator plays the forward
     * animator backwards instead.
     */
    private int reverseAnimatorResId = 0;

    private int selectedBackgroundResId = R.drawable.indicator_selected;
    private int unselectedBackgroundResId = R.drawable.indicator_unselected;

    private ViewPager viewPager;

    /**
     * When true, recreateIndicators adds one dot beyond the adapter's item count.
     */
    private boolean useExtraItem;
    private Animator selectedAnimator;
    /**
     * The instant copies have duration 0 and give a new dot its starting look during
     * recreateIndicators, with no visible transition.
     */
    private Animator selectedInstantAnimator;
    private Animator unselectedAnimator;
    private Animator unselectedInstantAnimator;
    /**
     * Child index of the dot currently shown as selected, or -1 when no dot is selected.
     * changeIndicator reads it to find the dot to deselect.
     */
    private int lastPosition = -1;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Attributes are read before the animators load because initAnimators uses animatorResId and
     * reverseAnimatorResId. initAnimators also normalizes margins and drawables that the
     * attributes set to 0 or -1.
     */
    private void init(Context context, AttributeSet attrs){
        readAttributes(context, attrs);
        initAnimators(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if(null != attrs){
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

            indicatorMargin = attributes.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);
            animatorResId = attributes.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);
            reverseAnimatorResId = attributes.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
            selectedBackgroundResId = attributes.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.indicator_default);
            // Without a separate unselected drawable, both states use the same drawable and differ
            // only through the animators.
            unselectedBackgroundResId = attributes.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedBackgroundResId);

            // Any orientation value other than VERTICAL, including the -1 default when the
            // attribute is absent, gives HORIZONTAL.
            setOrientation(attributes.getInt(R.styleable.CircleIndicator_ci_orientation, -1) == VERTICAL ? VERTICAL : HORIZONTAL);
            // A missing or negative gravity attribute falls back to Gravity.CENTER.
            setGravity(attributes.getInt(R.styleable.CircleIndicator_ci_gravity, -1) >= 0 ? attributes.getInt(R.styleable.CircleIndicator_ci_gravity, -1) : Gravity.CENTER);

            attributes.recycle();
        }
    }

    private void initAnimators(Context context) {
        indicatorMargin = indicatorMargin < 0 ? dip2px(5) : indicatorMargin;
        animatorResId = animatorResId == 0 ? R.animator.scale_with_alpha : animatorResId;

        selectedAnimator = loadAnimator(context);
        selectedInstantAnimator = loadAnimator(context);
        selectedInstantAnimator.setDuration(0);

        unselectedAnimator = loadReverseAnimator(context);
        unselectedInstantAnimator = loadReverseAnimator(context);
        unselectedInstantAnimator.setDuration(0);

        selectedBackgroundResId = selectedBackgroundResId == 0 ? R.drawable.indicator_default : selectedBackgroundResId;
        unselectedBackgroundResId = unselectedBackgroundResId == 0 ? selectedBackgroundResId : unselectedBackgroundResId;
    }

    private Animator loadAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorResId);
    }

    /**
     * Deselection plays either the dedicated reverse animator or a fresh copy of the forward
     * animator, whose ReverseInterpolator runs it from end to start.
     */
    private Animator loadReverseAnimator(Context context) {
        Animator animator;
        if (reverseAnimatorResId == 0) {
            animator = AnimatorInflater.loadAnimator(context, animatorResId);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, reverseAnimatorResId);
        }
        return animator;
    }

    /**
     * lastPosition is reset before rebuilding so changeIndicator does not try to deselect a dot
     * left from an earlier pager. Removing the listener before adding it keeps repeated calls from
     * registering it twice. The direct onPageSelected call then marks the current page without
     * waiting for a page change.
     */
    public void setViewPager(ViewPager viewPager, boolean hasExtraItem) {
        this.viewPager = viewPager;
        this.useExtraItem = hasExtraItem;

        if (null != this.viewPager && null != this.viewPager.getAdapter()) {
            lastPosition = -1;
            recreateIndicators();

            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            pageChangeListener.onPageSelected(getCurrentItem());
        }
    }

    /**
     * Running animators are ended, which jumps them to their final values, before they are
     * retargeted to another dot. Each Animator instance drives one target at a time.
     */
    public void changeIndicator(int position) {
        if (null != this.viewPager.getAdapter() && getItemCount() > 0) {
            // stop running animator
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
                unselectedAnimator.cancel();
            }

            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
                selectedAnimator.cancel();
            }

            if (this.lastPosition >= 0) {
                // normal appearance
                View lastPositionIndicator = getChildAt(this.lastPosition);
                if (null != lastPositionIndicator) {
                    lastPositionIndicator.setBackgroundResource(unselectedBackgroundResId);
                    unselectedAnimator.setTarget(lastPositionIndicator);
                    unselectedAnimator.start();
                }
            }

            // changed appearance
            View currentPositionIndicator = getChildAt(position);
            if (null != currentPositionIndicator) {
                currentPositionIndicator.setBackgroundResource(selectedBackgroundResId);
                selectedAnimator.setTarget(currentPositionIndicator);
                selectedAnimator.start();
            }

            // Recorded even when no child exists at position.
            this.lastPosition = position;
        }
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /**
     * Adds an extra listener to the pager alongside the indicator's own listener. It throws if
     * setViewPager has not stored a pager yet. Remove-then-add avoids registering the same
     * listener twice.
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if(null == viewPager) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {}

        @Override
        public void onPageSelected(int i) {
            // The page index argument is ignored; the pager's current item is read instead.
            changeIndicator(getCurrentItem());
        }

        @Override
        public void onPageScrollStateChanged(int i) {}
    };

    /**
     * Returned by getDataSetObserver, for the caller to register with the pager's adapter. When
     * the count changes, it keeps lastPosition as the current item if the old value still fits the
     * new count, and otherwise clears it. It then rebuilds every dot.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            if(null == viewPager) {
                return;
            }

            int newCount = getItemCount();
            int currentCount = getChildCount();

            if(newCount == currentCount) {   // No change
                return;
            } else if(lastPosition < newCount) {
                lastPosition = getCurrentItem();
            } else {
                lastPosition = -1;
            }

            recreateIndicators();
        }
    };

    /**
     * Every child is discarded and rebuilt. The dot at the current page gets the selected drawable
     * and the zero-length selected animator, and all other dots get the unselected ones. Example:
     * with 4 items, the extra item on and current page 2, there are five dots and dot 2 is
     * selected.
     */
    private void recreateIndicators() {
        removeAllViews();

        int indicatorCount = getItemCount() + (useExtraItem ? 1 : 0);

        if (indicatorCount <= 0) {
            return;
        }

        int currentPageIndex = getCurrentItem();

        for (int index = 0; index < indicatorCount; index++) {
            if (currentPageIndex == index) {
                addIndicator(selectedBackgroundResId, selectedInstantAnimator);
            } else {
                addIndicator(unselectedBackgroundResId, unselectedInstantAnimator);
            }
        }
    }

    /**
     * One instant animator is shared by all dots of the same state, so it is stopped and
     * retargeted for each new dot. Margins go on both sides along the layout axis, so adjacent
     * dots end up 2 × indicatorMargin apart.
     */
    private void addIndicator(int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        ImageView indicator = new ImageView(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        addView(indicator, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        if (getOrientation() == VERTICAL) {
            lp.topMargin = indicatorMargin;
            lp.bottomMargin = indicatorMargin;
        } else {
            lp.leftMargin = indicatorMargin;
            lp.rightMargin = indicatorMargin;
        }
        indicator.setLayoutParams(lp);

        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * Maps animation progress t to 1 - t, so 0.25 becomes 0.75 and the forward animation plays
     * backwards. abs keeps the result non-negative for inputs above 1.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

    /**
     * For an InfinitePagerAdapter, the count comes from its getItemCount rather than getCount;
     * other adapters use getCount.
     */
    private int getItemCount() {
        if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter)viewPager.getAdapter();
            return infinitePagerAdapter.getItemCount();
        } else {
            return viewPager.getAdapter().getCount();
        }
    }

    private int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Converts dp to pixels, rounding half up. Example: at density 1.5, 5dp gives (int)(7.5 + 0.5)
     * = 8.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
