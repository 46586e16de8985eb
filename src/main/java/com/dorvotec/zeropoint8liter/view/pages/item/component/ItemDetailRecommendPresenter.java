/*
 * Shows the recommend / not-recommend summary for an item, with gender and age bar graphs. setData
 * fills the texts and the four rate arrays once, then checks the radio button of the larger side.
 * The group's listener then draws the graphs for that side, and later taps switch between the two
 * rate sets. A position in buttonIds (0 for recommend, 1 for not recommend) selects which arrays
 * are used.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo;

import java.util.Arrays;
import java.util.List;

public class ItemDetailRecommendPresenter {

    @BindView(R.id.tvSummary)
    TextView tvSummary;

    @BindView(R.id.rbRecommend)
    RadioButton rbRecommend;

    @BindView(R.id.rbUnrecommend)
    RadioButton rbUnrecommend;

    @BindView(R.id.rgRecommends)
    RadioGroup rgRecommends;

    @BindViews({R.id.graphMale, R.id.graphFemale})
    GraphView[] genderGraphViews;

    @BindViews({R.id.graph10, R.id.graph20, R.id.graph30, R.id.graph40, R.id.graph50})
    GraphView[] ageGraphViews;


    /**
     * The index in this list is the side index used by the listener and by the graph methods.
     */
    private List<Integer> buttonIds = Arrays.asList(R.id.rbRecommend, R.id.rbUnrecommend);

    private Context context;
    /**
     * Stays -1 until the first check; setData fills its texts and arrays only while the value is
     * still -1.
     */
    private int checkedIndex = -1;
    /**
     * Gender arrays hold male then female, and age arrays hold the 10s through the 50s, matching
     * the order of the bound graph arrays.
     */
    private int[] maleRates, ageRates, notRecommendMaleRates, notRecommendAgeRates;
    private View view;

    public ItemDetailRecommendPresenter(View view) {
        ButterKnife.bind(this, view);
        // The application context is used only to read strings here.
        this.context = view.getContext().getApplicationContext();
        this.view = view;
        bindListeners();
    }

    private void bindListeners() {

        // Any id outside the list gives -1, which, like 1, selects the not-recommended arrays.
        // Graphs are redrawn only when the side changes.
        rgRecommends.setOnCheckedChangeListener((radioGroup, viewId) -> {
            int index = buttonIds.indexOf(viewId);
            if (checkedIndex != index) {
                showGenderGraphs(index);
                showAgeGraphs(index);
                checkedIndex = index;
            }
        });
    }

    public void setData(RecommendInfo info) {
        if (info != null) {
            // After the first fill, later calls only update the margin and visibility; new counts
            // or rates are not applied.
            if (checkedIndex < 0) {
                tvSummary.setText(Html.fromHtml(String.format(context.getString(R.string.buy_recommend_summary), ServiceUtil.parsePrice(info.getTotalRecommendCount()))));
                rbRecommend.setText(Html.fromHtml(String.format(context.getString(R.string.buy_recommend), ServiceUtil.parsePrice(info.getTotalRecommendCount()))));
                rbUnrecommend.setText(Html.fromHtml(String.format(context.getString(R.string.buy_not_recommended), ServiceUtil.parsePrice(info.getTotalNotRecommendCount()))));

                maleRates = new int[]{info.getRecommendMaleRate(), info.getRecommendFemaleRate()};
                notRecommendMaleRates = new int[]{info.getNotRecommendMaleRate(), info.getNotRecommendFemaleRate()};
                ageRates = new int[]{info.getRecommend10sRate(), info.getRecommend20sRate(), info.getRecommend30sRate(), info.getRecommend40sRate(), info.getRecommend50sRate()};
                notRecommendAgeRates = new int[]{info.getNotRecommend10sRate(), info.getNotRecommend20sRate(), info.getNotRecommend30sRate(), info.getNotRecommend40sRate(), info.getNotRecommend50sRate()};

                // Ties go to not recommend: 10 versus 10 gives index 1.
                int index = info.getTotalRecommendCount() > info.getTotalNotRecommendCount() ? 0 : 1;
                int viewId = buttonIds.get(index);
                // Checking the button fires the listener above, which draws the graphs and records
                // checkedIndex.
                rgRecommends.check(viewId);
            }

            Integer topMargin = info.getTopMargin();
            if (topMargin != null) {
                // The view's parent must be a LinearLayout for this cast to succeed.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = topMargin;
                view.setLayoutParams(params);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    private void showGenderGraphs(int index) {

        // rates[i] lines up with genderGraphViews[i], so both arrays need a length of 2.
        int[] rates = index == 0 ? maleRates : notRecommendMaleRates;

        for (int i = 0; i < genderGraphViews.length; i++) {
            int rate = rates[i];
            GraphView view = genderGraphViews[i];
            // A gender graph is highlighted whenever its rate is above zero, so both can be
            // highlighted at once.
            view.setSelected(rate > 0);
            view.setPercent(rate, true, true);
            view.setLabel(String.valueOf(rate) + "%");
        }
    }

    private void showAgeGraphs(int index) {

        int[] rates;
        if (index == 0)
            rates = ageRates;
        else
            rates = notRecommendAgeRates;
        // Only the single largest age rate is highlighted.
        int selectedIndex = maxIndex(rates);

        for (int i = 0; i < ageGraphViews.length; i++) {
            int rate = rates[i];
            GraphView view = ageGraphViews[i];
            view.setSelected(selectedIndex == i);
            view.setPercent(rate, false, true);
            view.setLabel(String.valueOf(rate) + "%");
        }
    }

    /**
     * Returns the first index holding the largest positive value: {10, 40, 40, 5, 5} gives 1. If
     * no value is above 0 it returns -1, and no age graph is highlighted.
     */
    private int maxIndex(int[] array) {

        int maxIndex = -1;
        int maxVal = 0;

        for (int i = 0; i < array.length; i++) {
            if (maxVal < array[i]) {
                maxVal = array[i];
                maxIndex = i;
            }
        }

        return maxIndex;
    }

}
