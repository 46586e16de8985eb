/*
 * Adapter for find-friend rows keyed by a Long id, which also indexes the row ids that show each
 * member so a follow change can update all of them. addItem records the row id under the item's
 * member id before handing the row to the base adapter. clear empties that index together with the
 * rows, and followChanged walks it. Subclasses still supply the abstract parts of
 * CommonRecyclerViewAdapter.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.FindFriendHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class FindFriendListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, FindFriendHolder.ItemData, Object> {

    /**
     * Maps a member id to its row ids, because one member may appear in several rows; for example,
     * member 7 in rows 101 and 205 maps to [101, 205].
     */
    private HashMap<Long, ArrayList<Long>> followingIdsByMember = new HashMap<>();

    public FindFriendListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void clear() {
        followingIdsByMember.clear();
        super.clear();
    }

    @Override
    public void addItem(Long id, FindFriendHolder.ItemData item, boolean append) {
        Long mId = item.getMemberId();
        if(followingIdsByMember.containsKey(mId)) {
            ArrayList<Long> ids = followingIdsByMember.get(mId);
            // A row id already listed for this member is not added twice.
            if(!ids.contains(id)) {
                ids.add(id);
                followingIdsByMember.remove(mId);
                followingIdsByMember.put(mId, ids);
            }
        } else {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(id);
            followingIdsByMember.put(mId, ids);
        }
        super.addItem(id, item, append);
    }

    public void followChanged(Long memberId, boolean follow, boolean enabled) {
        ArrayList<Long> followingIds = followingIdsByMember.get(memberId);
        if(!ListUtil.isEmpty(followingIds)) {
            // The list is copied first, so later addItem calls cannot change it while the stream
            // runs on the io scheduler. Results are observed on the main thread because they
            // change items and notify the list.
            Observable.from(new ArrayList<>(followingIds)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(id -> {
                FindFriendHolder.ItemData item = getItem(id);
                // Row ids with no current item return null and are skipped.
                if (item != null) {
                    if(item.isFollow() != follow) item.setFollow(follow);
                    item.setFollowEnabled(enabled);
                    // Only that one row is redrawn, by id.
                    notifyListItemChanged(id, 1);
                }
            });
        }
    }

}
