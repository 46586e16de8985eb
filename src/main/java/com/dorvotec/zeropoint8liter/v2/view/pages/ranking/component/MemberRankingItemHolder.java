/*
 * Shows one member row of the ranking list: bind fills rank, rank change, a round profile image,
 * nickname, like count, a nested horizontal list of reviews and the follow toggle, while changed
 * redraws only the toggle when the CHANGE_FOLLOW payload comes in. Taps leave through three
 * callbacks set by the owner. The follow tap asks for the opposite state without touching the
 * item, so MemberRankingListAdapter.followChanged has to store the result.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.ranking.MemberRankingItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class MemberRankingItemHolder extends CommonRecyclerViewHolder
{
	/**
	 * Matched against the payload MemberRankingListAdapter passes; the boxed Integer equals the
	 * autoboxed constant in payloads.contains.
	 */
	public static final int CHANGE_FOLLOW = 1;

	@BindView(R.id.member_ranking_item_tvRanking) TextView tvRanking;
	@BindView(R.id.member_ranking_item_vVariationNone) View vVariationNone;
	@BindView(R.id.member_ranking_item_vVariation) View vVariation;
	@BindView(R.id.member_ranking_item_tvVariation) TextView tvVariation;
	@BindView(R.id.member_ranking_item_ivImage) ImageView ivImage;
	@BindView(R.id.tvNickname) TextView tvNickname;
	@BindView(R.id.member_ranking_item_tvLikeCount) TextView tvLikeCount;
	@BindView(R.id.member_ranking_item_tbFollow) ToggleButton tbFollow;
	@BindView(R.id.member_ranking_item_rvItems) RecyclerView rvItems;
	@BindView(R.id.member_ranking_item_vDivider) View vDivider;

	/**
	 * Bound item that the click handlers read when tapped, so they act on the latest bind.
	 */
	private MemberRankingItem memberItem;

	private CommonHorizontalRecyclerViewAdapter itemsAdapter;

	private Action1<Long> itemAction;
	private Action1<Long> reviewItemAction;
	private Action2<Long, Boolean> followAction;

	public void setItemAction(Action1<Long> itemAction)
	{
		this.itemAction = itemAction;
	}

	public void setReviewItemAction(Action1<Long> reviewItemAction)
	{
		this.reviewItemAction = reviewItemAction;
	}

	public void setFollowAction(Action2<Long, Boolean> followAction)
	{
		this.followAction = followAction;
	}

	public MemberRankingItemHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_member_ranking_item);
		ButterKnife.bind(this, itemView);

		// setupViews uses rvItems, so it must follow ButterKnife.bind.
		setupViews();
	}

	@Override
	public void bind(Object item, int position)
	{
		super.bind(item, position);

		// Periodically release Glide's memory cache while scrolling through the list
		if(position > 0)
		{
			// True at 50, 100, 150 and so on; position 0 never reaches this check.
			if(position % 50 == 0)
				Glide.get(getContext()).clearMemory();
		}

		vDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

		memberItem = (MemberRankingItem) item;

		// Rank shown is position plus one, so the top row reads 1.
		tvRanking.setText(String.valueOf(position + 1));

		Integer variation = memberItem.getVariation();
		// A null or zero change shows the neutral marker and hides arrow and number.
		if(variation == null || variation == 0)
		{
			vVariation.setVisibility(View.GONE);
			tvVariation.setVisibility(View.GONE);
			vVariationNone.setVisibility(View.VISIBLE);
		}
		else
		{
			vVariationNone.setVisibility(View.GONE);

			if(variation > 0)
			{
				vVariation.setBackgroundResource(R.drawable.ranking_variation_up);
				tvVariation.setTextColor(getContext().getResources().getColor(R.color.ranking_up));
			}
			else
			{
				vVariation.setBackgroundResource(R.drawable.ranking_variation_down);
				tvVariation.setTextColor(getContext().getResources().getColor(R.color.ranking_down));
			}

			vVariation.setVisibility(View.VISIBLE);
			// The absolute value is shown; a change of +4 shows 4 on the up drawable in the up
			// colour.
			tvVariation.setText(String.valueOf(Math.abs(variation)));
			tvVariation.setVisibility(View.VISIBLE);
		}

		// The default profile drawable is passed where the brand row passes a placeholder colour.
		ImageWrapper.loadWithCircle(getContext(), memberItem.getImageUrl(), ivImage, R.drawable.member_ranking_default_profile);
		tvNickname.setText(memberItem.getNickname());

		// The likes label is upper-cased and joined to the count, formatted by
		// ServiceUtil.parsePrice, with a space.
		tvLikeCount.setText(getString(R.string.likes_label).toUpperCase() + " " + ServiceUtil.parsePrice(memberItem.getLikeCount()));

		// When ListUtil reports no reviews, the review row is hidden.
		if(!ListUtil.isEmpty(memberItem.getItems()))
		{
			itemsAdapter.addAll(memberItem.getItems());
			rvItems.setVisibility(View.VISIBLE);
		}
		else
			rvItems.setVisibility(View.GONE);

		updateFollow(memberItem);
	}

	@Override
	public void changed(Object item, int position, List<Object> payloads)
	{
		super.changed(item, position, payloads);

		MemberRankingItem memberItem = (MemberRankingItem) item;

		// Only the follow toggle is refreshed; other payloads are ignored.
		if(payloads.contains(CHANGE_FOLLOW))
			updateFollow(memberItem);
	}

	@Override
	public void unbind()
	{
		super.unbind();

		ImageWrapper.clear(ivImage);
	}

	@OnClick(R.id.member_ranking_item_tbFollow)
	public void clickFollow()
	{
		// Sends the opposite of the current state, only when following is enabled, an action is
		// set and the member has an id.
		if(memberItem.isFollowEnabled() && followAction != null && memberItem.getMemberId() != null)
			followAction.call(memberItem.getMemberId(), !memberItem.isFollow());
	}

	private void setupViews()
	{
		itemView.setOnClickListener(v -> {
			if(itemView != null)
				itemAction.call(memberItem.getMemberId());
		});

		// Each nested holder receives reviewItemAction when created, so setReviewItemAction must
		// come before reviews are bound; holders made earlier keep what they had.
		itemsAdapter = new CommonHorizontalRecyclerViewAdapter(getContext(), rvItems)
		{
			@Override
			public MemberRankingReviewItemHolder getViewHolder(ViewGroup parent)
			{
				MemberRankingReviewItemHolder holder = new MemberRankingReviewItemHolder(parent);
				holder.setItemAction(reviewItemAction);

				return holder;
			}
		};
	}

	private void updateFollow(MemberRankingItem memberItem)
	{
		// The follow button is hidden on the current user's own entry
		if(CommonUtil.checkMyMemberId(getContext(), memberItem.getMemberId()))
			tbFollow.setVisibility(View.GONE);
		else
		{
			// Visibility is set back each time, as a recycled row may last have shown the user's
			// own entry.
			tbFollow.setVisibility(View.VISIBLE);

			tbFollow.setEnabled(memberItem.isFollowEnabled());
			tbFollow.setChecked(memberItem.isFollow());
		}
	}
}
