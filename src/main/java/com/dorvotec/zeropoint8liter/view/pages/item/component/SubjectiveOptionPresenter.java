/*
 * Builds one free-text option entry at run time: an optional title label and an input box, both
 * added to a container inside the root view. The root is hidden when there is nothing to ask. The
 * text can be read, replaced and checked afterwards. When the input was never built, reading
 * returns null and replacing does nothing.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

public class SubjectiveOptionPresenter {

    private View rootView;
    private EditText optionInput;
    private Context context;
    private LinearLayout container;
    private String title;
    private String hint;
    private int margin;

    public SubjectiveOptionPresenter(View rootView, int containerId, String title, String hint) {
        ButterKnife.bind(this, rootView);
        context = rootView.getContext().getApplicationContext();
        this.rootView = rootView;
        this.container = ButterKnife.findById(rootView, containerId);
        this.title = title;
        this.hint = hint;
        // Converts 14dp to pixels for the top margins; on a screen with density 2.0 this gives
        // 28px.
        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.getResources().getDisplayMetrics());

        buildOptionViews();
    }

    public String getOption(){
        return optionInput == null ? null : optionInput.getText().toString();
    }

    public void updateOption(String option){
        if(optionInput != null){
            optionInput.setText(option);
        }
    }

    /**
     * A hidden root always counts as valid, so an option that was never shown never blocks the
     * caller. A shown one needs non-empty text, and spaces alone pass since nothing is trimmed.
     */
    public boolean isValid(){
        if(rootView.getVisibility() == View.VISIBLE){
            String option = getOption();
            return option != null && !option.isEmpty();
        }

        return true;
    }

    private void buildOptionViews(){
        // Both empty means no prompt: the root is hidden and optionInput stays null.
        if(TextUtils.isEmpty(title) && TextUtils.isEmpty(hint)){
            rootView.setVisibility(View.GONE);
            return;
        }

        if(!TextUtils.isEmpty(title)){
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = margin;
            tv.setLayoutParams(lp);
            tv.setLineSpacing(0, 1.2f);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setTextColor(context.getResources().getColor(R.color.accent_blue));
            tv.setText(title);
            container.addView(tv);
        }

        // Inflated without a parent, so its layout params are set by hand: full width, 40dp high,
        // with the same top margin.
        optionInput = (EditText) LayoutInflater.from(context).inflate(R.layout.view_edittext, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.getResources().getDisplayMetrics()));
        lp.topMargin = margin;
        optionInput.setLayoutParams(lp);
        if(hint != null){
            optionInput.setHint(hint);
        }
        container.addView(optionInput);
        rootView.setVisibility(View.VISIBLE);
    }
}
