/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, starting at a
 * requested index, and closes itself when no URLs arrive. onCreate binds the views with
 * ButterKnife before setupImages reads the extras, because setupImages uses the bound pager,
 * action bar and close view. The screen opens with no transition, and both the close view and the
 * back key leave with a slide-down animation. The start, resume and create overrides record
 * Firebase Performance app-start times before calling the superclass.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.adapter.ImageViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class ItemImageActivity extends BaseActivity {

    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";

    @BindView(R.id.layout_actionbar)
    SubActionBar actionBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.close)
    View close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity");
        super.onCreate(savedInstanceState);
        // Both animation ids are 0, so the gallery appears without a transition.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_item_image);
        // Must run before setupImages, which dereferences viewPager, actionBar and close.
        ButterKnife.bind(this);
        setupImages();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish so the closing transition is the slide-down animation instead of the
        // default.
        overridePendingTransition(0, R.anim.slide_down);
    }

    private void setupImages() {
        // Falls back to 0 when the extra is absent. For example, index 2 with three URLs opens on
        // the last image.
        int idx = getIntent().getIntExtra(EXTRA_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (urls != null && urls.size() > 0) {
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(urls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(idx, true);
            // A single image leaves the action bar unattached to the pager.
            if (urls.size() > 1)
                actionBar.setViewPager(viewPager);
            close.setOnClickListener(v -> onBackPressed());
        } else {
            // A missing or empty list closes the screen at once, through the same path as the back
            // key.
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity");
        super.onStart();
    }

}
