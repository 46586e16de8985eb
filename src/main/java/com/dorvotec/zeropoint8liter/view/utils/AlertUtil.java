/*
 * Static front for alert dialogs: every overload fills in defaults and ends in showDialog. That
 * method builds a CommonAlertDialog, sets only the parts that were given, shows it and returns it.
 * Resource-id overloads turn ids into text first. A title id goes through getString, where 0
 * becomes null. One-button overloads pass 0 as the negative label, so only the positive button
 * appears. The confirm label R.string.confirm_ok is the default positive text, and R.string.cancel
 * the default negative text.
 */
package com.dorvotec.zeropoint8liter.view.utils;

import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.dialog.CommonAlertDialog;

import rx.functions.Action1;

/**
 * Shows a CommonAlertDialog and returns it. A title of 0 or null stays hidden; null actions and
 * cancel listeners are allowed. With two buttons the first label and action belong to the
 * negative (cancel) button, the second to the positive (done) one. One-button alerts use the
 * positive button.
 */
public final class AlertUtil {

    /**
     * Holds only static helpers, so it is never created.
     */
    private AlertUtil() {
    }

    public static CommonAlertDialog show(Context context, int messageRes) {
        // messageRes must be a real resource; unlike the title, 0 is not mapped to null here.
        return show(context, context.getString(messageRes));
    }

    public static CommonAlertDialog show(Context context, String message) {
        // The cast picks the Action1 overload; a bare null would also match the title-and-message
        // show(Context, String, String).
        return show(context, message, (Action1<Void>) null);
    }

    public static CommonAlertDialog show(Context context, int messageRes, Action1<Void> onOk) {
        return show(context, context.getString(messageRes), onOk);
    }

    public static CommonAlertDialog show(Context context, String message, Action1<Void> onOk) {
        // No title and only the confirm button, whose click runs onOk; null onOk is passed on to
        // the dialog unchanged.
        return showDialog(context, null, message, 0, R.string.confirm_ok, null, onOk, null);
    }

    public static CommonAlertDialog show(Context context, int titleRes, int messageRes) {
        // getString turns titleRes 0 into null, so the dialog shows no title.
        return show(context, getString(context, titleRes), context.getString(messageRes));
    }

    public static CommonAlertDialog show(Context context, String title, String message) {
        return showDialog(context, title, message, 0, R.string.confirm_ok, null, null, null);
    }

    /**
     * Two buttons with the default labels: cancel runs onNegative, confirm runs onPositive.
     */
    public static CommonAlertDialog show(Context context, String message, Action1<Void> onNegative, Action1<Void> onPositive) {
        return showDialog(context, null, message, R.string.cancel, R.string.confirm_ok, onNegative, onPositive, null);
    }

    public static CommonAlertDialog show(Context context, String title, String message, Action1<Void> onOk, OnCancelListener onCancel) {
        return showDialog(context, title, message, 0, R.string.confirm_ok, null, onOk, onCancel);
    }

    /**
     * One button with a label the caller chooses; onCancel applies when the dialog is cancelled
     * rather than clicked.
     */
    public static CommonAlertDialog show(Context context, String title, String message, int buttonRes, Action1<Void> onButton, OnCancelListener onCancel) {
        return showDialog(context, title, message, 0, buttonRes, null, onButton, onCancel);
    }

    public static CommonAlertDialog show(Context context, String message, int negativeRes, int positiveRes, Action1<Void> onNegative, Action1<Void> onPositive) {
        return showDialog(context, null, message, negativeRes, positiveRes, onNegative, onPositive, null);
    }

    public static CommonAlertDialog show(Context context, String title, String message, int negativeRes, int positiveRes, Action1<Void> onNegative, Action1<Void> onPositive) {
        return showDialog(context, title, message, negativeRes, positiveRes, onNegative, onPositive, null);
    }

    public static CommonAlertDialog show(Context context, int titleRes, int messageRes, int negativeRes, int positiveRes, Action1<Void> onNegative, Action1<Void> onPositive) {
        // Same as the overload below, with no cancel listener.
        return show(context, titleRes, messageRes, negativeRes, positiveRes, onNegative, onPositive, null);
    }

    public static CommonAlertDialog show(Context context, int titleRes, int messageRes, int negativeRes, int positiveRes, Action1<Void> onNegative, Action1<Void> onPositive, OnCancelListener onCancel) {
        return showDialog(context, getString(context, titleRes), context.getString(messageRes), negativeRes, positiveRes, onNegative, onPositive, onCancel);
    }

    private static String getString(Context context, int resId) {
        // 0 means no resource, giving null, which showDialog treats as no title.
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * A button label of 0 leaves that button hidden.
     */
    private static CommonAlertDialog showDialog(Context context, String title, String message, int negativeRes, int positiveRes,
                                                Action1<Void> onNegative, Action1<Void> onPositive, OnCancelListener onCancel) {
        CommonAlertDialog dialog = new CommonAlertDialog(context);
        // TextUtils.isEmpty catches null and "", so both leave the title unset.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // The message is set in every case, even when null.
        dialog.setMessage(message);
        if (negativeRes != 0) {
            dialog.setNegativeButton(context.getString(negativeRes), onNegative);
        }
        if (positiveRes != 0) {
            dialog.setPositiveButton(context.getString(positiveRes), onPositive);
        }
        // Only a given listener is set, so the dialog keeps its own cancel handling otherwise.
        if (onCancel != null) {
            dialog.setOnCancelListener(onCancel);
        }
        // The dialog is already showing when returned; the caller may keep it to dismiss it later.
        dialog.show();
        return dialog;
    }
}
