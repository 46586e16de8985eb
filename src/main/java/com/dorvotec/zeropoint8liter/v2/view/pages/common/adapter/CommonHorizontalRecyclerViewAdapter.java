/*
 * Base RecyclerView adapter that lays its rows out in one horizontal line and leaves row creation
 * to subclasses through getViewHolder. The constructor attaches both the layout manager and this
 * adapter to the given RecyclerView, so no further wiring call is needed. Data comes in through
 * addAll, which keeps the caller's list as the backing store. Each bind goes to the holder's bind
 * or changed method, depending on whether the update carried a payload. Recycled holders are told
 * to unbind.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonHorizontalRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    /**
     * Null until addAll is first called; getItemCount and getItem both treat null as an empty
     * list.
     */
    protected ArrayList<T> items;

    public CommonHorizontalRecyclerViewAdapter(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public abstract CommonRecyclerViewHolder getViewHolder(ViewGroup parent);

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent);
    }

    /**
     * Left empty because the payload overload below does all binding; RecyclerView calls that
     * overload, and its super call ends up here.
     */
    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {

    }


    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload list means a partial update, such as notifyItemChanged with a
        // payload, so the holder receives the payloads instead of a full rebind.
        if (payloads != null && payloads.size() > 0) {
            holder.changed(getItem(position), position, payloads);
        } else {
            holder.bind(getItem(position), position, getItemCount());
        }
    }

    @Override
    public void onViewRecycled(CommonRecyclerViewHolder holder) {
        if (holder != null)
            holder.unbind();

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void addAll(ArrayList<T> items) {
        // Keeps the reference rather than a copy, so the adapter and the caller share one list.
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Returns null when no list is set and when the position is past the end; for example,
        // position 3 on a 3-item list gives null.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    public void clear() {
        // Empties the shared list in place, so the list the caller passed to addAll is emptied
        // too.
        if (items != null)
            items.clear();
    }


}
