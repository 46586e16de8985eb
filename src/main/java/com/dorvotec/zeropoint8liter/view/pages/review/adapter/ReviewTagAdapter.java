/*
 * Shows a flat list of tag strings with a single view type. Subclasses supply the holder through
 * getViewHolder, and setItems swaps in a whole new list and redraws it.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewTagHolder;

import java.util.ArrayList;

public abstract class ReviewTagAdapter extends RecyclerView.Adapter<ReviewTagHolder> {

    /**
     * May be null, which getItemCount treats as empty. setItems stores the caller's list object
     * itself, so outside changes show only after another notify.
     */
    private ArrayList<String> items;

    @Override
    public ReviewTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ReviewTagHolder holder, int position) {
        holder.bind(getItem(position), position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract ReviewTagHolder getViewHolder(ViewGroup parent);

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private String getItem(int position) {
        return items != null && items.size() > position ? items.get(position) : null;
    }
}
