package com.dorvotec.zeropoint8liter.jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;

import android.support.v7.widget.RecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;


import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What a user does on the screen in front: type, tap, read, and answer the alert on top. */
final class Ui {

    private Ui() {
    }

    static View view(AppHost host, int id) {
        View v = host.front().findViewById(id);
        assertNotNull("no view " + host.front().getResources().getResourceEntryName(id) + " on " + host.front().getClass().getSimpleName(), v);
        return v;
    }

    static void type(AppHost host, int id, String text) {
        View v = view(host, id);
        v.requestFocus();
        ((TextView) v).setText(text);
    }

    static Activity tap(AppHost host, int id) {
        View v = view(host, id);
        assertTrue(host.front().getResources().getResourceEntryName(id) + " is not shown", v.isShown());
        v.performClick();
        return host.settle();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The message of the alert on top, or null when none shows. */
    static String alert() {
        Dialog d = dialog();
        if (d == null) return null;
        TextView message = d.findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a button of the dialog on top and settles. */
    static Activity tapDialog(AppHost host, int id) {
        Dialog d = dialog();
        assertNotNull("no dialog shows", d);
        View v = d.findViewById(id);
        assertNotNull("no such button in the dialog", v);
        v.performClick();
        return host.settle();
    }

    static void typeDialog(int id, String text) {
        Dialog d = dialog();
        assertNotNull("no dialog shows", d);
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Taps the option at this position of the option list on top (OptionSelectDialog) and settles. */
    static Activity pickOption(AppHost host, int position) {
        Dialog d = dialog();
        assertNotNull("no option list shows", d);
        RecyclerView list = d.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no option " + position, holder);
        holder.itemView.findViewById(R.id.ll_base).performClick();
        return host.settle();
    }

    /** Taps the option showing this text in the option list on top and settles. */
    static Activity pickOption(AppHost host, String text) {
        Dialog d = dialog();
        assertNotNull("no option list shows", d);
        RecyclerView list = d.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && textOf(holder.itemView).contains(text)) {
                holder.itemView.findViewById(R.id.ll_base).performClick();
                return host.settle();
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static String textOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(textOf(g.getChildAt(i))).append(' ');
        }
        return sb.toString();
    }

    /** Opens a link from a mail the backend sent, as the user's browser would. */
    static String follow(String link) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** The user leaves the screen in front for a moment and comes back to it. */
    static Activity comeBack(AppHost host) {
        host.stack.get(host.stack.size() - 1).pause().stop().restart().resume();
        return host.settle();
    }
}
