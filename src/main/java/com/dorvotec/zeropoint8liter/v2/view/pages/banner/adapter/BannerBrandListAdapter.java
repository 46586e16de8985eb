/*
 * Horizontal list adapter of banner content items that can write a brand's follow result back into
 * the stored item and redraw only its follow views. followChanged reads the item at the given
 * position, then updates it and posts a partial change on the main thread.
 * BannerBrandItemHolder.changed answers that payload by rebinding the follower count and the
 * toggle.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.BannerBrandItemHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BannerBrandListAdapter extends CommonHorizontalRecyclerViewAdapter<BannerContentItem> {
    public BannerBrandListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }
    public void followChanged(int position, boolean isFollow, int followerCount, boolean enable) {
        // getItem runs at once on the caller's thread; only the subscriber moves, and it runs on
        // the main thread, where RecyclerView adapter notifications belong.
        Observable.just(getItem(position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (item.isFollow() != isFollow) {
                        item.setFollow(isFollow);
                    }
                    item.setFollowEnabled(enable);
                    item.setFollowerCount(followerCount);
                    // The CHANGE_FOLLOW payload lets the holder refresh only its follow views,
                    // without reloading the image.
                    notifyItemChanged(position, BannerBrandItemHolder.CHANGE_FOLLOW);
                });
    }
}
