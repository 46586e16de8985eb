/*
 * Builds one FrameLayout tab per page inside a horizontal LinearLayout. Each tab has its title
 * text as child 0 and a hidden dot as child 1. setViewPager must be called to create the tabs and
 * attach the listener. From then on PageListener writes currentPosition and currentPositionOffset
 * as the pager scrolls, scrolls the strip to keep the current tab in view, and triggers onDraw.
 * onDraw reads those two fields to place the indicator. Selected state on the tabs drives the
 * title colours through a ColorStateList.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager whose tab titles are given as string resource ids (the pagers' adapters
 * carry no page titles). Draws an indicator under the current tab, follows the pager's scrolling,
 * selects a page on a tab click and can show a "new" dot on a tab. The strip owns the pager's
 * page-change listener and forwards every callback to the one set by setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * SELECTED_COLOR is used for both the selected title text and the indicator.
     */
    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int BADGE_COLOR = 0xFFFF4A4A;

    /**
     * Child i is the tab for page i.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One listener instance, so it can be removed from a previous pager when the strip is rebound.
     */
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int currentPosition;
    /**
     * The fraction, from 0 up to but not including 1, that the pager has moved from
     * currentPosition toward the next page.
     */
    private float currentPositionOffset;
    /**
     * Remembers the last scroll target, so repeated scroll callbacks with the same value skip
     * scrollTo.
     */
    private int lastScrollX;

    /**
     * Not final because setTabPaddingLeftRight changes it; onDraw also uses it to inset the
     * indicator.
     */
    private int tabPadding;
    private final int indicatorHeight;
    private final int scrollOffset;
    private final int badgeSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport stretches the tabs to the strip's width when they are narrower.
        // setWillNotDraw(false) is needed for this ViewGroup's onDraw to run at all.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        tabPadding = dp(12);
        indicatorHeight = dp(2);
        scrollOffset = dp(52);
        badgeSize = dp(5);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Binds the strip to a pager. titleResIds gives one tab per page (null: no tabs), initPosition
     * the page to open (negative: leave the pager where it is). A null pager unbinds the strip.
     */
    public void setViewPager(ViewPager pager, int[] titleResIds, int initPosition) {
        // Detaches from the old pager so its scrolling no longer moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // Tabs are rebuilt on every call, so the old badges and paddings are lost.
        tabsContainer.removeAllViews();
        currentPositionOffset = 0f;

        if (pager == null) {
            currentPosition = 0;
            invalidate();
            return;
        }

        if (titleResIds != null) {
            for (int i = 0; i < titleResIds.length; i++) {
                // Tab i gets the title of titleResIds[i] and selects page i when clicked.
                addTab(i, getContext().getString(titleResIds[i]));
            }
        }

        pager.addOnPageChangeListener(pageListener);
        // An initPosition outside the adapter's page range is ignored, as is any position when the
        // pager has no adapter.
        if (initPosition >= 0 && pager.getAdapter() != null && initPosition < pager.getAdapter().getCount()) {
            pager.setCurrentItem(initPosition, false);
        }
        // Read back from the pager, so the strip matches the page actually shown.
        currentPosition = pager.getCurrentItem();
        updateSelection(currentPosition);
        // Posted so the scroll happens after layout; before layout every tab's left edge is still
        // 0.
        post(() -> scrollToChild(currentPosition, 0));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one delegate is kept; setting another replaces it.
        this.delegatePageListener = listener;
    }

    /**
     * Left and right padding of each tab, in dp.
     */
    public void setTabPaddingLeftRight(int paddingDp) {
        // Applies to tabs already built and to tabs added later.
        tabPadding = dp(paddingDp);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
        }
    }

    /**
     * Shows or hides the "new" dot of the tab at position. Positions without a tab are ignored.
     */
    public void showNewBadge(int position, boolean show) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        // Child 1 is the dot view, added after the title text in addTab.
        View badge = ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(v -> {
            if (pager != null) {
                // setCurrentItem with one argument lets the pager animate to the page.
                pager.setCurrentItem(position);
            }
        });

        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Selected tabs show SELECTED_COLOR and all others NORMAL_COLOR. The empty state set must
        // come last because the first matching entry wins.
        text.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{SELECTED_COLOR, NORMAL_COLOR}));
        // The text copies its tab's state, so setSelected on the tab in updateSelection recolours
        // the title.
        text.setDuplicateParentStateEnabled(true);
        tab.addView(text, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        View badge = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(BADGE_COLOR);
        badge.setBackground(dot);
        badge.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END);
        // The dot sits in the tab's top-end corner, 10 dp below the top.
        badgeParams.topMargin = dp(10);
        tab.addView(badge, badgeParams);

        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Scrolls so the tab sits scrollOffset px from the left edge. Example: a tab at left 300 px
     * with scrollOffset 104 px scrolls to 196.
     */
    private void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // For the first tab at rest no offset is subtracted, so the strip scrolls to 0 rather than
        // a negative value.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Nothing is drawn without tabs or when the pager has more pages than there are tabs.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // Slides the indicator toward the next tab while the pager scrolls.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend toward the next tab. With offset 0.25, current tab 0..100 and next tab
            // 100..220, the indicator spans 25..130 before the padding inset.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }

        int height = getHeight();
        // Inset by tabPadding on both sides so the line spans the text area; it is drawn along the
        // bottom, indicatorHeight px tall.
        canvas.drawRect(lineLeft + tabPadding, height - indicatorHeight, lineRight - tabPadding, height, indicatorPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The scroll offset is the fraction times the current tab's width, so the strip
                // glides in step with the pager. The guard skips pages that have no tab.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the title colours change here; the indicator moves with onPageScrolled.
            updateSelection(position);

            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling stops, the offset is reset and the position is synced to the pager's
            // item, snapping the indicator and the scroll onto one whole tab.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
