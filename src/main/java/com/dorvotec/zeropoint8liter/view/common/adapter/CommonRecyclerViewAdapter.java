/*
 * Base RecyclerView adapter that keeps items in a map keyed by K and their display order in a
 * separate key list. Adapter positions hold an optional header at 0, then the items, an optional
 * footer and, once a load-more action is set, a loading row last. The constructor chooses a
 * linear, grid or staggered layout manager and attaches the adapter to the RecyclerView. Paging is
 * driven from binding: checkLoadMore fires the load-more action when a bound position reaches the
 * threshold from the end. The caller then reports the result through hideLoading(list, size),
 * which advances the page and decides whether more pages remain.
 */
package com.dorvotec.zeropoint8liter.view.common.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.common.component.RecyclerLoadingHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;

public abstract class CommonRecyclerViewAdapter<VH extends CommonRecyclerViewHolder, H, K, T, F> extends RecyclerView.Adapter<VH> {
    /**
     * Item values by key, while keys holds the order. Every key in keys must have an entry here,
     * because positions are resolved through keys and then looked up in this map.
     */
    private HashMap<K, T> items = new HashMap<>();
    private ArrayList<K> keys = new ArrayList<>();
    /**
     * Paging state: page starts at 1 and is passed to the load-more action. hasNextPage false
     * stops further triggers until clear or setHasNextPage(true).
     */
    private boolean hasNextPage = true;
    private boolean isLoadingMore;
    private int page = 1;
    /**
     * How many items before the last one the load-more trigger fires; 0 means on the last item
     * itself.
     */
    private int visibleThreshold;
    private Action2<Integer, Integer> loadMoreAction;
    /**
     * Set by setLoadMoreAction; while true, the loading row occupies the final position.
     */
    private boolean hasLoadMore;
    private H header;
    private F footer;

    public CommonRecyclerViewAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, 0, false);
    }

    public CommonRecyclerViewAdapter(Context context, final RecyclerView recyclerView, int gridCount) {
        this(context, recyclerView, gridCount, false);
    }

    /**
     * A positive gridCount selects a grid, or a vertical staggered grid with gap handling off when
     * staggered is true; zero or less selects LinearLayoutManagerEx.
     */
    public CommonRecyclerViewAdapter(Context context, final RecyclerView recyclerView, int gridCount, boolean staggered) {
        RecyclerView.LayoutManager layoutManager;
        if (gridCount > 0) {
            if (staggered) {
                layoutManager = new StaggeredGridLayoutManager(gridCount, 1);
                ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            } else {
                // This grid swallows IndexOutOfBoundsException during layout, dropping that pass
                // instead of crashing; gridManager is a final copy for the span lookup below.
                final RecyclerView.LayoutManager gridManager = layoutManager = new GridLayoutManager(context, gridCount) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (IndexOutOfBoundsException e) {
                            // ignore inconsistent layout state
                        }
                    }
                };

                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int spanSize;
                        switch (getItemViewType(position)) {
                            case -3: // item
                                spanSize = 1;
                                break;
                            case -1: // header
                            case -2: // footer
                            case -4: // more
                            default:
                                spanSize = ((GridLayoutManager) gridManager).getSpanCount();
                                break;
                        }
                        return spanSize;
                    }
                });
            }
        } else {
            layoutManager = new LinearLayoutManagerEx(context);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    /**
     * Subclasses must supply item holders. Header and footer holders default to null and need
     * overriding whenever a header or footer is set.
     */
    public abstract VH getItemViewHolder(ViewGroup parent);

    public void setHeader(H header) {
        this.header = header;
    }

    public void setFooter(F footer) {
        this.footer = footer;
    }

    public H getHeader() {
        return header;
    }

    public F getFooter() {
        return footer;
    }

    public VH getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public VH getFooterViewHolder(ViewGroup parent) {
        return null;
    }

    public VH getItemViewHolder(ViewGroup parent, int viewType) {
        return getItemViewHolder(parent);
    }

    // view types: -1 header, -2 footer, -4 load more, -3 item
    @Override
    public int getItemViewType(int position) {
        // Checked in the order header, footer, loading row, item. With a header, 3 items, a footer
        // and load-more, the count is 6: position 0 is the header, 1 to 3 are items, 4 is the
        // footer and 5 is the loading row.
        return header != null && position == getHeaderPosition() ? -1 : footer != null && position == getFooterPosition() ? -2 : hasLoadMore && position == getMorePosition() ? -4 : -3;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder viewHolder;
        switch (viewType) {
            case -1:
                viewHolder = getHeaderViewHolder(parent);
                break;
            case -2:
                viewHolder = getFooterViewHolder(parent);
                break;
            case -4:
                viewHolder = new RecyclerLoadingHolder(parent);
                break;
            case -3:
            default:
                viewHolder = getItemViewHolder(parent, viewType);
                break;
        }
        return (VH) viewHolder;
    }

    /**
     * Left empty because binding happens in the payload overload, which RecyclerView calls and
     * whose super implementation lands here.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Every bind of any row type gives the load-more check a chance to fire.
        if (hasLoadMore) {
            checkLoadMore(position);
        }

        if (header != null && position == getHeaderPosition()) {
            bindHeader(holder, position, payloads);
        } else if (footer != null && position == getFooterPosition()) {
            bindFooter(holder, position, payloads);
        } else if (hasLoadMore && position == getMorePosition()) {
            // The loading row is bound with the current isLoadingMore flag instead of an item.
            holder.bind(isLoadingMore, position);
        } else {
            bindItem(holder, position, payloads);
        }
    }

    @Override
    public void onViewRecycled(VH holder) {
        if (holder != null) {
            holder.unbind();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (header != null) {
            count += 1;
        }
        if (footer != null) {
            count += 1;
        }
        if (hasLoadMore) {
            count += 1;
        }
        return count;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Resets paging to page 1 with more pages allowed and hides the loading row; that row update
     * is posted, so it lands after this notifyDataSetChanged.
     */
    public void clear() {
        hasNextPage = true;
        page = 1;
        hideLoading();
        items.clear();
        keys.clear();
        notifyDataSetChanged();
    }

    /**
     * A key already present is ignored, so duplicates never enter the list or move. Inserts are
     * notified at adapter positions shifted past the header; appending a fourth key with a header
     * notifies position 1 + 4 - 1 = 4.
     */
    public void addItem(K key, T item, boolean addAtFirst) {
        if (!items.containsKey(key)) {
            if (addAtFirst) {
                items.put(key, item);
                keys.add(0, key);
                notifyItemInserted(header != null ? 1 : 0);
            } else {
                items.put(key, item);
                keys.add(key);
                notifyItemInserted((header != null ? 1 : 0) + keys.size() - 1);
            }
        }
    }

    /**
     * Returns the live map, so changes made through it skip all notifications.
     */
    public HashMap<K, T> getItems() {
        return items;
    }

    /**
     * setItems and setKeys replace storage without notifying anything, and the caller must keep
     * the two in step.
     */
    public void setItems(HashMap<K, T> items) {
        this.items = items;
    }

    public T getItem(K key) {
        return items.get(key);
    }

    /**
     * Takes an index into the key list, not an adapter position, and gives null when it is out of
     * range. getViewItem below takes an adapter position and removes the header offset first.
     */
    public T getItem(int position) {
        T item = null;
        if (position >= 0 && items.size() > position) {
            item = items.get(keys.get(position));
        }
        return item;
    }

    public T getViewItem(int position) {
        if (header != null) {
            position -= 1;
        }

        T item = null;
        if (position >= 0 && items.size() > position) {
            item = items.get(keys.get(position));
        }
        return item;
    }

    /**
     * Index in the key list, or -1 when the key is absent.
     */
    public int getPosition(K key) {
        int index = -1;
        if (keys.size() > 0) {
            index = keys.indexOf(key);
        }
        return index;
    }

    public K getKey(int position) {
        K key = null;
        if (position >= 0 && keys.size() > position) {
            key = keys.get(position);
        }
        return key;
    }

    public ArrayList<K> getKeys() {
        return keys;
    }

    public void setKeys(ArrayList<K> keys) {
        this.keys = keys;
    }

    public K getFirstKey() {
        return getKey(0);
    }

    /**
     * On an empty adapter this asks for index -1 and returns null.
     */
    public K getLastKey() {
        return getKey(getCount() - 1);
    }

    public int getHeaderPosition() {
        return 0;
    }

    /**
     * The last position, or the one before it when the loading row takes the last slot; only
     * meaningful while a footer is set.
     */
    public int getFooterPosition() {
        int position = getItemCount() - 1;
        if (hasLoadMore) {
            position -= 1;
        }
        return position;
    }

    public int getMorePosition() {
        return getItemCount() - 1;
    }

    public void notifyHeaderItemChanged() {
        notifyItemChanged(getHeaderPosition());
    }

    public void notifyHeaderItemChanged(Object payload) {
        notifyItemChanged(getHeaderPosition(), payload);
    }

    public void notifyFooterItemChanged() {
        notifyItemChanged(getFooterPosition());
    }

    public void notifyFooterItemChanged(Object payload) {
        notifyItemChanged(getFooterPosition(), payload);
    }

    public void notifyListItemChanged() {
        // Refreshes only the item range, starting after the header.
        notifyItemRangeChanged(header != null ? 1 : 0, keys.size());
    }

    /**
     * Turns the key's list index into an adapter position by adding the header slot.
     */
    public void notifyListItemChanged(K key) {
        int position = getPosition(key);
        if (header != null) {
            position += 1;
        }
        notifyItemChanged(position);
    }

    public void notifyListItemChanged(K key, Object payload) {
        int position = getPosition(key);
        if (header != null) {
            position += 1;
        }
        notifyItemChanged(position, payload);
    }

    /**
     * Also enables the loading row, which adds one to getItemCount.
     */
    public void setLoadMoreAction(Action2<Integer, Integer> loadMoreAction) {
        hasLoadMore = true;
        this.loadMoreAction = loadMoreAction;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    protected void bindHeader(final VH holder, final int position, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            holder.changed(getHeader(), position, payloads);
        } else {
            holder.bind(getHeader(), position);
        }
    }

    /**
     * Removes the header offset before the lookup, so the holder receives the list index. Payloads
     * go to changed for partial updates; otherwise the holder's bind is called.
     */
    protected void bindItem(final VH holder, int position, List<Object> payloads) {
        if (header != null) {
            position -= 1;
        }
        if (payloads != null && payloads.size() > 0) {
            holder.changed(getItem(position), position, payloads);
        } else {
            holder.bind(getItem(position), position);
        }
    }

    protected void bindFooter(VH holder, int position, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            holder.changed(getFooter(), position, payloads);
        } else {
            holder.bind(getFooter(), position);
        }
    }

    /**
     * Converts the bound position and the count into item-only terms: totalItemCount drops the
     * loading row, then the header and footer, leaving the item count. It fires only on exact
     * equality with totalItemCount - visibleThreshold. For example, with a header, 10 items, no
     * footer and threshold 2, binding position 9 (item 8) calls the action with the current page
     * and 10. A load already marked in progress, or hasNextPage false, suppresses it.
     */
    private void checkLoadMore(int position) {
        int lastVisibleItem = position;
        int totalItemCount = getItemCount() - 1;
        if (header != null) {
            lastVisibleItem -= 1;
            totalItemCount -= 1;
        }
        if (footer != null) {
            lastVisibleItem -= 1;
            totalItemCount -= 1;
        }
        if (!isLoadingMore && totalItemCount > 0 && lastVisibleItem == (totalItemCount - visibleThreshold) && hasNextPage) {
            showLoading();
            if (loadMoreAction != null) {
                loadMoreAction.call(page, totalItemCount);
            }
        }
    }

    /**
     * Posts the flag change to the main thread instead of applying it at once, so calling this
     * from onBindViewHolder, as checkLoadMore does, doesn't notify during a layout pass. Nothing
     * happens unless load-more is enabled and the state actually changes.
     */
    public void showLoading() {
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (hasLoadMore && !isLoadingMore) {
                isLoadingMore = true;
                notifyItemChanged(getMorePosition());
            }
        });
    }

    public void hideLoading() {
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (hasLoadMore && isLoadingMore) {
                isLoadingMore = false;
                notifyItemChanged(getMorePosition());
            }
        });
    }

    public void hideStopLoading() {
        hasNextPage = false;
        hideLoading();
    }

    /**
     * Reports a loaded page: a non-empty list advances page, and a null list or one shorter than
     * newPageSize ends paging. With newPageSize 20, a list of 20 moves to the next page and keeps
     * paging; a list of 7 advances the page once more and stops further triggers.
     */
    public void hideLoading(ArrayList arrayList, int newPageSize) {
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                page++;
            }
            if (arrayList.size() < newPageSize) {
                hasNextPage = false;
            }
        } else {
            hasNextPage = false;
        }

        hideLoading();
    }

    /**
     * Enabling resets to page 1 as a fresh start; disabling keeps the current page number.
     */
    public void setHasNextPage(boolean hasNextPage) {
        if (hasNextPage) {
            page = 1;
            this.hasNextPage = true;
        } else {
            this.hasNextPage = false;
        }
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
