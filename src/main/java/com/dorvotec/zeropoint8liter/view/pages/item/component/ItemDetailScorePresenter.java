/*
 * Displays an item's review score: the average, a bar graph per star count, and a radio group for
 * choosing a score filter. setData stores the ReviewListInfo, redraws the graphs from its five
 * counts, and restores or picks a selected score. selectScore moves the bold and highlighted state
 * and saves the choice back into the ReviewListInfo as its checked index. The caller receives the
 * choice as index + 1 through the action set with setScoreSelectAction, or 0 when there is nothing
 * to show.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.model.buy.ReviewListInfo;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class ItemDetailScorePresenter {

    @BindView(R.id.tvScore)
    TextView tvScore;

    @BindView(R.id.tvScoreSummary)
    TextView tvSummary;

    @BindView(R.id.rgScores)
    RadioGroup rgScores;

    @BindViews({R.id.graph5, R.id.graph4, R.id.graph3, R.id.graph2, R.id.graph1})
    GraphView[] graphViews;

    @BindArray(R.array.label_score_message)
    String[] labelScoreMessage;

    /**
     * A list position is the index shared with graphViews, counts and the radio group's children.
     */
    private List<Integer> scoreIds = Arrays.asList(R.id.rb_score_5, R.id.rb_score_4, R.id.rb_score_3, R.id.rb_score_2, R.id.rb_score_1);
    private ReviewListInfo reviewInfo;
    /**
     * Set by updateGraphs and read by selectScore, so the graphs must be updated first.
     */
    private int[] counts;
    private Action1<Integer> scoreAction;
    private View view;
    private Context context;


    public void setScoreSelectAction(Action1<Integer> scoreAction) {
        this.scoreAction = scoreAction;
    }

    public ItemDetailScorePresenter(View view) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.context = view.getContext();
        bindListeners();
    }

    private void bindListeners() {
        // reviewInfo must already be set by setData before any check change, because it is read
        // here. Re-checking the stored index does nothing, so a change already made by selectScore
        // is not reported twice.
        rgScores.setOnCheckedChangeListener((radioGroup, i) -> {
            int index = scoreIds.indexOf(i);
            if (index != reviewInfo.getCheckedIndex()) {
                selectScore(index);
                if (scoreAction != null) scoreAction.call(index + 1);
            }

        });
    }

    public void setData(ReviewListInfo reviewInfo) {
        this.reviewInfo = reviewInfo;
        if (reviewInfo != null && reviewInfo.getTotalScore() > 0) {
            // Shows one decimal place: 3.96 appears as 4.0.
            tvScore.setText(String.format("%.1f", reviewInfo.getTotalScore()));
            updateGraphs();
            int index = reviewInfo.getCheckedIndex();
            // With no selection yet, the top button is checked. selectScore and scoreAction then
            // run, through the listener or directly if it is already checked.
            if (index < 0) {
                int maxIndex = findMaxCountIndex();
                int id = scoreIds.get(maxIndex);
                // RadioGroup fires no change event when the id is already checked, so that case
                // runs the selection and the callback directly. Otherwise check() leads to the
                // listener doing both.
                if (rgScores.getCheckedRadioButtonId() == id) {
                    selectScore(maxIndex);
                    if (scoreAction != null) scoreAction.call(maxIndex + 1);
                } else {
                    rgScores.check(id);
                }
            } else {
                // A saved selection is redrawn without calling the action again.
                selectScore(index);
            }

            view.setVisibility(View.VISIBLE);
        } else {
            // Reports 0 when there is no score, including when reviewInfo is null.
            if (scoreAction != null) scoreAction.call(0);
            view.setVisibility(View.GONE);
        }
    }

    private void selectScore(int index) {
        int count = counts[index];
        tvSummary.setText(Html.fromHtml(String.format(context.getString(R.string.buy_score_summary_format), labelScoreMessage[index], ServiceUtil.parsePrice(count))));
        // Relies on the radio group's child order matching scoreIds.
        RadioButton button = (RadioButton) rgScores.getChildAt(index);
        button.setTypeface(null, Typeface.BOLD);
        button.setSelected(true);

        GraphView graph = graphViews[index];
        graph.setSelected(true);

        int beforeIndex = reviewInfo.getCheckedIndex();
        // The previous selection is cleared only if it differs. updateGraphs has already reset the
        // graph highlights, but not the button typefaces.
        if (beforeIndex > -1 && beforeIndex != index) {
            button = (RadioButton) rgScores.getChildAt(beforeIndex);
            button.setTypeface(null, Typeface.NORMAL);
            button.setSelected(false);
            graph = graphViews[beforeIndex];
            graph.setSelected(false);
        }

        // Saving the index into reviewInfo keeps it across setData calls and lets the listener
        // ignore the matching check event.
        reviewInfo.setCheckedIndex(index);
    }

    /**
     * Walks counts 1 to 5 using >=, so ties go to the later index: counts {3, 5, 5, 1, 0} give 2.
     */
    private int findMaxCountIndex() {

        int index = 0;
        int maxCount = reviewInfo.getCountOf1();

        if (reviewInfo.getCountOf2() >= maxCount) {
            maxCount = reviewInfo.getCountOf2();
            index = 1;
        }
        if (reviewInfo.getCountOf3() >= maxCount) {
            maxCount = reviewInfo.getCountOf3();
            index = 2;
        }
        if (reviewInfo.getCountOf4() >= maxCount) {
            maxCount = reviewInfo.getCountOf4();
            index = 3;
        }
        if (reviewInfo.getCountOf5() >= maxCount) {
            index = 4;
        }

        return index;
    }

    private void updateGraphs() {
        // counts[0] holds getCountOf1, through to counts[4] holding getCountOf5.
        counts = new int[]{reviewInfo.getCountOf1(), reviewInfo.getCountOf2(), reviewInfo.getCountOf3(), reviewInfo.getCountOf4(), reviewInfo.getCountOf5()};
        int[] percents = toPercents(counts, false);
        for (int i = 0; i < graphViews.length; i++) {
            int count = counts[i];
            GraphView graphView = graphViews[i];
            graphView.setPercent(percents[i]);
            graphView.setSelected(false);
            graphView.setLabel(String.valueOf(count));
            RadioButton button = (RadioButton) rgScores.getChildAt(i);
            // A button whose position has a zero count is disabled and cannot be chosen.
            button.setEnabled(count > 0);
        }
    }

    /**
     * With fromSum false, each value is scaled against the largest and truncated: {2, 8, 4, 0, 1}
     * gives {25, 100, 50, 0, 12}. With fromSum true, each value becomes a share of the total.
     */
    private int[] toPercents(int[] array, boolean fromSum) {
        float max = 0;
        for (int i : array) {
            if (fromSum) {
                max += i;
            } else {
                if (max < i) max = i;
            }
        }

        int[] rates = new int[array.length];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = (int) (array[i] * 100.0F / max);
        }
        return rates;
    }
}
