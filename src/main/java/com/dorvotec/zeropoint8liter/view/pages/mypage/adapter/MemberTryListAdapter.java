/*
 * Lists try rows and refreshes a time gap on the rows whose progress code is EDITER_SELECT,
 * REVIEW_WRITE or REVIEW_WRITING. addItem collects those item ids as items arrive, and clear
 * discards them along with the items. timeChanged writes the same value into each collected row on
 * the main thread and redraws it.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberTryHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class MemberTryListAdapter extends CommonRecyclerViewAdapter<
        MemberTryHolder,
        Object,
        Long,
        MemberTryHolder.ItemData,
        Object
        > {

    /**
     * Holds the item ids that take time updates; it is filled at add time, so a later progress
     * change neither adds nor removes an id.
     */
    private ArrayList<Long> pendingIds = new ArrayList<>();

    public MemberTryListAdapter(Context context, RecyclerView parentView) {
        super(context, parentView);
    }

    @Override
    public void clear() {
        pendingIds.clear();
        super.clear();
    }

    @Override
    public void addItem(Long aLong, MemberTryHolder.ItemData itemData, boolean b) {
        // Items with any other progress code are added without being tracked.
        switch (itemData.getTryProgressCode()) {
            case EDITER_SELECT:
            case REVIEW_WRITE:
            case REVIEW_WRITING:
                pendingIds.add(aLong);
                break;
        }

        super.addItem(aLong, itemData, b);
    }

    public void timeChanged(long millis) {
        if (ListUtil.isEmpty(pendingIds)) {
            return;
        }

        // A copy is iterated; each item still found gets the same millis value, and ids no longer
        // present are skipped.
        Observable.from(new ArrayList<>(pendingIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long itemId) {
                        MemberTryHolder.ItemData itemData = getItem(itemId);
                        if (itemData != null) {
                            itemData.setTimeGap(millis);
                            notifyListItemChanged(itemId, 1);
                        }
                    }
                });
    }
}
