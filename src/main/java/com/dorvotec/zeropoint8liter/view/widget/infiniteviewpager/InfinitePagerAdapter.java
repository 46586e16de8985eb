/*
 * Makes a pager look endless by reporting five times the real item count and mapping each page
 * position back to a real item by remainder.
 */
package com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * @return the number of real items; the pager shows them repeated
     */
    public abstract int getItemCount();

    /**
     * @return getItemCount() * 5
     */
    @Override
    public final int getCount() {
        return getItemCount() * 5;
    }

    @Deprecated
    @Override
    protected View getPageView(int position, View convertView, ViewGroup parent) {
        // With 3 items the pager has 15 pages, and page 7 asks getView for item 1; zero items
        // gives no view.
        return getItemCount() == 0 ? null : getView(position % getItemCount(), convertView, parent);
    }

}
