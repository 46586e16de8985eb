/*
 * Applies a follow-state change for one brand: the item is found by brand id, its follow fields
 * are set on the main thread, and the row is refreshed with the CHANGE_FOLLOW payload so the
 * holder redraws only its follow views.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.v2.model.ranking.BrandRankingItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component.BrandRankingItemHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BrandRankingListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, BrandRankingItem, Object>
{
	public BrandRankingListAdapter(Context context, RecyclerView recyclerView)
	{
		super(context, recyclerView);
	}

	public void followChanged(Long brandId, final boolean follow, final int followerCount, final boolean followEnabled)
	{
		// getItem is evaluated at once on the calling thread; only the updates in the subscriber
		// run on the main thread.
		Observable.just(getItem(brandId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(item -> {
					// A null result for the id leaves the list untouched and sends no refresh.
					if(item != null)
					{
						if(item.isFollow() != follow)
							item.setFollow(follow);

						// A negative count, such as -1, leaves the stored follower count
						// unchanged.
						if(followerCount > -1)
							item.setFollowerCount(followerCount);

						item.setFollowEnabled(followEnabled);

						notifyListItemChanged(brandId, Integer.valueOf(BrandRankingItemHolder.CHANGE_FOLLOW));
					}
				});
	}
}
