/*
 * Lays out RecyclerView positions as an optional header, the rows of a backing list and an
 * optional footer, and hands each row to subclass hooks. getItemCount, getItemViewType and
 * onBindViewHolder all work out this layout from whether header and footer are non-null when they
 * are called. So setHeader, setFooter and the list mutators change the layout at once, but none of
 * them tells RecyclerView anything. The window and recycling overrides call super first and then
 * an empty hook a subclass may override.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView adapter with an optional header row, a list of items and an optional footer row.
 * The header is shown while it is non-null, the footer likewise. View types: header -2, footer -3,
 * item -1. Subclasses create and bind each kind of row through the on*ViewHolder hooks; positions
 * given to the hooks are adapter positions (the header, when present, is position 0).
 */
public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends RecyclerView.Adapter<VH> {
    /**
     * onCreateViewHolder sends every type other than header and footer to the item hook, so a
     * subclass that returns its own item types from getItemViewType still reaches
     * onCreateItemViewHolder.
     */
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_FOOTER = -3;
    protected static final int TYPE_ITEM = -1;

    private H header;
    /**
     * Not null after setItems, which swaps null for an empty list; the same reference is handed
     * out by getItems.
     */
    private ArrayList<T> items = new ArrayList<>();
    private F footer;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header is tested before footer: with header and footer set and no items, the count is 2,
        // position 0 is the header and position 1 the footer.
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            // Gets the adapter position, not the list index; getItem applies the header offset.
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: header, three items and footer give 3 + 1 + 1 = 5 rows.
        int size = items == null ? 0 : items.size();
        if (hasHeader()) size++;
        if (hasFooter()) size++;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        onViewHolderRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        onViewDetached(holder);
    }

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
    }

    public F getFooter() {
        return footer;
    }

    public void setFooter(F footer) {
        this.footer = footer;
    }

    protected boolean hasHeader() {
        return header != null;
    }

    protected boolean hasFooter() {
        return footer != null;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        // Tied to getItemCount, so the footer is always the last row; in the five-row example it
        // is position 4.
        return hasFooter() && position == getItemCount() - 1;
    }

    /**
     * Item at an adapter position: one less than the position while a header is shown.
     */
    public T getItem(int position) {
        // With a header, position 1 maps to index 0; header or footer positions fall outside the
        // list and ArrayList.get throws.
        return items.get(hasHeader() ? position - 1 : position);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        // Stores the given list as is, without copying it.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void addItem(T item) {
        // Changes only the list; rows after it shift and the caller has to notify the adapter.
        items.add(item);
    }

    public void addItem(T item, int index) {
        items.add(index, item);
    }

    public void clear() {
        items.clear();
    }

    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Returns null unless overridden; it is only called while a header is set, since only then
        // is TYPE_HEADER reported.
        return null;
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    /**
     * position counts the header row, so use getItem to reach the list entry.
     */
    protected abstract void onBindItemViewHolder(VH holder, int position);

    protected void onBindFooterViewHolder(VH holder, int position) {
    }

    protected void onViewHolderRecycled(VH holder) {
    }

    protected void onViewAttached(VH holder) {
    }

    protected void onViewDetached(VH holder) {
    }
}
