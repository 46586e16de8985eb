package com.dorvotec.zeropoint8liter.jobs.mypage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Shared start for the my page tests: ann signed in, bob another member. */
public abstract class MyPageHost {

    protected AppHost host;
    protected long ann, bob;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the permission helper keeps the first context it was given in a static.
        java.lang.reflect.Field kept = com.dorvotec.zeropoint8liter.model.permission.Permission.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
        host = new AppHost(false);
        bob = backend.Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
        ann = host.signedIn("ann@shop.example", "secret1", "ann");
    }

    /**
     * Ends the test as the process would end: its activities are destroyed, so none stays behind
     * on the app's buses or timers for the next test (Robolectric keeps static state between tests).
     */
    @After
    public void tearDown() {
        host.close();
    }

    /** Launches the app and opens the MY menu of the bottom bar. */
    protected Activity openMyPage() {
        host.launch();
        return click(R.id.my_tv);
    }

    protected Activity click(int id) {
        host.front().findViewById(id).performClick();
        return host.settle();
    }

    /** Shows the my page tab at index and returns its fragment's view. */
    protected View myPageTab(int index) {
        ViewPager pager = host.front().findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        host.settle();
        Object f = pager.getAdapter().instantiateItem(pager, index);
        return ((android.support.v4.app.Fragment) f).getView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, laying out lists first so their rows are bound. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) layout(v);
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Rows of the first list under root. */
    protected static RecyclerView list(View root) {
        List<RecyclerView> found = new ArrayList<>();
        find(root, found);
        layout(found.get(0));
        return found.get(0);
    }

    /** Row position of the first list of the screen, once the list has loaded it (read off the main thread). */
    protected View row(Activity screen, int position) {
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder h = list(screen.getWindow().getDecorView()).findViewHolderForAdapterPosition(position);
            if (h != null) return h.itemView;
            host.settle();
        }
        throw new AssertionError("no row " + position);
    }

    private static void find(View v, List<RecyclerView> found) {
        if (v instanceof RecyclerView) found.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), found);
    }

    /** One picture in the device's image store, readable by the app, as the gallery lists it. */
    protected void galleryPhoto() throws Exception {
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = host.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File photo;
        try (Cursor c = host.app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            photo = new File(c.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks row position of the option dialog on screen. */
    protected void pickOption(int position) {
        RecyclerView rv = list(dialog().getWindow().getDecorView());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_base).performClick();
        host.settle();
    }
}
