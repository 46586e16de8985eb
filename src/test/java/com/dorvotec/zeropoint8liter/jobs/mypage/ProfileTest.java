package com.dorvotec.zeropoint8liter.jobs.mypage;

import android.app.Activity;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;

import android.Manifest;
import android.provider.MediaStore;

import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.MyPageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M9: editing the profile from the my page header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MyPageHost {

    private Activity openEditProfile() {
        openMyPage();
        Activity a = click(R.id.tv_edit_profile);
        assertEquals(EditProfileActivity.class, a.getClass());
        return a;
    }

    /** Nickname, introduction and a skin option picked from the option dialog reach the backend. */
    @Test
    public void editProfileSaves() {
        Activity a = openEditProfile();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("annie");
        ((EditText) a.findViewById(R.id.et_introduction)).setText("Likes creams.");
        click(R.id.bt_skin);
        pickOption(1);
        assertEquals("Oily", text(a.getWindow().getDecorView(), R.id.bt_skin));
        click(R.id.bt_done);
        dialog().dismiss();
        host.settle();
        assertEquals("annie", MyPageSeed.nickname(host.backend, ann));
        assertEquals("Likes creams.", MyPageSeed.description(host.backend, ann));
        assertTrue(MyPageSeed.details(host.backend, ann).contains("62"));
        assertTrue(a.isFinishing() || a.isDestroyed());
    }

    /** An empty introduction is refused with a toast and nothing is sent. */
    @Test
    public void emptyIntroductionIsRefused() {
        Activity a = openEditProfile();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("annie");
        ((EditText) a.findViewById(R.id.et_introduction)).setText("");
        click(R.id.bt_done);
        assertEquals(a.getString(R.string.enter_introduction), ShadowToast.getTextOfLatestToast());
        assertEquals("ann", MyPageSeed.nickname(host.backend, ann));
        assertNull(MyPageSeed.description(host.backend, ann));
    }

    /** A photo picked in the gallery is uploaded as the member's profile image. */
    @Test
    public void profilePhotoFromGallery() throws Exception {
        android.content.ContentValues image = new android.content.ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        android.net.Uri uri = host.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        java.io.File photo;
        try (android.database.Cursor c = host.app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            photo = new java.io.File(c.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        openEditProfile();
        Activity gallery = click(R.id.btn_photo);
        assertEquals(CustomGalleryActivity.class, gallery.getClass());
        list(gallery.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        if (host.front() == gallery) click(R.id.bt_done);
        assertEquals(EditProfileActivity.class, host.front().getClass());
        assertTrue(MyPageSeed.hasImage(host.backend, ann));
    }

    /** Without option codes from the server the options come from the bundled codes.json. */
    @Test
    public void optionCodesFallBackToAsset() {
        MyPageSeed.noMemberCodes(host.backend);
        Activity a = openEditProfile();
        click(R.id.bt_skin);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("|Sensitive|"));
    }
}
