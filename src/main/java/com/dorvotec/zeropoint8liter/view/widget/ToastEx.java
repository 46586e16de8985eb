/*
 * Shows short toasts built on the application context rather than on the context the caller
 * passes, from either a string or a string resource id.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.widget.Toast;

public final class ToastEx {

    private ToastEx() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
