/*
 * Shows one page per product option, each with its image cropped to fill the page and, when
 * present, an image description under it. getCount returns 0 for a null list. Each page is
 * inflated without a parent and then added full-size, and the page view itself serves as its key
 * object.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.buy.OptionInfo;

import java.util.ArrayList;

public class ItemDetailOptionViewPagerAdapter extends PagerAdapter {
	private ArrayList<OptionInfo> options;
	private Context context;

	public ItemDetailOptionViewPagerAdapter(ArrayList<OptionInfo> options) {
		this.options = options;
	}

	@Override
	public int getCount() {
		return options == null ? 0 : options.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The context is taken from the first container the pager passes in.
		if (context == null) {
			context = container.getContext();
		}
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_item_detail_vp_options, null);
		bindOption(view, options.get(position));

		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	/**
	 * An image description that is null or empty hides the whole sub-copy container. Otherwise the
	 * description is set as the text and the container is shown.
	 */
	private void bindOption(View view, OptionInfo optionInfo) {
		ImageView imageView = ButterKnife.findById(view, R.id.item_item_detail_vp_options_image_iv);
		ImageWrapper.loadWithCrossFadeAndCenterCrop(view.getContext(), optionInfo.getUrl(), imageView);
		View subCopyContainer = ButterKnife.findById(view, R.id.item_item_detail_vp_options_sub_copy_container);
		if (optionInfo.getImageDescription() == null || optionInfo.getImageDescription().isEmpty()) {
			subCopyContainer.setVisibility(View.GONE);
		} else {
			TextView subCopy = ButterKnife.findById(view, R.id.item_item_detail_vp_options_sub_copy_tv);
			subCopy.setText(optionInfo.getImageDescription());
			subCopyContainer.setVisibility(View.VISIBLE);
		}
	}
}
