/*
 * Keeps an index from each item's member id to the ids of that member's items, alongside the items
 * held by the base adapter, so that a follow change for one member can reach all of that member's
 * rows. addItem records the id in the index and then hands the item to the base adapter, and clear
 * empties both. followChanged looks up the member's ids, copies them, and on the main thread
 * rewrites each item's follow flags. It then posts a partial change with the CHANGE_FOLLOW
 * payload, which ReactItemHolder uses to redraw only the follow toggle.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.react.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.component.ReactItemHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ReactListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, ReactItem, Object> {

    public ReactListAdapter(Context context, RecyclerView headerFooterView) {
        super(context, headerFooterView);
        itemIdsByMemberId = new HashMap<>();
    }

    /**
     * Maps a member id to that member's item ids in insertion order. addItem checks contains
     * first, so an id appears at most once in a given list. HashMap accepts null keys, so items
     * without a member id are grouped under null.
     */
    private HashMap<Long, ArrayList<Long>> itemIdsByMemberId;

    @Override
    public void clear() {
        itemIdsByMemberId.clear();
        super.clear();
    }

    @Override
    public void addItem(Long itemId, ReactItem item, boolean notify) {
        Long memberId = item.getMemberId();
        if (itemIdsByMemberId.containsKey(memberId)) {
            ArrayList<Long> itemIds = itemIdsByMemberId.get(memberId);
            if (!itemIds.contains(itemId)) {
                itemIds.add(itemId);
                itemIdsByMemberId.remove(memberId);
                itemIdsByMemberId.put(memberId, itemIds);
            }
        } else {
            ArrayList<Long> itemIds = new ArrayList<>();
            itemIds.add(itemId);
            itemIdsByMemberId.put(memberId, itemIds);
        }
        super.addItem(itemId, item, notify);
    }

    /**
     * The id list is copied before the async emission so later addItem calls cannot change it
     * during iteration. Ids whose item is no longer in the adapter are skipped. setFollowEnabled
     * is applied every time, while the follow flag is written only when it differs. A change is
     * posted for every found item.
     */
    public void followChanged(Long myMemberId, boolean isFollow, boolean isFollowEnabled) {
        ArrayList<Long> itemIds = itemIdsByMemberId.get(myMemberId);
        if (!ListUtil.isEmpty(itemIds)) {
            Observable.from(new ArrayList<>(itemIds))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> {
                        ReactItem reactItem = getItem(id);
                        if (reactItem != null) {
                            if (reactItem.isFollow() != isFollow) {
                                reactItem.setFollow(isFollow);
                            }
                            reactItem.setFollowEnabled(isFollowEnabled);
                            notifyListItemChanged(id, ReactItemHolder.CHANGE_FOLLOW);
                        }
                    });
        }
    }
}
