/*
 * Keeps detached pager pages for reuse, in one SparseArray per view type keyed by page position.
 * setViewTypeCount must run first because it creates those arrays, and RecyclingPagerAdapter's
 * constructor calls it. Pages go in through addScrapView when they are destroyed and come back out
 * through getScrapView, which prefers the view stored at the same position. scrapActiveViews moves
 * any views held in activeViews into the scrap arrays and then trims every array.
 */
package com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    private SparseArray<View>[] viewsByType;
    /**
     * The same array as viewsByType[0], used directly when there is only one view type.
     */
    private SparseArray<View> defaultViews;
    private int viewTypeCount;

    private View[] activeViews = new View[0];
    private int[] activePositions = new int[0];

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] viewsByType = (SparseArray<View>[]) new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            viewsByType[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        defaultViews = viewsByType[0];
        this.viewsByType = viewsByType;
    }

    /**
     * Only negative values are rejected; a subclass can override this to change which active views
     * get scrapped.
     */
    protected boolean isPositionValid(int position) {
        return position >= 0;
    }

    /**
     * @return A scrap view of the given type, preferably the one stored for the given position.
     */
    View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return pollView(defaultViews, position);
        } else {
            int whichScrap = viewType;
            // A type outside 0 to viewTypeCount - 1 gets null, so no scrap view is reused.
            if (whichScrap >= 0 && whichScrap < viewsByType.length) {
                return pollView(viewsByType[whichScrap], position);
            }
        }
        return null;
    }

    /**
     * Puts a view into the list of scrap views.
     *
     * @param scrap The view to add
     * @param position The scrap view's position
     * @param viewType The type of the view
     *
     */
    void addScrapView(View scrap, int position, int viewType) {
        // A view put at a position that already holds one replaces it. viewType must lie within
        // the range created by setViewTypeCount.
        if (viewTypeCount == 1) {
            defaultViews.put(position, scrap);
        } else {
            viewsByType[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= 14) {
            // Clears any accessibility delegate so that a reused view does not carry its old one.
            scrap.setAccessibilityDelegate(null);
        }
    }

    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activePositions = this.activePositions;
        final boolean multipleScraps = (viewTypeCount > 1);

        SparseArray<View> scrapViews = defaultViews;
        final int count = activeViews.length;
        // Each moved view is keyed by its slot index i, and when there are several types the value
        // in activePositions picks which array receives it.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activePositions[i];

                activeViews[i] = null;
                activePositions[i] = -1;

                if (isPositionValid(whichScrap)) {
                    if (multipleScraps) {
                        scrapViews = viewsByType[whichScrap];
                    }
                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= 14) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        trimScrapViews();
    }

    private void trimScrapViews() {
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View> scrapViews[] = this.viewsByType;

        // Trim each scrap heap to at most activeViews.length views, dropping the entries with the highest keys.
        final int scrapCount = activeViews.length;

        // The bound is activeViews.length, so an empty activeViews empties every array. For keys
        // 2, 5 and 9 with a bound of 1, the loop removes 9 and then 5, leaving 2.
        for (int typeIndex = 0; typeIndex < viewTypeCount; ++typeIndex) {
            final SparseArray<View> scrap = scrapViews[typeIndex];
            final int scrapSize = scrap.size();
            final int excess = scrapSize - scrapCount;
            final int extras = excess;
            final int last = scrapSize - 1;
            for (int j = 0; j < extras; ++j) {
                scrap.remove(scrap.keyAt(last - j));
            }
        }
    }

    /**
     * Removes and returns the entry whose key equals position. Otherwise it removes and returns
     * the entry at the last index, which holds the highest position because SparseArray keeps its
     * keys sorted. An empty array gives null.
     */
    static View pollView(SparseArray<View> views, int position) {
        final int size = views.size();
        if (size > 0) {
            View view = null;
            for (int i = 0; i < size; i++) {
                int key = views.keyAt(i);
                view = views.get(key);
                if (key == position) {
                    views.remove(key);
                    return view;
                }
            }
            // no view with position found. return last view
            int lastKey = views.size() - 1;
            view = views.valueAt(lastKey);
            views.remove(views.keyAt(lastKey));
            return view;
        }
        return null;
    }
}
