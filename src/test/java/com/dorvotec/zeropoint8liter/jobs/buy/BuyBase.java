package com.dorvotec.zeropoint8liter.jobs.buy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app signed in for each test of the buy area and offers a few screen actions. */
public abstract class BuyBase {

    protected AppHost host;
    protected long memberId;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        memberId = host.signedIn("bea@shop.example", "secret1", "bea");
        beforeLaunch();
        host.launch();
    }

    /** Where a test class sets up its member on the backend before the app starts. */
    protected void beforeLaunch() {
    }

    @After
    public void tearDown() {
        host.close();
    }

    protected <T extends View> T view(int id) {
        return host.front().findViewById(id);
    }

    protected Activity click(int id) {
        view(id).performClick();
        return host.settle();
    }

    /** Scrolls a list of the screen in front to its last row, as a user would. */
    protected void scrollToEnd(int listId) {
        android.support.v7.widget.RecyclerView list = view(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
    }

    /** The row view at a position of a list of the screen in front. */
    protected View row(int listId, int position) {
        android.support.v7.widget.RecyclerView list = view(listId);
        list.scrollToPosition(position);
        host.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a row of the option list dialog in front, as a user would. */
    protected void pickOption(int position) {
        pickInDialog(R.id.recycler_view, position, R.id.ll_base);
    }

    /** Taps a view of a row (0: the row itself) of a list in the dialog in front. */
    protected void pickInDialog(int listId, int position, int viewId) {
        Dialog d = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = d.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        host.settle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The message of the last dialog the app showed, or null. */
    protected String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView m = d.findViewById(R.id.tv_message);
        return m == null ? null : m.getText().toString();
    }

    /**
     * Acts as the web engine on the payment page in front: loads the page the app opened from the
     * billing stand-in and hands the app's own web client the page's way back to the app.
     */
    protected void payPage() throws Exception {
        WebView web = view(R.id.webview);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        m.find();
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1).replace("&amp;", "&"));
        host.settle();
    }

    protected void alertButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        host.settle();
    }
}
