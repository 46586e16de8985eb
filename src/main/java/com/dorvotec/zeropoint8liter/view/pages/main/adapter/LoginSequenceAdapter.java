/*
 * Supplies four pages to a ViewPager, each inflated from one item layout that holds a photo and an
 * overlay image. The photo and the overlay for a position come from the same index of two parallel
 * drawable arrays. Each page view is itself the key object that the pager tracks and later
 * removes.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

public class LoginSequenceAdapter extends PagerAdapter {

    private int[] imageResIds = {R.drawable.splash_1, R.drawable.splash_2,
            R.drawable.splash_3, R.drawable.splash_4};

    private int[] overlayResIds = {R.drawable.splash_1_1, R.drawable.splash_1_2,
            R.drawable.splash_1_3, R.drawable.splash_1_4};

    @Override
    public int getCount() {
        // Fixed at four to match the length of both drawable arrays; raising it without extending
        // them makes instantiateItem index out of bounds.
        return 4;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_login_sequence_item, null);
        ((ImageView) ButterKnife.findById(v, R.id.ivLoginSequencePhoto)).setImageResource(imageResIds[position]);
        ((ImageView) ButterKnife.findById(v, R.id.ivLoginSequenceOverlay)).setImageResource(overlayResIds[position]);
        container.addView(v);
        return v;
    }

}
