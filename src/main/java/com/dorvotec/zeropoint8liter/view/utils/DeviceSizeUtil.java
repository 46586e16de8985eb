package com.dorvotec.zeropoint8liter.view.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class DeviceSizeUtil {

    private DeviceSizeUtil() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to pixels.
     */
    public static int getDp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Sum of the view's left and right margins; 0 when its layout params carry no margins.
     */
    public static int getMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            return marginParams.leftMargin + marginParams.rightMargin;
        }
        return 0;
    }

    /**
     * Height for the given width at the ratio ratioWidth:ratioHeight. Without a ratio width (an
     * image whose size is unknown) the height equals the width.
     */
    public static int getRatioHeight(int width, int ratioWidth, int ratioHeight) {
        if (ratioWidth <= 0) {
            return width;
        }
        return (int) ((long) width * ratioHeight / ratioWidth);
    }

    /**
     * Makes the view a square of the given width.
     */
    public static void setAspectRatio(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width);
        } else {
            params.width = width;
            params.height = width;
        }
        view.setLayoutParams(params);
    }
}
