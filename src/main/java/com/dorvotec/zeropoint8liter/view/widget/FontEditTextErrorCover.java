/*
 * A FrameLayout that wraps a FontEditText and draws that field's error message as small
 * right-aligned text on top of it, vertically centred with a 16dip right margin.
 * FontEditText.setErrorMessage calls setErrorMessage here when this is its direct parent.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import com.dorvotec.zeropoint8liter.R;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FontEditTextErrorCover extends FrameLayout {

    private AppCompatTextView errorTextView;

    public FontEditTextErrorCover(Context context) {
        super(context);
        initView(context);
    }

    public FontEditTextErrorCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FontEditTextErrorCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setErrorMessage(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            // Null and empty both clear the label, so no text is shown.
            errorTextView.setText("");
        } else {
            errorTextView.setText(errorMessage);
        }
        // The label is added in the constructor, before children declared in XML, so it would sit
        // beneath the wrapped field; bringing it to the front keeps it drawn above.
        errorTextView.bringToFront();
    }

    private void initView(Context context) {
        errorTextView = new AppCompatTextView(context);
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        errorTextView.setTextColor(getResources().getColor(R.color.edittext_error_text));
        errorTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // Converts 16dip to pixels for the current screen, for example 32 pixels at a density of
        // 2.
        layoutParams.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        addView(errorTextView, layoutParams);
    }
}
