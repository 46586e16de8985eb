/*
 * Draws a time as a row of ImageViews, each showing one drawable from an eleven-entry table where
 * indexes 0 to 9 are digit images and index 10 is the colon. The three colour tables are loaded
 * into static arrays that every instance shares, and selectDigits points the instance's digits at
 * one of them. The constructor and setColor call refresh, which redraws only the colons, so
 * setTime has to run again before the digits take the new colour. destroy releases the shared
 * tables, and the next constructed TimeView reloads them.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvotec.zeropoint8liter.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TimeView extends LinearLayout {
    /**
     * Per-colour caches shared by all instances; loadDrawables fills them and destroy empties
     * them, and null means not yet loaded.
     */
    private static Drawable[] whiteDigits;
    private static Drawable[] blackDigits;
    private static Drawable[] redDigits;

    private static final Color defaultColor = Color.WHITE;

    /**
     * Order matters: an entry's index is the digit it shows, and index 10 must be the colon
     * because setTime and refresh read digits[10].
     */
    private static final int[] whiteResIds = new int[]{
            R.drawable.icon_number_w_0,
            R.drawable.icon_number_w_1,
            R.drawable.icon_number_w_2,
            R.drawable.icon_number_w_3,
            R.drawable.icon_number_w_4,
            R.drawable.icon_number_w_5,
            R.drawable.icon_number_w_6,
            R.drawable.icon_number_w_7,
            R.drawable.icon_number_w_8,
            R.drawable.icon_number_w_9,
            R.drawable.icon_number_w_colon};

    private static final int[] blackResIds = new int[]{
            R.drawable.icon_number_b_0,
            R.drawable.icon_number_b_1,
            R.drawable.icon_number_b_2,
            R.drawable.icon_number_b_3,
            R.drawable.icon_number_b_4,
            R.drawable.icon_number_b_5,
            R.drawable.icon_number_b_6,
            R.drawable.icon_number_b_7,
            R.drawable.icon_number_b_8,
            R.drawable.icon_number_b_9,
            R.drawable.icon_number_b_colon};

    private static final int[] redResIds = new int[]{
            R.drawable.icon_number_r_0,
            R.drawable.icon_number_r_1,
            R.drawable.icon_number_r_2,
            R.drawable.icon_number_r_3,
            R.drawable.icon_number_r_4,
            R.drawable.icon_number_r_5,
            R.drawable.icon_number_r_6,
            R.drawable.icon_number_r_7,
            R.drawable.icon_number_r_8,
            R.drawable.icon_number_r_9,
            R.drawable.icon_number_r_colon};

    /**
     * Points at whichever static colour table selectDigits last picked; every setTime lookup goes
     * through it.
     */
    private Drawable[] digits;

    @BindView(R.id.ivPlus)
    ImageView ivPlus;

    /**
     * HH00 and HH01 are hidden for short hour counts, while HH02 and HH03 always show two digits.
     */
    @BindView(R.id.ivHH00)
    ImageView ivHH00;
    @BindView(R.id.ivHH01)
    ImageView ivHH01;
    @BindView(R.id.ivHH02)
    ImageView ivHH02;
    @BindView(R.id.ivHH03)
    ImageView ivHH03;

    @BindView(R.id.ivMM01)
    ImageView ivMM01;
    @BindView(R.id.ivMM02)
    ImageView ivMM02;

    @BindView(R.id.ivSS01)
    ImageView ivSS01;
    @BindView(R.id.ivSS02)
    ImageView ivSS02;

    @BindView(R.id.ivColon1)
    ImageView ivColon1;
    @BindView(R.id.ivColon2)
    ImageView ivColon2;

    private Color color;

    public enum Color {
        WHITE, BLACK, RED
    }

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.color = defaultColor;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before ButterKnife.bind so the ids exist, and binding must come
        // before refresh, which writes to the colon views.
        View.inflate(context, R.layout.layout_timer_digit, this);
        ButterKnife.bind(this);

        loadDrawables();

        refresh();
    }

    /**
     * Hours are capped at 9999. Minutes and seconds come from the remainder after whole hours, so
     * for a non-negative total they stay below 60.
     */
    public void setTime(long totalSeconds) {
        int hours;
        int minutes;
        int seconds;

        hours = (int) (totalSeconds / 3600);
        minutes = (int) ((totalSeconds % 3600) / 60); // 98999초 -> 27시간 : 98999 - (3600 * 27)
        // Continuing that example, the 1799 s remainder gives 29 minutes and 59 seconds, shown as
        // 27:29:59.
        seconds = (int) ((totalSeconds % 3600) % 60);


        // A negative total gives negative parts under Java division and remainder, and any part
        // below zero falls into its else branch and shows 00.
        if (hours >= 0) {
            int value = hours;

            if (value > 9999) {
                value = Math.min(9999, value);
            }

            // Thousands digit: 1234 shows 1 here and carries on with 234.
            if (value >= 1000) {
                ivHH00.setImageDrawable(digits[value / 1000]);
                ivHH00.setVisibility(VISIBLE);

                value = value % 1000;
            } else {
                ivHH00.setVisibility(GONE);
            }

            // Once a thousands digit is shown, the hundreds place stays visible even when it is
            // zero, so 1005 shows as 1, 0, 0, 5.
            if (value >= 100 || hours >= 1000) {
                ivHH01.setImageDrawable(digits[value / 100]);
                ivHH01.setVisibility(VISIBLE);

                value = value % 100;
            } else {
                ivHH01.setVisibility(GONE);
            }

            // Tens and units always show, so hours below 10 get a leading zero, e.g. 7 becomes 07.
            ivHH02.setImageDrawable(digits[value / 10]);
            ivHH03.setImageDrawable(digits[value % 10]);
        } else {
            ivHH00.setVisibility(GONE);
            ivHH01.setVisibility(GONE);
            ivHH02.setImageDrawable(digits[0]);
            ivHH03.setImageDrawable(digits[0]);
        }

        if (minutes >= 0) {
            ivMM01.setImageDrawable(digits[minutes / 10]);
            ivMM02.setImageDrawable(digits[minutes % 10]);
        } else {
            ivMM01.setImageDrawable(digits[0]);
            ivMM02.setImageDrawable(digits[0]);
        }

        if (seconds >= 0) {
            ivSS01.setImageDrawable(digits[seconds / 10]);
            ivSS02.setImageDrawable(digits[seconds % 10]);
        } else {
            ivSS01.setImageDrawable(digits[0]);
            ivSS02.setImageDrawable(digits[0]);
        }

        ivColon1.setImageDrawable(digits[10]);
        ivColon2.setImageDrawable(digits[10]);
    }

    public void setColor(Color color) {
        this.color = color;
        refresh();
    }

    /**
     * showPlusIcon and showMinusIcon share ivPlus, so the image from the later call wins, and even
     * a hide call swaps the image.
     */
    public void showPlusIcon(boolean isShow) {
        ivPlus.setImageResource(R.drawable.gb_set_plus);
        ivPlus.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showMinusIcon(boolean isShow) {
        ivPlus.setImageResource(R.drawable.gb_set_minus);
        ivPlus.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Each table is loaded only while its static slot is null, so later instances reuse the same
     * Drawable objects.
     */
    private void loadDrawables() {
        if (whiteDigits == null) {
            whiteDigits = new Drawable[whiteResIds.length];

            for (int i = 0; i < whiteResIds.length; i++) {
                whiteDigits[i] = getResources().getDrawable(whiteResIds[i]);
            }
        }

        if (blackDigits == null) {
            blackDigits = new Drawable[blackResIds.length];

            for (int i = 0; i < blackResIds.length; i++) {
                blackDigits[i] = getResources().getDrawable(blackResIds[i]);
            }
        }

        if (redDigits == null) {
            redDigits = new Drawable[redResIds.length];

            for (int i = 0; i < redResIds.length; i++) {
                redDigits[i] = getResources().getDrawable(redResIds[i]);
            }
        }
    }

    private void selectDigits() {
        switch (color) {
            case WHITE:
                digits = whiteDigits;
                break;
            case BLACK:
                digits = blackDigits;
                break;
            case RED:
                digits = redDigits;
                break;
            default:
                break;
        }
    }

    /**
     * The hour, minute and second views keep their drawables until the next setTime.
     */
    private void refresh() {
        selectDigits();
        ivColon1.setImageDrawable(digits[10]);
        ivColon2.setImageDrawable(digits[10]);
    }

    /**
     * Detaches each cached drawable's callback, nulls the entries in place and then the static
     * fields, so the next loadDrawables rebuilds them.
     */
    public static void destroy() {
        if (whiteDigits != null) {
            for (int i = 0; i < whiteDigits.length; i++) {
                if (whiteDigits[i] != null) {
                    whiteDigits[i].setCallback(null);
                    whiteDigits[i] = null;
                }
            }
            whiteDigits = null;
        }

        if (blackDigits != null) {
            for (int i = 0; i < blackDigits.length; i++) {
                if (blackDigits[i] != null) {
                    blackDigits[i].setCallback(null);
                    blackDigits[i] = null;
                }
            }
            blackDigits = null;
        }

        if (redDigits != null) {
            for (int i = 0; i < redDigits.length; i++) {
                if (redDigits[i] != null) {
                    redDigits[i].setCallback(null);
                    redDigits[i] = null;
                }
            }
            redDigits = null;
        }
    }
}
