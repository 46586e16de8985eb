/*
 * Shows product option information as pages of a pager, using a parcelable list taken from the
 * intent. After ButterKnife binding, setupOptionPager either builds the pager with an action bar
 * that has a back button and no close button, or ends the screen through finishWithAnim when the
 * list is missing or empty. Tapping the toolbar also calls finishWithAnim. The lifecycle overrides
 * record Firebase Performance app-start times before calling the superclass.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.adapter.ItemDetailOptionViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class ItemOptionActivity extends BaseActivity {

    /**
     * The extra holds a parcelable ArrayList that is handed to the option pager adapter.
     */
    public static final String EXTRA_OPTION_INFO = "EXTRA_OPTION_INFO";

    @BindView(R.id.layout_actionbar) SubActionBar actionBar;
    @BindView(R.id.viewpager) ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemOptionActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_option);
        // Must come before setupOptionPager, which uses viewPager and actionBar.
        ButterKnife.bind(this);
        setupOptionPager();
    }

    @OnClick(R.id.layout_toolbar)
    void clickToolbar() {
        finishWithAnim();
    }

    private void setupOptionPager() {
        // The raw ArrayList goes unchecked into the adapter, so the element type rests on the
        // caller.
        ArrayList optionInfos = getIntent().getParcelableArrayListExtra(EXTRA_OPTION_INFO);
        if (optionInfos != null && optionInfos.size() > 0) {
            ItemDetailOptionViewPagerAdapter adapter = new ItemDetailOptionViewPagerAdapter(optionInfos);
            viewPager.setAdapter(adapter);
            // Unlike the image gallery, the action bar is attached even when there is only one
            // page.
            actionBar.setViewPager(viewPager);
            actionBar.showBack(true);
            actionBar.showClose(false);
        } else {
            // A missing or empty list ends the screen without showing any page.
            finishWithAnim();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemOptionActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemOptionActivity");
        super.onStart();
    }
}
