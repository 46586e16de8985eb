/*
 * An AppCompatEditText that restyles itself by content. Empty text gets 14dip size, the empty
 * background and centred gravity. Non-empty text gets 13dip, a filled or error background, and
 * gravity picked from the multiline and forcedNoGravity flags. Setup runs from every constructor,
 * a text watcher reapplies the style on each edit, and onFocusChanged adjusts gravity as focus
 * moves. An error message set here is also passed to a FontEditTextErrorCover parent, which
 * displays it.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.dorvotec.zeropoint8liter.R;

public class FontEditText extends AppCompatEditText {
    private boolean multiline;
    private boolean forcedNoGravity;
    private boolean disallowChangeGravity;
    private String errorMessage;

    public FontEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * A field initializer, so it is non-null when a constructor's initAttributes registers it,
     * even though it appears after the first constructor.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(getText().toString())) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                setBackgroundResource(R.drawable.edittext_bg_empty);
                setGravity(Gravity.CENTER);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                if (forcedNoGravity) {
                    setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    // Centres only a true single-line field, one with maxLines of 1 and multiline
                    // unset; anything else starts at the top left.
                    if (getMaxLines() == 1 && !multiline) {
                        setGravity(Gravity.CENTER);
                    } else {
                        setGravity(Gravity.TOP | Gravity.LEFT);
                    }
                }
                // Whenever a non-empty message is held, the error background replaces the filled
                // one. setErrorMessage itself does not change the background, so a new message
                // shows in the background only after the next text change.
                if (!TextUtils.isEmpty(errorMessage)) {
                    setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    setBackgroundResource(R.drawable.edittext_bg_filled);
                }
            }
        }
    };

    public void setErrorMessage(String message) {
        this.errorMessage = message;
        // Only a direct parent of that type receives the message; otherwise it is just stored for
        // the watcher.
        if (getParent() instanceof FontEditTextErrorCover) {
            ((FontEditTextErrorCover) getParent()).setErrorMessage(message);
        }
    }

    /**
     * After removal, edits no longer change size, background or gravity.
     */
    public void removeTextWatcher() {
        removeTextChangedListener(textWatcher);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        setIncludeFontPadding(false);

        setHintTextColor(getResources().getColor(R.color.edittext_hint));
        setTextColor(getResources().getColor(R.color.edittext_text));
        setBackgroundResource(R.drawable.edittext_bg_empty);

        // Text already present, for example from XML, decides the starting size and background,
        // because the watcher is added only afterwards and doesn't fire for it.
        if (TextUtils.isEmpty(getText().toString())) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            setBackgroundResource(R.drawable.edittext_bg_empty);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            setBackgroundResource(R.drawable.edittext_bg_filled);
        }

        addTextChangedListener(textWatcher);

        // Without attributes setMultiline is never called, so the line mode is left as the
        // superclass set it.
        if (attrs == null) {
            setTypeface(Typeface.DEFAULT);
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontEditText);
            // Styleable index 0 is read as bold and index 2 as multiline.
            boolean bold = a.getBoolean(0, false);
            boolean multiline = a.getBoolean(2, false);
            a.recycle();

            if (bold) {
                setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                setTypeface(Typeface.DEFAULT);
            }

            setMultiline(multiline);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // When set, focus changes keep whatever gravity the watcher or setMultiline chose.
        if (disallowChangeGravity) {
            return;
        }
        // A multiline field holding text goes top-left on focus and back to centred on blur, while
        // an empty field stays centred either way.
        if (!focused) {
            setGravity(Gravity.CENTER);
        } else {
            if (TextUtils.isEmpty(getText().toString())) {
                setGravity(Gravity.CENTER);
            } else {
                if (multiline || forcedNoGravity) {
                    setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    setGravity(Gravity.CENTER);
                }
            }
        }
    }

    public boolean isMultiline() {
        return multiline;
    }

    /**
     * Multiline lifts the line limit, with top-left gravity only when the field already has text
     * and focus, matching onFocusChanged; single-line always centres.
     */
    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
        if (multiline) {
            setSingleLine(false);
            setMaxLines(Integer.MAX_VALUE);

            if (!TextUtils.isEmpty(getText().toString()) && hasFocus()) {
                setGravity(Gravity.TOP | Gravity.LEFT);
            } else {
                setGravity(Gravity.CENTER);
            }
        } else {
            setSingleLine(true);
            setMaxLines(1);
            setGravity(Gravity.CENTER);
        }
    }

    /**
     * Read only at the next text change or focus change, so setting it does not restyle the field
     * right away.
     */
    public void setForcedNoGravity(boolean forcedNoGravity) {
        this.forcedNoGravity = forcedNoGravity;
    }

    public void setDisallowChangeGravity(boolean disallowChangeGravity) {
        this.disallowChangeGravity = disallowChangeGravity;
    }
}
