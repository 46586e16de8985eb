/*
 * Shows text plus optional tags, cuts it to two lines with a tappable "more" label, and turns each
 * #word into a tappable tag. setText stores the full text and sets needsLayout, so the next
 * onMeasure lays it out at device width minus margin and calls applyEllipsis to build the final
 * spannable. onTextReady receives that spannable, which setTextMemory can later show without
 * rebuilding. LinkTouchMovementMethod tracks the pressed TouchableSpan so it draws in its pressed
 * color and fires onLinkClick with the tag or onMoreClick with the item id.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.functions.Action2;

public class LinkEllipsizeTextView extends TextView {
	private String fullText;
	private int deviceWidth;
	private String moreLabel;
	private int moreLabelLength;
	private boolean linkifyEnabled = true;
	private boolean ellipsizeEnabled = true;
	private boolean moreOnly = false;
	private boolean needsLayout = false;
	private Long itemId;
	/**
	 * Fixed at 2 and returned by getMaxLines, so applyEllipsis never uses the TextView's own
	 * max-lines setting.
	 */
	private int maxLines = 2;

	private Action1<String> onLinkClick;
	private Action1<Long> onMoreClick;
	private Action2<Long, SpannableString> onTextReady;

	public LinkEllipsizeTextView(Context context) {
		super(context);
		init(context);
	}

	public LinkEllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setActions(Action1<String> onLinkClick, Action1<Long> onMoreClick, Action2<Long, SpannableString> onTextReady) {
		this.onLinkClick = onLinkClick;
		this.onMoreClick = onMoreClick;
		this.onTextReady = onTextReady;
	}

	private void init(Context context) {
		moreLabel = getResources().getString(R.string.more_label);
		// Three characters beyond the label are reserved when the cut point is moved back, so the
		// label fits on a nearly full line.
		moreLabelLength = moreLabel.length() + 3;
		deviceWidth = DeviceSizeUtil.getDeviceWidth(getContext());
		super.setEllipsize(null);

		setMovementMethod(new LinkTouchMovementMethod());
	}

	@Override
	public int getMaxLines() {
		return maxLines;
	}

	public void setId(Long id) {
		this.itemId = id;
	}

	public void setEllipsized(boolean enabled) {
		ellipsizeEnabled = enabled;
	}

	public void setMoreOnly(boolean moreOnly) {
		this.moreOnly = moreOnly;
	}

	@Override
	public String getText() {
		// Returns the untruncated text rather than the displayed spannable, and null before any
		// setText.
		return fullText;
	}

	/**
	 * Set the lines of text in this TextView from a Spannable in memory.
	 */
	public void setTextMemory(SpannableString string) {
		// Clearing needsLayout stops onMeasure from rebuilding the text, so a spannable earlier
		// handed to onTextReady is shown as it is.
		this.needsLayout = false;
		super.setText(string);
	}

	public void setText(String text, ArrayList<String> tags) {
		if (text != null) {
			this.fullText = text.toString().trim().replace(" ", "\u00A0");
			if (tags != null) {
				if (tags.size() > 0) {
					String tagStr = "";
					for (String tag : tags) {
						tagStr += tag;
						tagStr += " ";
					}
					this.fullText += "\n" + tagStr.toString().trim().replace(" ", "\u00A0");
				}
			}
			// linkified text will be done when measured
			this.needsLayout = true;
			super.setText(fullText);
			// Measures at once so applyEllipsis runs now; while needsLayout is set, onMeasure
			// ignores the width it is given.
			measure(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Built-in ellipsizing stays off whatever callers or XML request, because applyEllipsis
		// cuts fullText using layout offsets that must match it.
		super.setEllipsize(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The forced exact width keeps line breaks independent of the parent's spec, and
		// applyEllipsis then replaces the text based on that layout.
		if (this.needsLayout) {
			// Set width to be inside Margins
			super.onMeasure(MeasureSpec.makeMeasureSpec(deviceWidth -DeviceSizeUtil.getMargin(LinkEllipsizeTextView.this), MeasureSpec.EXACTLY), heightMeasureSpec);
			applyEllipsis();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * The layout offsets index into fullText, which setText has just laid out. With more than two
	 * lines the cut is the end of the second line, moved back by moreLabelLength when that line is
	 * over half the width. For example, a 4-character label gives a moreLabelLength of 7, so a
	 * wide second line ending at offset 60 becomes fullText[0,53), trimmed, plus the label.
	 */
	private void applyEllipsis() {
		String displayedText;
		boolean ellipsize = false;
		if (ellipsizeEnabled) {
			if (getLineCount() > getMaxLines()) {
				int moreEnd = getLayout().getLineEnd(getMaxLines() - 1);
				if (moreEnd > moreLabelLength) {
					if (getLayout().getLineWidth(getMaxLines() - 1) > (getLayout().getEllipsizedWidth() / 2)) {
						moreEnd -= moreLabelLength;
					}
				}
				displayedText = fullText.substring(0, moreEnd).trim() + moreLabel;
				ellipsize = true;
			} else if (moreOnly) {
				int moreEnd = getLayout().getLineEnd(getLineCount() - 1);
				if (moreEnd > moreLabelLength) {
					if (getLayout().getLineWidth(getLineCount() - 1) > (getLayout().getEllipsizedWidth() / 2)) {
						moreEnd -= moreLabelLength;
					}
				}
				displayedText = fullText.substring(0, moreEnd).trim() + moreLabel;
				ellipsize = true;
			} else {
				displayedText = fullText;
			}
		} else {
			displayedText = fullText;
		}
		SpannableString spannable = new SpannableString(displayedText);
		if (linkifyEnabled) {
			linkify(spannable);
		}
		if (ellipsize) {
			// The MoreSpan covers exactly the appended label characters. Because linkify ran on
			// the cut text, a tag cut mid-word stays linked as its remaining prefix.
			spannable.setSpan(new MoreSpan(this.itemId),
				spannable.length() - moreLabel.length(),
				spannable.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		super.setText(spannable);
		// let the world know what the final text is
		this.needsLayout = false;
		if (onTextReady != null) {
			onTextReady.call(itemId, spannable);
		}
	}

	private final void linkify(Spannable spannable) {
		// The non-breaking spaces and newlines used as separators are not word characters, so
		// adjacent tags match separately, and each LinkSpan keeps the leading #.
		Pattern pattern = Pattern.compile("#\\w+");
		Matcher matcher = pattern.matcher(spannable);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			spannable.setSpan(new LinkSpan(spannable.subSequence(start, end).toString()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private class LinkSpan extends TouchableSpan {
		private String tag;

		public LinkSpan(String tag) {
			super(R.color.link_tag_normal, R.color.link_tag_pressed, 0);
			this.tag = tag;
		}

		@Override
		public void onClick(View widget) {
			if (onLinkClick != null) {
				onLinkClick.call(tag);
			}
		}
	}

	private class MoreSpan extends TouchableSpan {
		private Long targetId;

		public MoreSpan(Long targetId) {
			super(R.color.more_label_normal, R.color.more_label_pressed, 0);
			this.targetId = targetId;
		}

		@Override
		public void onClick(View widget) {
			if (onMoreClick != null) {
				onMoreClick.call(this.targetId);
			}
		}
	}

	/**
	 * Colors are resource ids chosen from pressed each time the span is drawn, and underlining is
	 * turned off.
	 */
	private abstract class TouchableSpan extends ClickableSpan {

		private boolean pressed;
		private int normalColor;
		private int pressedColor;
		private int spanFlags;

		public TouchableSpan(int normalColor, int pressedColor, int spanFlags) {
			this.normalColor = normalColor;
			this.pressedColor = pressedColor;
			this.spanFlags = spanFlags;
		}

		public void setPressed(boolean pressed) {
			this.pressed = pressed;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(getResources().getColor(pressed ? pressedColor : normalColor));
			ds.setUnderlineText(false);
		}
	}

	public class LinkTouchMovementMethod extends LinkMovementMethod {
		private TouchableSpan pressedSpan;

		/**
		 * Consumes every event. A down press marks the span under the finger and selects its
		 * range, and moving off that span releases it. On up or cancel, a still-pressed span is
		 * passed to LinkMovementMethod, which clicks it on an up.
		 */
		@Override
		public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressedSpan = findTouchedSpan(textView, spannable, event);
				if (pressedSpan != null) {
					pressedSpan.setPressed(true);
					Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				TouchableSpan moveSpan = findTouchedSpan(textView, spannable, event);
				if (pressedSpan != null && moveSpan != pressedSpan) {
					pressedSpan.setPressed(false);
					pressedSpan = null;
					Selection.removeSelection(spannable);
				}
			}
			else { // ACTION_CANCEL, ACTION_UP etc...
				if (pressedSpan != null) {
					pressedSpan.setPressed(false);
					super.onTouchEvent(textView, spannable, event);
				}
				pressedSpan = null;
				Selection.removeSelection(spannable);
			}
			return true;
		}

		/**
		 * Removes padding and adds scroll to reach layout coordinates, then returns the first
		 * TouchableSpan covering the character offset nearest the touch, or null.
		 */
		private TouchableSpan findTouchedSpan(TextView textView, Spannable spannable, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= textView.getTotalPaddingLeft();
			y -= textView.getTotalPaddingTop();

			x += textView.getScrollX();
			y += textView.getScrollY();

			Layout layout = textView.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			TouchableSpan[] spans = spannable.getSpans(off, off, TouchableSpan.class);
			return spans.length > 0 ? spans[0] : null;
		}
	}
}
