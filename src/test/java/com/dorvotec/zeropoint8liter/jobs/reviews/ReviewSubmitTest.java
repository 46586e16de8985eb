/*
 * Walks a new purchase review from the write screen through the photo gallery to submission, then
 * checks the text, the image count and the score in the backend. The gallery reads the device
 * photo store, which Photos answers. setUp writes a real JPEG, points Photos.path at it, registers
 * the provider and grants storage permissions, all before launching. The static path is the only
 * state the test and the provider share, and it must be set before any query reaches the provider.
 */
package com.dorvotec.zeropoint8liter.jobs.reviews;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import backend.ReviewSeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A new review with a photo from the gallery, its ratings and recommendation, handed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReviewSubmitTest {

    /** The device's photo store, holding one picture the user took. */
    public static class Photos extends ContentProvider {
        /**
         * Set in setUp before the provider is registered; query reads it on every call.
         */
        static String path;
        public boolean onCreate() { return true; }
        /**
         * Answers any uri and selection with one row: id 1, the photo's path and its size in
         * bytes, placed in the columns the caller names in projection.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1, path, new File(path).length()});
            return c;
        }
        /**
         * Every photo is reported as a JPEG, and inserts, deletes and updates change nothing.
         */
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private AppHost host;
    private long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        // A real 64 by 48 JPEG is written into the app's files directory. The gallery then gets a
        // file that exists, has a non-zero size and can be decoded.
        File photo = new File(host.app.getFilesDir(), "cheek.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photos.path = photo.getPath();
        // Registered under the media authority, the one MediaStore content URIs use, so the
        // gallery's photo queries reach Photos.
        Robolectric.setupContentProvider(Photos.class, "media");
        // Storage permissions are granted up front so the gallery does not stop at a permission
        // request.
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void newReviewWithPhotoIsHandedIn() {
        // Opens a BUY review for product 501.
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, ApiEnums.ReviewWriteType.BUY, 501L));
        Ui.all(write.getWindow().getDecorView(), R.id.tv_add).get(0).performClick();
        Activity gallery = host.settle();
        assertEquals(CustomGalleryActivity.class, gallery.getClass());
        View grid = gallery.findViewById(R.id.gallery_view);
        ((android.view.ViewGroup) grid).getChildAt(0).performClick();
        gallery.findViewById(R.id.bt_done).performClick();
        host.settle();
        // Every rating bar gets the same value 4, and the stored score is expected to be 4.0
        // within 0.01.
        for (View v : Ui.all(write.getWindow().getDecorView(), R.id.rb_wrei_evaluation)) ((RatingBar) v).setRating(4);
        write.findViewById(R.id.rb_recommend_true).performClick();
        String text = "Rich but never greasy; my dry cheeks stayed soft through a whole winter day.";
        ((EditText) write.findViewById(R.id.et_content)).setText(text);
        write.findViewById(R.id.bt_done).performClick();
        host.settle();
        // latestOf gives the newest review by ann, which is the one just handed in.
        long id = ReviewSeed.latestOf(host.backend, me);
        assertEquals(text, ReviewSeed.content(host.backend, id));
        assertEquals(1, ReviewSeed.imageCount(host.backend, id));
        assertEquals(4.0, ReviewSeed.score(host.backend, id), 0.01);
    }
}
