/*
 * Lists member activity rows and keeps, per member id, the item ids of that member's rows; addItem
 * fills this index and clear empties it along with the items. followChanged reads the index to set
 * the follow flag and button enabled state on every row of one member, then redraws each row.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberActivityHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class MemberActivityListAdapter extends CommonRecyclerViewAdapter<
        MemberActivityHolder,
        Object,
        Long,
        MemberActivityHolder.ItemData,
        Object
        > {

    /**
     * Each member id maps to a list of item ids without repeats.
     */
    private HashMap<Long, ArrayList<Long>> idsByMember = new HashMap<>();

    public MemberActivityListAdapter(Context context, RecyclerView parentView) {
        super(context, parentView);
    }

    @Override
    public void clear() {
        idsByMember.clear();
        super.clear();
    }

    @Override
    public void addItem(Long aLong, MemberActivityHolder.ItemData itemData, boolean b) {
        Long memberId = itemData.getMemberId();

        // Reuses the member's existing list and adds the id only if it is absent; the first id for
        // a member starts a new list.
        if (idsByMember.containsKey(memberId)) {
            ArrayList<Long> ids = idsByMember.get(memberId);
            if (!ids.contains(aLong)) {
                ids.add(aLong);
                idsByMember.remove(memberId);
                idsByMember.put(memberId, ids);
            }
        } else {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(aLong);
            idsByMember.put(memberId, ids);
        }

        super.addItem(aLong, itemData, b);
    }

    public void followChanged(Long memberId, boolean isFollow, boolean buttonEnabled) {
        ArrayList<Long> targetIds = idsByMember.get(memberId);

        // Nothing is scheduled when the member has no recorded ids.
        if (ListUtil.isEmpty(targetIds)) {
            return;
        }

        // The id list is copied before iterating; the setters and the redraw run on the main
        // thread, and an id whose item is gone is skipped.
        Observable.from(new ArrayList<>(targetIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemId -> {
                    MemberActivityHolder.ItemData itemData = getItem(itemId);
                    if (itemData != null) {
                        if (itemData.isFollow() != isFollow) {
                            itemData.setFollow(isFollow);
                        }

                        itemData.setFollowEnabled(buttonEnabled);
                        notifyListItemChanged(itemId, 1);
                    }
                });
    }
}
