/*
 * Lists MyCommonItem products for the review editor with a single view type. Holders come from the
 * subclass's getViewHolder and are unbound when recycled.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.network.model.review.MyCommonItem;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewWriteProductHolder;

import java.util.ArrayList;

public abstract class ReviewWriteProductAdapter extends RecyclerView.Adapter<ReviewWriteProductHolder> {

    private ArrayList<MyCommonItem> items = new ArrayList<>();

    @Override
    public ReviewWriteProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ReviewWriteProductHolder holder, int position) {
        holder.bind(getItem(position), position, getItemCount());
    }

    @Override
    public void onViewRecycled(ReviewWriteProductHolder holder) {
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

    public abstract ReviewWriteProductHolder getViewHolder(ViewGroup parent);

    /**
     * Adds the item without notifying the RecyclerView, so new rows appear only after a later
     * notify on this adapter. clear, by contrast, redraws at once.
     */
    public void addItem(MyCommonItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    private MyCommonItem getItem(int position) {
        // Positions past the end give null, which is passed on to the holder's bind.
        return items.size() > position ? items.get(position) : null;
    }
}
