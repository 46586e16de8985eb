package com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A PagerAdapter that reuses destroyed page views as convertView for new pages, the way a list
 * adapter does.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin;
    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recyclerBin) {
        this.recycleBin = recyclerBin;
        // The overridable getViewTypeCount() runs before any subclass constructor. An override
        // must not read fields that a subclass sets.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager is told to rebuild, so that rebuilt pages can
        // reuse them.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        // IGNORE_ITEM_VIEW_TYPE skips the scrap heap both here and in destroyItem.
        if (viewType != BaseAdapter.IGNORE_ITEM_VIEW_TYPE) {
            view = recycleBin.getScrapView(position, viewType);
        }
        // The view returned here is added to the container and also serves as the page's key
        // object.
        view = getPageView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // Add this view to the scrap heap
        int viewType = getItemViewType(position);
        if (viewType != BaseAdapter.IGNORE_ITEM_VIEW_TYPE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    protected View getPageView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's object is its own view, as returned by instantiateItem.
        return view == object;
    }

    /**
     * @return The number of view types that {@link #getItemViewType(int)} may return.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type of View that will be created by getView for the specified item.
     *
     * If a view type will not be recycled, return BaseAdapter.IGNORE_ITEM_VIEW_TYPE.
     *
     * @param position The position of the item within the adapter's data set whose view type we
     *        want.
     * @return An integer representing the type of View. Two views should share the same type if one
     *         can be converted to the other in getView(). Note: Integers must be in the range 0 to
     *         getViewTypeCount() - 1.
     *
     * @see #getViewTypeCount()
     */
    public int getItemViewType(int position) {
        // The default is one shared type, matching getViewTypeCount() returning 1.
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
