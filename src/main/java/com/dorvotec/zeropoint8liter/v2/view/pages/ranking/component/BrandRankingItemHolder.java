/*
 * Shows one brand row of the ranking list: bind fills rank, rank change, image, name, follower
 * count, follow toggle and a nested horizontal list of products, while changed refreshes only the
 * follow views when the CHANGE_FOLLOW payload arrives. Taps leave through three callbacks that the
 * owner sets. The follow tap asks for the opposite of the current state and leaves the item
 * untouched, so the list adapter's followChanged has to write the result back.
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
import com.dorvotec.zeropoint8liter.v2.model.ranking.BrandRankingItem;
import com.dorvotec.zeropoint8liter.v2.model.ranking.RankingProductItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class BrandRankingItemHolder extends CommonRecyclerViewHolder
{
	/**
	 * Payload value matched in changed; the list adapter passes it boxed, which equals the
	 * autoboxed constant in payloads.contains.
	 */
	public static final int CHANGE_FOLLOW = 1;

	@BindView(R.id.brand_ranking_item_tvRanking) TextView tvRanking;
	@BindView(R.id.brand_ranking_item_vVariationNone) View vVariationNone;
	@BindView(R.id.brand_ranking_item_vVariation) View vVariation;
	@BindView(R.id.brand_ranking_item_tvVariation) TextView tvVariation;
	@BindView(R.id.brand_ranking_item_ivImage) ImageView ivImage;
	@BindView(R.id.brand_ranking_item_tvBrandName) TextView tvBrandName;
	@BindView(R.id.brand_ranking_item_tvFollowerCount) TextView tvFollowerCount;
	@BindView(R.id.brand_ranking_item_tbFollow) ToggleButton tbFollow;
	@BindView(R.id.brand_ranking_item_rvItems) RecyclerView rvItems;
	@BindView(R.id.brand_ranking_item_vDivider) View vDivider;

	/**
	 * Item bound last; the click handlers read it at tap time, so they act on whatever row was
	 * bound most recently.
	 */
	private BrandRankingItem brandItem;
	private CommonHorizontalRecyclerViewAdapter itemsAdapter;

	private Action1<Long> itemAction;
	private Action1<RankingProductItem> productItemAction;
	private Action2<Long, Boolean> followAction;

	public void setItemAction(Action1<Long> itemAction)
	{
		this.itemAction = itemAction;
	}

	public void setProductItemAction(Action1<RankingProductItem> productItemAction)
	{
		this.productItemAction = productItemAction;
	}

	public void setFollowAction(Action2<Long, Boolean> followAction)
	{
		this.followAction = followAction;
	}

	public BrandRankingItemHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_brand_ranking_item);
		ButterKnife.bind(this, itemView);

		// setupViews uses rvItems, so the views must be bound first.
		setupViews();
	}

	@Override
	public void bind(Object item, int position)
	{
		super.bind(item, position);

		// Periodically release Glide's memory cache while scrolling through the list
		if(position > 0)
		{
			// Runs at positions 50, 100, 150 and so on; position 0 is kept out by the check above.
			if(position % 50 == 0)
				Glide.get(getContext()).clearMemory();
		}

		// The first row has no divider above it.
		vDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

		brandItem = (BrandRankingItem) item;

		// Rank comes from the adapter position, not the item: position 0 shows 1.
		tvRanking.setText(String.valueOf(position + 1));

		Integer variation = brandItem.getVariation();
		// Null and zero both mean no change and show the neutral marker.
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
			// Only the size is printed; the sign picks arrow and colour, so -3 shows 3 on the down
			// drawable.
			tvVariation.setText(String.valueOf(Math.abs(variation)));
			tvVariation.setVisibility(View.VISIBLE);
		}

		ImageWrapper.loadWithCrossFade(getContext(), brandItem.getImageUrl(), ivImage, R.color.image_placeholder_bg);
		tvBrandName.setText(brandItem.getBrandName());

		updateFollow(brandItem);

		// The product row is hidden when ListUtil reports the list empty.
		if(!ListUtil.isEmpty(brandItem.getItems()))
		{
			itemsAdapter.addAll(brandItem.getItems());
			rvItems.setVisibility(View.VISIBLE);
		}
		else
			rvItems.setVisibility(View.GONE);
	}

	@Override
	public void changed(Object item, int position, List<Object> payloads)
	{
		super.changed(item, position, payloads);

		BrandRankingItem brandItem = (BrandRankingItem) item;

		// Other payloads are ignored here, leaving image and text untouched.
		if(payloads.contains(CHANGE_FOLLOW))
			updateFollow(brandItem);
	}

	@Override
	public void unbind()
	{
		super.unbind();

		ImageWrapper.clear(ivImage);
	}

	@OnClick(R.id.brand_ranking_item_tbFollow)
	public void clickFollow()
	{
		// Requests the opposite of the current follow state, and only while following is enabled,
		// a callback is set and the brand has an id.
		if(brandItem.isFollowEnabled() && followAction != null && brandItem.getBrandId() != null)
			followAction.call(brandItem.getBrandId(), !brandItem.isFollow());
	}

	private void setupViews()
	{
		itemView.setOnClickListener(v -> {
			if(itemView != null)
				itemAction.call(brandItem.getBrandId());
		});

		// Each nested holder gets productItemAction when it is created, so setProductItemAction
		// has to be called before products are bound; holders made earlier keep the old value.
		itemsAdapter = new CommonHorizontalRecyclerViewAdapter(getContext(), rvItems)
		{
			@Override
			public BrandRankingProductItemHolder getViewHolder(ViewGroup parent)
			{
				BrandRankingProductItemHolder holder = new BrandRankingProductItemHolder(parent);
				holder.setItemAction(productItemAction);

				return holder;
			}
		};
	}

	private void updateFollow(BrandRankingItem brandItem)
	{
		// The count is formatted with ServiceUtil.parsePrice and placed after the followers label
		// and a space.
		tvFollowerCount.setText(getString(R.string.brand_followers_label) + " " + ServiceUtil.parsePrice(brandItem.getFollowerCount()));

		tbFollow.setEnabled(brandItem.isFollowEnabled());
		tbFollow.setChecked(brandItem.isFollow());
	}
}
