/*
 * Linear layout manager, vertical by default, whose smooth scroll snaps the target item to the
 * start at a fixed speed and whose layout pass ignores IndexOutOfBoundsException.
 */
package com.dorvotec.zeropoint8liter.view.common.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class LinearLayoutManagerEx extends LinearLayoutManager {
    public LinearLayoutManagerEx(Context context) {
        this(context, LinearLayoutManager.VERTICAL, false);
    }

    public LinearLayoutManagerEx(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Uses the inner scroller so the target lands at the top edge rather than merely somewhere
        // in view.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An inconsistent adapter state aborts that layout pass here instead of crashing.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // ignore inconsistent layout state
        }
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Direction comes from the outer manager, which accounts for its orientation and
            // reverse setting.
            return LinearLayoutManagerEx.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // densityDpi is pixels per inch, so this is 70 ms per inch; at 420 dpi each pixel
            // takes about 0.167 ms.
            return 70f / displayMetrics.densityDpi;
        }
    }

    /**
     * Public alias for computeScrollVectorForPosition: a vector pointing toward the target along
     * the layout's orientation.
     */
    public PointF getScrollPosition(int targetPosition) {
        return computeScrollVectorForPosition(targetPosition);
    }
}
