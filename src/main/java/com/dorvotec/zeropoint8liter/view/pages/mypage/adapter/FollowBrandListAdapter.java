/*
 * Keeps follow state consistent in a list of brand rows where the same brand can appear under
 * several item ids. addItem records each item id under its brand id before handing the item to the
 * base adapter. clear empties that index together with the items, and followChanged uses it to
 * update and redraw every row of one brand.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.FollowBrandHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowBrandListAdapter extends CommonRecyclerViewAdapter<
        FollowBrandHolder,
        Object,
        Long,
        FollowBrandHolder.ItemData,
        Object
        > {

    /**
     * Maps a brand id to the item ids showing that brand; ids are not repeated within one brand's
     * list.
     */
    private HashMap<Long, ArrayList<Long>> idsByBrand = new HashMap<>();

    public FollowBrandListAdapter(Context context, RecyclerView parentView, int type) {
        super(context, parentView, type);
    }

    @Override
    public FollowBrandHolder getItemViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void clear() {
        idsByBrand.clear();
        super.clear();
    }

    @Override
    public void addItem(Long aLong, FollowBrandHolder.ItemData itemData, boolean b) {
        Long brandId = itemData.getBrandId();

        // An item id already listed for the brand is not added again, but the base adapter still
        // receives the item.
        if (idsByBrand.containsKey(brandId)) {
            ArrayList<Long> ids = idsByBrand.get(brandId);
            if (!ids.contains(aLong)) {
                ids.add(aLong);
                idsByBrand.remove(brandId);
                idsByBrand.put(brandId, ids);
            }
        } else {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(aLong);
            idsByBrand.put(brandId, ids);
        }

        super.addItem(aLong, itemData, b);
    }

    public void followChanged(Long brandId, boolean isFollow, int followCnt, boolean buttonEnabled) {
        ArrayList<Long> targetIds = idsByBrand.get(brandId);

        if (ListUtil.isEmpty(targetIds)) {
            return;
        }

        // A copy of the list is iterated, so adds made later do not change this run; each update
        // and redraw runs on the main thread, and ids whose item is no longer found are skipped.
        Observable.from(new ArrayList<>(targetIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemId -> {
                    FollowBrandHolder.ItemData itemData = getItem(itemId);
                    if (itemData != null) {
                        if (itemData.isFollow() != isFollow) {
                            itemData.setFollow(isFollow);
                        }

                        // A negative count such as -1 keeps the stored follower count; 0 or more
                        // replaces it.
                        if (followCnt > -1) {
                            itemData.setFollowerCount(followCnt);
                        }

                        itemData.setFollowEnabled(buttonEnabled);
                        notifyListItemChanged(itemId, 1);
                    }
                });
    }
}
