/*
 * Applies a follow-state change for one member: the item is found by member id, its follow and
 * follow-enabled flags are set on the main thread, and the row is refreshed with the CHANGE_FOLLOW
 * payload, which MemberRankingItemHolder.changed answers by redrawing just the follow toggle.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dorvotec.zeropoint8liter.v2.model.ranking.MemberRankingItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component.MemberRankingItemHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class MemberRankingListAdapter extends CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, MemberRankingItem, Object>
{
	public MemberRankingListAdapter(Context context, RecyclerView recyclerView)
	{
		super(context, recyclerView);
	}

	public void followChanged(Long memberId, final boolean follow, final boolean followEnabled)
	{
		// getItem runs at once on the caller's thread; a null result reaches the subscriber and is
		// skipped there.
		Observable.just(getItem(memberId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(item -> {
					if(item != null)
					{
						if(item.isFollow() != follow)
							item.setFollow(follow);

						item.setFollowEnabled(followEnabled);

						notifyListItemChanged(memberId, Integer.valueOf(MemberRankingItemHolder.CHANGE_FOLLOW));
					}
				});
	}
}
