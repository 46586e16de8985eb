/*
 * Builds one title row and one selector row per sales option inside a container, and records the
 * user's choice for each option. Each selector opens an OptionSelectDialog listing that option's
 * details. Picking one, or a detail marked selected on load, stores a SalesOptionAnswer keyed by
 * option id and passes the detail's stock count to onOptionSelected. isValid compares answered
 * options with all options, and getAnswers hands the stored answers to the caller. All rendering
 * happens once, from the constructor.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.buy.OptionInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOption;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOptionDetail;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemOptionActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * MultipleOptionPresenter.java
 * <p>
 * 다중 옵션 관련 뷰 관리하는 프레젠터
 */
public class MultipleOptionPresenter {

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Variables
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private Activity activity;
    private View view;
    private LinearLayout container;
    private String url;
    private ArrayList<SalesOption> salesOptions;
    private Action1<Integer> onOptionSelected;
    private int topMargin;

    /**
     * Holds at most one answer per option id. It is created only when there is at least one option
     * and stays null otherwise.
     */
    private HashMap<Long, SalesOptionAnswer> answers;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Constructor
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public MultipleOptionPresenter(Activity activity, View root, int containerId, ArrayList<SalesOption> salesOptions, Action1<Integer> onOptionSelected, String url) {
        ButterKnife.bind(this, root);

        this.activity = activity;
        this.view = root;
        container = (LinearLayout) ButterKnife.findById(view, containerId);
        this.url = url;
        this.salesOptions = salesOptions;
        this.onOptionSelected = onOptionSelected;
        // 11dp converted to pixels for the screen density, used as the top margin of every row.
        topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, activity.getResources().getDisplayMetrics());
        renderOptions();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// PublicMethods
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public ArrayList<SalesOptionAnswer> getAnswers() {
        // Returns a fresh list, or null rather than an empty list when nothing is answered. The
        // list follows HashMap order, not option order.
        return answers != null && answers.size() > 0 ? new ArrayList<>(answers.values()) : null;
    }

    public boolean isValid() {
        // True when the block is hidden, has no options, or every option has an answer. For
        // example, 3 options with 2 answers gives false.
        return view.getVisibility() != View.VISIBLE || (salesOptions == null | salesOptions.size() <= 0) || salesOptions.size() == answers.size();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Internal Helper
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private void renderOptions() {
        if (salesOptions != null && salesOptions.size() > 0) {
            // The map is sized to the option count and created before any row, so selections made
            // while building rows already have a place to go.
            answers = new HashMap<>(salesOptions.size());
            for (SalesOption option : salesOptions) {
                View optionView = createOptionView(option);
                if (optionView != null)
                    container.addView(optionView);
                View detailView = createDetailView(option.getId(), option.getSalesOptionDetails(), option.getPlaceholder());
                if (detailView != null)
                    container.addView(detailView);
            }
            // The block is shown only when at least one option exists.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The question icon gets a single target: the option's info list wins, else the presenter-wide
     * url shared by all options, else the icon is hidden. Either click casts the activity to
     * BaseActivity, so the host must be one.
     */
    private void bindOptionClick(View icon, ArrayList<OptionInfo> info, String url) {
        if (icon != null) {
            if (info != null && !info.isEmpty()) {
                icon.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, ItemOptionActivity.class);
                    intent.putExtra("EXTRA_OPTION_INFO", info);
                    ((BaseActivity) activity).startActivityWithAnim(intent);
                });
                icon.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(url)) {
                icon.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, WebViewLayerActivity.class);
                    intent.putExtra("EXTRA_URL", url);
                    intent.putExtra("EXTRA_TITLE", activity.getString(R.string.option_image_title));
                    intent.putExtra("EXTRA_SHOW_NOTI_DIALOG", true);
                    ((BaseActivity) activity).startActivityWithAnim(intent);
                });
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }

    private View createOptionView(SalesOption option) {
        View view = null;
        if (option != null) {
            view = View.inflate(activity, R.layout.view_order_option, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
            String title = option.getTitle();
            // A null or empty title falls back to the default option title string.
            title = title == null || title.isEmpty() ? activity.getString(R.string.option_default_title) : title;
            ((TextView) view.findViewById(R.id.text_view_order_option_title)).setText(title);
            bindOptionClick(view.findViewById(R.id.button_image_order_option_question), option.getOptionImages(), url);
        }
        return view;
    }

    private View createDetailView(int optionId, ArrayList<SalesOptionDetail> details, String placeholder) {
        TextView view = null;
        if (details != null && details.size() > 0) {
            view = (TextView) View.inflate(activity, R.layout.view_order_option_detail, null);
            // Only null selects the default placeholder; an empty string is shown as is.
            view.setText(placeholder == null ? activity.getString(R.string.option_select_placeholder) : placeholder);
            // A separate final copy for the lambda, because view is reassigned and so cannot be
            // captured.
            TextView selectedView = view;
            // Keys are the detail id and stock joined by a comma. For key "12,5", the answer gets
            // detail id 12, the row shows the chosen label, and onOptionSelected receives 5.
            Action2<String, String> action = (key, selection) -> {
                String[] idAndStockCount = key.split(",");
                storeAnswer(createAnswer(optionId, Integer.parseInt(idAndStockCount[0]), selection));
                selectedView.setText(selection);
                selectedView.setSelected(true);
                if (onOptionSelected != null)
                    onOptionSelected.call(Integer.parseInt(idAndStockCount[1]));
            };
            // LinkedHashMap keeps the details in their given order for the dialog.
            LinkedHashMap<String, String> options = new LinkedHashMap<>();
            String key, value;
            for (SalesOptionDetail detail : details) {
                Integer stockCount = detail.getOptionStock();
                // Only a stock count of zero or less takes this branch. A null count is not
                // treated as sold out, and it is reported as -1, no option limit.
                if (stockCount != null && stockCount <= 0) {
                    // Sold-out entries get a key without a comma and a label built from the
                    // sold-out format string.
                    key = "selected" + detail.getId();
                    value = String.format(this.view.getResources().getString(R.string.option_sold_out_format), detail.getSelection());
                } else {
                    key = detail.getId() + "," + (stockCount == null ? -1 : stockCount);
                    value = detail.getSelection();
                }
                options.put(key, value);
                // A detail marked selected is applied at once while building, before any dialog
                // opens. If several are marked, the last one stays, because answers are keyed by
                // option id.
                if (detail.isSelected()) {
                    action.call(key, value);
                }
            }
            // Every tap builds a fresh dialog over the same options map and selection action.
            view.setOnClickListener(v -> {
                OptionSelectDialog dialog = new OptionSelectDialog(activity);
                dialog.setItems(options);
                dialog.setAction2(action);
                dialog.show();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
        }
        return view;
    }

    private SalesOptionAnswer createAnswer(int optionId, int detailId, String selection) {
        SalesOptionAnswer answer = new SalesOptionAnswer();
        answer.setSalesOptionId(optionId);
        answer.setSalesOptionDetailId(detailId);
        answer.setAnswer(selection);
        return answer;
    }

    private void storeAnswer(SalesOptionAnswer answer) {
        // Keyed by option id, so a new choice for the same option replaces the old one.
        answers.put(answer.getSalesOptionId(), answer);
    }

}
