/*
 * Static helpers for rating displays and text highlighting. The three setStar overloads paint a
 * row of five star views from a rating, and getHighlightStringFormat colors every occurrence of a
 * substring inside a string. The star methods share one rule: stars fill from index 0 upward. They
 * differ only in the input type and in whether the view's background or the ImageView's image
 * changes. No method keeps state, so calls may come in any order.
 */
package com.dorvotec.zeropoint8liter.view.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

public class UiUtil {

    /**
     * Maps a float rating onto five views by setting each view's background resource. The rating
     * rounds to the nearest half star, because each band 0.5 wide, centered on a multiple of 0.5,
     * picks one fixed pattern. The array must hold at least five views, or indexing starts[4]
     * throws ArrayIndexOutOfBoundsException. A NaN rating fails every comparison, so no branch
     * runs and the views keep their previous drawables.
     */
    public static void setStar(float rating, View[] starts, int nullDrawable, int halfDrawable, int fullDrawable) {
        // Below 0.25 rounds to zero stars; negative ratings land here too.
        if (rating < 0.25) {
            starts[0].setBackgroundResource(nullDrawable);
            starts[1].setBackgroundResource(nullDrawable);
            starts[2].setBackgroundResource(nullDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 0.25 && rating < 0.75) {
            starts[0].setBackgroundResource(halfDrawable);
            starts[1].setBackgroundResource(nullDrawable);
            starts[2].setBackgroundResource(nullDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 0.75 && rating < 1.25) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(nullDrawable);
            starts[2].setBackgroundResource(nullDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 1.25 && rating < 1.75) {
            // Example: 1.4 lies in [1.25, 1.75), so star 0 is full, star 1 is half and stars 2 to
            // 4 are empty, which shows 1.5 stars.
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(halfDrawable);
            starts[2].setBackgroundResource(nullDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 1.75 && rating < 2.25) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(nullDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 2.25 && rating < 2.75) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(halfDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 2.75 && rating < 3.25) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(fullDrawable);
            starts[3].setBackgroundResource(nullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 3.25 && rating < 3.75) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(fullDrawable);
            starts[3].setBackgroundResource(halfDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 3.75 && rating < 4.25) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(fullDrawable);
            starts[3].setBackgroundResource(fullDrawable);
            starts[4].setBackgroundResource(nullDrawable);
        } else if (rating >= 4.25 && rating < 4.75) {
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(fullDrawable);
            starts[3].setBackgroundResource(fullDrawable);
            starts[4].setBackgroundResource(halfDrawable);
        } else if (rating >= 4.75) {
            // Any rating of 4.75 or more, including values above 5, shows all five stars full.
            starts[0].setBackgroundResource(fullDrawable);
            starts[1].setBackgroundResource(fullDrawable);
            starts[2].setBackgroundResource(fullDrawable);
            starts[3].setBackgroundResource(fullDrawable);
            starts[4].setBackgroundResource(fullDrawable);
        }
    }

    /**
     * Uses the same banding as the View overload above, but sets the ImageView's source image
     * instead of its background, which is a separate layer of the view. Example: 3.8 falls in
     * [3.75, 4.25) and shows four full stars and one empty star.
     */
    public static void setStar(float rating, ImageView[] starts, int nullDrawable, int halfDrawable, int fullDrawable) {
        if (rating < 0.25) {
            starts[0].setImageResource(nullDrawable);
            starts[1].setImageResource(nullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 0.25 && rating < 0.75) {
            starts[0].setImageResource(halfDrawable);
            starts[1].setImageResource(nullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 0.75 && rating < 1.25) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(nullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 1.25 && rating < 1.75) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(halfDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 1.75 && rating < 2.25) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 2.25 && rating < 2.75) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(halfDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 2.75 && rating < 3.25) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 3.25 && rating < 3.75) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(halfDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 3.75 && rating < 4.25) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(fullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if (rating >= 4.25 && rating < 4.75) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(fullDrawable);
            starts[4].setImageResource(halfDrawable);
        } else if (rating >= 4.75) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(fullDrawable);
            starts[4].setImageResource(fullDrawable);
        }
    }

    /**
     * Whole-star variant keyed by exact string match against "0" to "5", so there are no half
     * stars here. Any other text, such as "3.5", " 3" or "6", matches no branch and leaves the
     * images unchanged. A null rating throws NullPointerException from equals, and the array again
     * needs at least five ImageViews.
     */
    public static void setStar(String rating, ImageView[] starts, int nullDrawable, int fullDrawable) {
        if(rating.equals("0")) {
            starts[0].setImageResource(nullDrawable);
            starts[1].setImageResource(nullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if(rating.equals("1")) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(nullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if(rating.equals("2")) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(nullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if(rating.equals("3")) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(nullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if(rating.equals("4")) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(fullDrawable);
            starts[4].setImageResource(nullDrawable);
        } else if(rating.equals("5")) {
            starts[0].setImageResource(fullDrawable);
            starts[1].setImageResource(fullDrawable);
            starts[2].setImageResource(fullDrawable);
            starts[3].setImageResource(fullDrawable);
            starts[4].setImageResource(fullDrawable);
        }
    }

    /**
     * Returns a SpannableString of format in which each occurrence of target is colored with the
     * given color int through ForegroundColorSpan. If target is absent, the text comes back with
     * no spans. The search restarts one character after the previous match's start rather than
     * after its end, so overlapping matches are each colored. For format "aaa" and target "aa",
     * spans cover 0 to 2 and 1 to 3.
     */
    public static SpannableString getHighlightStringFormat(int color, String format, String target) {
        SpannableString highlight = new SpannableString(format);
        int startPos = format.indexOf(target);

        if (startPos > -1) {
            int length = target.length();
            int start = startPos;
            // end is exclusive, matching the end index that setSpan expects.
            int end = startPos + length;

            highlight.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // startPos stays at 0 or more inside the loop, so the loop ends through the break
            // below when indexOf finds no further match.
            while (startPos > -1) {
                startPos = format.indexOf(target, startPos + 1);

                if (startPos < 0) {
                    break;
                }
                start = startPos;
                end = startPos + length;

                highlight.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The same object is returned whether or not any span was added.
        return highlight;
    }
}
