/*
 * Horizontal list adapter of banner content items for members, with one operation that writes a
 * follow result into the stored item and requests a partial redraw. The item is fetched when the
 * method is called. The update and the notification run on the main thread, and
 * BannerMemberItemHolder rebinds only its follow toggle for the CHANGE_FOLLOW payload.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.BannerMemberItemHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BannerMemberListAdapter extends CommonHorizontalRecyclerViewAdapter<BannerContentItem> {
    public BannerMemberListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    /**
     * Takes no follower count; only the follow state and whether the toggle is enabled are
     * written.
     */
    public void followChanged(int position, boolean isFollow, boolean enable) {
        Observable.just(getItem(position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // When getItem yields null, nothing is updated and no change is posted.
                    if(item != null) {
                        if (item.isFollow() != isFollow) {
                            item.setFollow(isFollow);
                        }
                        item.setFollowEnabled(enable);
                        notifyItemChanged(position, BannerMemberItemHolder.CHANGE_FOLLOW);
                    }
                });
    }
}
