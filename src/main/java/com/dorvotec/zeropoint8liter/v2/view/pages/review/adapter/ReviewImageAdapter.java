/*
 * Pager adapter that shows each Image as a white, center-cropped ImageView and loads its URL
 * through ImageWrapper. addAll swaps in a new list, and because getItemPosition reports every page
 * as gone, the pager then rebuilds all pages. A tap goes to the caller's imageClickAction with the
 * page index. When no action is set, the tap opens the full image screen at that index.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.adapter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity;

import java.util.ArrayList;

import rx.functions.Action1;

public class ReviewImageAdapter extends PagerAdapter {

    private ArrayList<Image> images;

    public Action1<Integer> imageClickAction;

    public void addAll(ArrayList<Image> urls){
        // Stores the given list itself; later changes to that list show only after the next
        // notifyDataSetChanged.
        this.images = urls;
        notifyDataSetChanged();
    }

    public void setImageClickAction(Action1<Integer> action){
        this.imageClickAction = action;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager discard and recreate every page on notifyDataSetChanged instead of
        // keeping stale views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the ImageViews returned by instantiateItem, so the object is removed as a
        // view.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> {
            if(imageClickAction != null){
                // position is the index captured when this page was created.
                imageClickAction.call(position);
            }else {
                // This local list of URLs shadows the field inside the listener, so
                // images.get(position) below reads a URL string.
                ArrayList<String> images = extractUrls(this.images);
                Intent intent = new Intent(v.getContext(), ItemImageActivity.class);
                intent.putStringArrayListExtra("EXTRA_IMAGES", images);
                intent.putExtra("EXTRA_INDEX", position);

                Bundle transitionBundle = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The transition name is the tapped image's URL; the view's context must be a
                    // BaseActivity here, because it is cast for the scene transition.
                    v.setTransitionName(images.get(position));
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation((BaseActivity) v.getContext(),
                            v, v.getTransitionName());

                    if (activityOptions != null) {
                        transitionBundle = activityOptions.toBundle();
                    }
                }

                // Below Lollipop, or when no options were produced, the screen opens without a
                // shared transition.
                if (transitionBundle != null) {
                    v.getContext().startActivity(intent, transitionBundle);
                } else {
                    v.getContext().startActivity(intent);
                }
            }
        });
        // getCount returns 0 while the list is null, so this line runs only after addAll has
        // supplied images.
        ImageWrapper.loadWithDontAnimate(container.getContext(), images.get(position).getUrl(), imageView);
        container.addView(imageView);
        return imageView;
    }

    private ArrayList<String> extractUrls(ArrayList<Image> images){
        ArrayList<String> urls = new ArrayList<>();
        for(Image i : images){
            urls.add(i.getUrl());
        }
        return urls;
    }

}
