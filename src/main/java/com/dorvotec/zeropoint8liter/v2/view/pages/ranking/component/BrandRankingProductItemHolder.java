/*
 * Shows one product card inside a brand row's horizontal list: bind sets image, name, selling
 * price and original price and picks margins from the card's place in the list, and a tap passes
 * the bound product to the action handed down by the brand row.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.v2.model.ranking.RankingProductItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import rx.functions.Action1;

public class BrandRankingProductItemHolder extends CommonRecyclerViewHolder
{
	@BindView(R.id.brand_ranking_product_item_ivImage) ImageView ivImage;
	@BindView(R.id.brand_ranking_product_item_tvProductName) TextView tvProductName;
	@BindView(R.id.brand_ranking_product_item_tvSalesPrice) TextView tvSalesPrice;
	@BindView(R.id.brand_ranking_product_item_tvOriginPrice) TextView tvOriginPrice;

	private RankingProductItem productItem;

	private Action1<RankingProductItem> itemAction;

	/**
	 * Pixel margins, computed once in setupViews from dp values.
	 */
	private int firstItemMargin = 0;
	private int lastItemMargin = 0;
	private int itemMargin = 0;

	public BrandRankingProductItemHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_brand_ranking_product_item);
		ButterKnife.bind(this, itemView);

		setupViews();
	}

	public void setItemAction(Action1<RankingProductItem> itemAction)
	{
		this.itemAction = itemAction;
	}

	@Override
	public void bind(Object object, int position, int listSize)
	{
		super.bind(object, position, listSize);

		productItem = (RankingProductItem) object;

		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

		// For 3 cards: card 0 gets left 50dp and right 0, card 1 left 8dp and right 0, card 2 left
		// 8dp and right 12dp. A list of one card takes this branch, so it gets no right margin.
		if(position == 0)
		{
			layoutParams.leftMargin = firstItemMargin;
			layoutParams.rightMargin = 0;
		}
		else if(position == listSize - 1)
		{
			layoutParams.leftMargin = itemMargin;
			layoutParams.rightMargin = lastItemMargin;
		}
		else
		{
			layoutParams.leftMargin = itemMargin;
			layoutParams.rightMargin = 0;
		}

		ImageWrapper.loadWithCrossFade(getContext(), productItem.getImageUrl(), ivImage, R.color.image_placeholder_bg);
		tvProductName.setText(productItem.getProductName());
		tvSalesPrice.setText(productItem.getDisplaySellingPrice());
		tvOriginPrice.setText(productItem.getDisplayOriginPrice());
	}

	@Override
	public void unbind()
	{
		super.unbind();

		ImageWrapper.clear(ivImage);
	}

	private void setupViews()
	{
		// Reads productItem at tap time; without an action the tap does nothing.
		itemView.setOnClickListener(v -> {
			if(itemAction != null)
				itemAction.call(productItem);
		});

		firstItemMargin = DeviceSizeUtil.getDp(getContext(), 50.0F);
		lastItemMargin = DeviceSizeUtil.getDp(getContext(), 12.0F);
		itemMargin = DeviceSizeUtil.getDp(getContext(), 8.0F);
	}
}
