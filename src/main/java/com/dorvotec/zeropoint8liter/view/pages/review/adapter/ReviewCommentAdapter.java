/*
 * Feeds an expandable RecyclerView of review comments (parents) and their replies (children), and
 * adds one trailing loading row while loadMoreEnabled is set. Binding the last comment row calls
 * checkLoadMore. When fewer comments are held than totalCount, it turns on the loading row and
 * calls loadMoreAction. addItem adds comments at the top or the bottom, and hideLoading switches
 * the loading row back off. Paging cannot start until setTotalCount gives a positive total. clear
 * resets the paging state together with the inherited row and expansion data.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.RecyclerLoadingHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewCommentHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewReplyHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ReviewCommentAdapter extends ExpandableRecyclerAdapter<ReviewCommentHolder.ItemData, ReviewReplyHolder.ItemData, ReviewCommentHolder, ReviewReplyHolder> {
    /**
     * View type of the trailing loading row. onCreateViewHolder and getItemViewType tell it apart
     * from the superclass's types by this value alone, so the value must not match any of those
     * types.
     */
    private static final int ITEM_TYPE_LOADING = 2;

    private Action1<Void> loadMoreAction;

    /**
     * Total number of comments reported to the adapter. While it is zero, checkLoadMore never
     * fires.
     */
    private int totalCount = 0;

    private boolean loadMoreEnabled = true;
    /**
     * True while the loading row shows its spinner. It is changed only on the main thread, through
     * showLoadingItem and hideLoading, and checkLoadMore also tests it.
     */
    private boolean loading;

    public ReviewCommentAdapter() {
        super(new ArrayList<>());
    }


    public void setLoadMoreAction(Action1<Void> action) {
        this.loadMoreAction = action;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_LOADING) {
            return new RecyclerLoadingHolder(viewGroup);
        } else {
            return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While loadMoreEnabled is set, the last adapter position is the loading row. The holder
        // there is therefore the RecyclerLoadingHolder made in onCreateViewHolder, which is why
        // the cast holds.
        if (loadMoreEnabled && position == getItemCount() - 1) {
            ((RecyclerLoadingHolder) holder).bind(loading, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindParentViewHolder(ReviewCommentHolder holder, int position, ReviewCommentHolder.ItemData itemData) {
        // Binding a comment can start paging before the row itself is filled.
        checkLoadMore(position);
        holder.bind(itemData, position, getParentList().size());
    }

    @Override
    public void onChageParentViewHolder(ReviewCommentHolder holder, int position, ReviewCommentHolder.ItemData itemData, List<Object> payloads) {
        holder.changed(itemData, payloads);
    }

    @Override
    public void onBindChildViewHolder(ReviewReplyHolder holder, int parentPosition, int childPosition, ReviewReplyHolder.ItemData itemData) {
        holder.bind(itemData, childPosition, getParentList().get(parentPosition).getChildList().size());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            if (holder instanceof ReviewCommentHolder) {
                ((ReviewCommentHolder) holder).unbind();
            } else if (holder instanceof ReviewReplyHolder) {
                ((ReviewReplyHolder) holder).unbind();
            }
        }

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Example: if the superclass reports 10 rows, the count becomes 11 and the loading row is
        // position 10.
        int count = super.getItemCount();

        // One extra trailing row for the loading indicator
        if (loadMoreEnabled) {
            count += 1;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreEnabled && position == getItemCount() - 1) {
            return ITEM_TYPE_LOADING;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * With reverse the comment goes to position 0. Otherwise it is appended, and its position is
     * the list size minus one after the add.
     */
    public void addItem(ReviewCommentHolder.ItemData itemData, boolean reverse) {
        int size;
        if (reverse) {
            getParentList().add(0, itemData);
            notifyParentInserted(0);
        } else {
            getParentList().add(itemData);
            size = getParentList().size();
            if (size == 0) {
                notifyParentInserted(0);
            } else {
                notifyParentInserted(size - 1);
            }
        }
    }

    public ReviewCommentHolder.ItemData getParentItem(int position) {
        return getParentList().get(position);
    }

    /**
     * Linear search by id. Returns null for a null id or when no comment matches.
     */
    public ReviewCommentHolder.ItemData getParentItem(Long commentId) {
        if (commentId != null) {
            for (ReviewCommentHolder.ItemData item : getParentList()) {
                if (commentId.equals(item.getId())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Both key getters need a non-empty comment list, or the list lookup throws an index error.
     */
    public Long getParentFirstKey() {
        return getParentItem(0).getId();
    }

    public Long getParentLastKey() {
        return getParentItem(getParentList().size() - 1).getId();
    }

    /**
     * Also resets the paging state, so paging stays off until setTotalCount is called again.
     * itemList and expansionStates are the superclass's row list and expansion map, cleared here
     * with the comments.
     */
    public void clear() {
        totalCount = 0;
        loading = false;
        getParentList().clear();
        itemList.clear();
        expansionStates.clear();
        notifyParentDataSetChanged(false);
    }

    public boolean isParentExpandable(ReviewCommentHolder.ItemData item) {
        // A comment that has no entry in expansionStates counts as not expanded.
        return expansionStates.containsKey(item) ? expansionStates.get(item) : false;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private void checkLoadMore(int position) {
        final int size = getParentList().size();
        // Fires only for the last comment, when no load is running and more comments exist.
        // Example: with 10 comments held and totalCount 25, binding position 9 triggers a load;
        // with totalCount 10 it does not.
        if (!loading && position + 1 == size && totalCount > size && totalCount > 0) {
            showLoadingItem();
            if (loadMoreAction != null) {
                loadMoreAction.call(null);
            }
        }
    }

    private void showLoadingItem() {
        // Going through the io scheduler and back to the main thread delays the flag change and
        // notifyItemChanged until after the current bind pass. This call comes from inside
        // onBindParentViewHolder.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (loadMoreEnabled && !loading) {
                        loading = true;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
    }

    public void hideLoading() {
        // Uses the same delay as showLoadingItem. A call made when loading is already false does
        // nothing.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (loadMoreEnabled && loading) {
                        loading = false;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
    }
}
