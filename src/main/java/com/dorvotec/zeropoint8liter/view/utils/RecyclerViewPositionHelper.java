/*
 * Finds the adapter positions at the two edges of what a RecyclerView shows. createHelper captures
 * the view's layout manager once. Both find methods share findOneVisibleChild, which walks the
 * attached children in the given direction and stops at the first one overlapping the padded area.
 * A child counts even if only a sliver of it shows.
 */
package com.dorvotec.zeropoint8liter.view.utils;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Visible-position queries that work with any LayoutManager, by looking at the attached children.
 */
public class RecyclerViewPositionHelper {

    /**
     * Captured at construction, so a layout manager set on the view later is not seen by this
     * helper.
     */
    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("RecyclerView is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * No layout manager gives 0 rather than failing.
     */
    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * Adapter position of the first child at least partly on screen, or NO_POSITION.
     */
    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, layoutManager.getChildCount(), 1);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Adapter position of the last child at least partly on screen, or NO_POSITION.
     */
    public int findLastVisibleItemPosition() {
        // Walks from the last attached child down to index 0; -1 is the exclusive end.
        View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, -1);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    private View findOneVisibleChild(int fromIndex, int toIndex, int step) {
        // The axis is chosen by the scroll direction, so a vertically scrolling grid compares tops
        // and bottoms.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);

        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        // With no attached children the loop never runs and the result is null, which the callers
        // turn into NO_POSITION.
        for (int i = fromIndex; i != toIndex; i += step) {
            View child = layoutManager.getChildAt(i);
            // Partial overlap is enough: with padded area 16..800, a child spanning 790..1000
            // counts, since 790 < 800 and 1000 > 16.
            if (helper.getDecoratedStart(child) < end && helper.getDecoratedEnd(child) > start) {
                return child;
            }
        }
        return null;
    }
}
