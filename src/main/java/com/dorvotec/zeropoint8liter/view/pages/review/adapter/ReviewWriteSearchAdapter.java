/*
 * Holds search result rows for the review editor as ReviewWriteSearchHolder.ItemData. Holders come
 * from getViewHolder and are unbound when recycled.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewWriteSearchHolder;

import java.util.ArrayList;

public abstract class ReviewWriteSearchAdapter extends RecyclerView.Adapter<ReviewWriteSearchHolder> {

    /**
     * Created empty with the adapter, so it is never null.
     */
    private ArrayList<ReviewWriteSearchHolder.ItemData> items = new ArrayList<>();

    @Override
    public ReviewWriteSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ReviewWriteSearchHolder holder, int position) {
        holder.bind(getItem(position), position, getItemCount());
    }

    @Override
    public void onViewRecycled(ReviewWriteSearchHolder holder) {
        if (holder != null) {
            holder.unbind();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract ReviewWriteSearchHolder getViewHolder(ViewGroup parent);

    /**
     * Neither addItem nor clear notifies the RecyclerView. After changing the list, the caller has
     * to notify the adapter before the view reflects the change.
     */
    public void addItem(ReviewWriteSearchHolder.ItemData item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    private ReviewWriteSearchHolder.ItemData getItem(int position) {
        // Positions past the end yield null instead of throwing.
        return items.size() > position ? items.get(position) : null;
    }
}
