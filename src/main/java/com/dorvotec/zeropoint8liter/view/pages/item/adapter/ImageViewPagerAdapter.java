/*
 * Shows a list of image URLs as full-screen, zoomable pages on a black background, creating one
 * view per position and removing it when the pager discards it. Each page view is its own key
 * object.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {
	private ArrayList<String> imageUrls;

	public ImageViewPagerAdapter(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return this.imageUrls.size();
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
		PhotoView imageView = new PhotoView(container.getContext());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setBackgroundColor(Color.BLACK);
		String url = imageUrls.get(position);
		ImageWrapper.loadWithDontAnimate(container.getContext(), url, imageView);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later the URL becomes the page's transition name, so any
			// shared-element transition that uses the same URL string can target this page.
			imageView.setTransitionName(url);
		}
		container.addView(imageView);
		return imageView;
	}
}
