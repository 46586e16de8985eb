/*
 * Shows a swipeable five-page guide. onCreate binds the views and builds a HowToData list from
 * string, drawable and color resources. HowToPagerAdapter turns that list into one full-size page
 * view whenever the ViewPager asks for a position. The CircleIndicator follows the same pager, and
 * back action 1 closes the screen. Each lifecycle callback first records a start-trace timestamp
 * under this activity's name, and onCreate posts a site-tracker event after initViews.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class HowToUseServiceActivity extends BaseActivity implements
        SubActionBar.SubActionBarInteraction
{
    @BindView(R.id.sa_action_bar)
    SubActionBar actionBar;

    @BindView(R.id.vp_view_pager)
    ViewPager viewPager;

    @BindView(R.id.ci_circle)
    CircleIndicator ciIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Recorded before super.onCreate so the timing covers the whole creation, including layout
        // inflation.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_service);
        // Binding must follow setContentView because the views are looked up in that content;
        // initViews relies on the bound fields being set.
        ButterKnife.bind(this);

        initViews();

        // Sent on every creation, including recreation of the activity, since nothing here guards
        // against repeats.
        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_HOW_TO_USE_01");
    }

    @Override
    public void onSubActionBarClick(int action)
    {
        // Only action code 1 is handled, and it closes the screen; any other code is ignored.
        switch (action)
        {
            case 1:
                finishWithAnim();
                break;

            default:
                break;
        }
    }

    private void initViews()
    {
        actionBar.setSubActionBarInteraction(this);

        // The adapter is set before the indicator is attached, so setViewPager sees a pager that
        // already has its five pages.
        HowToPagerAdapter pagerAdapter = new HowToPagerAdapter(buildHowToData());
        viewPager.setAdapter(pagerAdapter);
        ciIndicator.setViewPager(viewPager, false);
    }

    /**
     * Builds the pages in display order. Page n pairs how_to_use_msg_n_1 and msg_n_2 with
     * img_tour_n and the color_main_n background.
     */
    private ArrayList<HowToData> buildHowToData()
    {
        ArrayList<HowToData> data = new ArrayList<>();

        data.add(new HowToData(getString(R.string.how_to_use_msg_1_1), getString(R.string.how_to_use_msg_1_2), R.drawable.img_tour_1, R.color.color_main_1));
        data.add(new HowToData(getString(R.string.how_to_use_msg_2_1), getString(R.string.how_to_use_msg_2_2), R.drawable.img_tour_2, R.color.color_main_2));
        data.add(new HowToData(getString(R.string.how_to_use_msg_3_1), getString(R.string.how_to_use_msg_3_2), R.drawable.img_tour_3, R.color.color_main_3));
        data.add(new HowToData(getString(R.string.how_to_use_msg_4_1), getString(R.string.how_to_use_msg_4_2), R.drawable.img_tour_4, R.color.color_main_4));
        data.add(new HowToData(getString(R.string.how_to_use_msg_5_1), getString(R.string.how_to_use_msg_5_2), R.drawable.img_tour_5, R.color.color_main_5));

        return data;
    }

    /**
     * Page views are not reused. instantiateItem inflates a new view for each position,
     * destroyItem removes it, and the view itself serves as the page key.
     */
    class HowToPagerAdapter extends PagerAdapter
    {
        private ArrayList<HowToData> items;

        public HowToPagerAdapter(ArrayList<HowToData> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // This holds because instantiateItem returns the inflated view as the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Inflated with no parent so it can be added below with explicit match-parent width
            // and height.
            View view = View.inflate(container.getContext(), R.layout.page_how_to_use_intro, null);

            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView description = (TextView) view.findViewById(R.id.tv_description);
            ImageView image = (ImageView) view.findViewById(R.id.iv_image);

            // colorResId is a resource id, so it is first resolved to an actual color value
            // through getResources.
            view.setBackgroundColor(getResources().getColor(items.get(position).getColorResId()));

            title.setText(items.get(position).getText());
            description.setText(items.get(position).getDescription());
            image.setImageResource(items.get(position).getImgResId());

            // The pager does not attach pages itself; without this addView the page would not
            // appear.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return view;
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity");
        super.onStart();
    }

    /**
     * Holds one guide page; imgResId and colorResId are resource ids, not a drawable or a color
     * value.
     */
    public class HowToData
    {
        private String text;
        private String description;
        private int imgResId;
        private int colorResId;

        public HowToData(String text, String description, int imgResId, int colorResId)
        {
            this.text = text;
            this.description = description;
            this.imgResId = imgResId;
            this.colorResId = colorResId;
        }

        public String getText()
        {
            return text;
        }

        public String getDescription()
        {
            return description;
        }

        public int getImgResId()
        {
            return imgResId;
        }

        public int getColorResId()
        {
            return colorResId;
        }
    }
}
