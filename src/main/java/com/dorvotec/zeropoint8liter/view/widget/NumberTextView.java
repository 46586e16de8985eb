/*
 * Renders a string as a centered horizontal row of image views, one drawable per recognized
 * character, optionally after a leading icon. Each setText variant clears the old children and
 * goes through addDigits, which looks each character up in iconResourceFor and skips any without a
 * drawable. In XML the text can come from the first attribute of the NumberTextView styleable.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;

public class NumberTextView extends LinearLayout {
	private LayoutParams itemParams;
	public NumberTextView(Context context) {
		this(context, null);
	}

	public NumberTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Null or empty input leaves the current images in place instead of clearing them.
	 */
	public void setText(String value) {
		if (!TextUtils.isEmpty(value)) {
			removeAllViews();
			addDigits(value);
		}
	}

	public void setText(int icon, String value) {
		if (!TextUtils.isEmpty(value)) {
			removeAllViews();
			addIcon(icon, value);
		}
	}

	public void setText(int icon, float value) {
		setText(icon, value, true);
	}

	public void setText(int icon, float value, boolean isDecimal) {
		String strValue;
		if (isDecimal) {
			// Formats to one decimal in the default locale, e.g. 3.46f gives "3.5"; with a
			// decimal-comma locale the comma drawable appears instead of the dot.
			strValue = String.format("%.1f", value);
		} else {
			strValue = ServiceUtil.parsePrice(value);
		}
		removeAllViews();
		addIcon(icon, strValue);
	}

	private void init (Context context, AttributeSet attrs) {
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(
				attrs, R.styleable.NumberTextView);
			setText(typedArray.getString(0));
			typedArray.recycle();
		}
	}

	private void addIcon(int icon, String value) {
		ImageView iconView = new ImageView(getContext());
		iconView.setImageResource(icon);
		iconView.setScaleType(ImageView.ScaleType.FIT_START);
		iconView.setAdjustViewBounds(true);
		LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The icon's height fills the row, its width follows the drawable's aspect ratio, and 4dp
		// separates it from the digits.
		iconLp.setMargins(0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()), 0);
		addView(iconView, iconLp);
		addDigits(value);
	}

	private void addDigits(String digits) {
		// A single LayoutParams with 1dp side margins is created once and shared by every digit
		// view in this widget.
		if (itemParams == null) {
			itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
			itemParams.setMargins(margin, 0, margin, 0);
		}
		int len = digits.length();
		for (int i=0; i<len; i++) {
			String ch = digits.substring(i, i+1);
			int icon = iconResourceFor(ch);
			if (icon != -1) {
				ImageView iconView = new ImageView(getContext());
				iconView.setLayoutParams(itemParams);
				iconView.setImageResource(icon);
				iconView.setScaleType(ImageView.ScaleType.FIT_START);
				iconView.setAdjustViewBounds(true);
				addView(iconView);
			}
		}
		forceLayout();
	}

	/**
	 * Maps the ten digits, colon, dot, K in either case, percent, slash and comma to drawables,
	 * and anything else to -1. For example, "12.5%" yields five images, while "1 000" drops the
	 * space and shows four.
	 */
	private int iconResourceFor(String ch) {
		return "0".equals(ch) ? R.drawable.number_0 :
			"1".equals(ch) ? R.drawable.number_1 :
				"2".equals(ch) ? R.drawable.number_2 :
					"3".equals(ch) ? R.drawable.number_3 :
						"4".equals(ch) ? R.drawable.number_4 :
							"5".equals(ch) ? R.drawable.number_5 :
								"6".equals(ch) ? R.drawable.number_6 :
									"7".equals(ch) ? R.drawable.number_7 :
										"8".equals(ch) ? R.drawable.number_8 :
											"9".equals(ch) ? R.drawable.number_9 :
												":".equals(ch) ? R.drawable.number_colon :
													".".equals(ch) ? R.drawable.number_dot :
														"K".equals(ch) || "k".equals(ch) ? R.drawable.number_k :
															"%".equals(ch) ? R.drawable.number_percent :
																"/".equals(ch) ? R.drawable.number_slash :
																	",".equals(ch) ? R.drawable.number_comma :
																		-1;
	}
}
