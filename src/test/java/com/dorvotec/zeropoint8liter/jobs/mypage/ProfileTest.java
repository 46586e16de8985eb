package com.dorvotec.zeropoint8liter.jobs.mypage;

import android.app.Activity;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;

import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.MyPageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Editing the profile from the my page header. */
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

    /** A nickname another member has is refused by the server; its message shows, nothing changes. */
    @Test
    public void takenNicknameIsRefused() {
        Activity a = openEditProfile();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("bob");
        ((EditText) a.findViewById(R.id.et_introduction)).setText("Likes creams.");
        click(R.id.bt_done);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("This nickname is taken."));
        assertEquals("ann", MyPageSeed.nickname(host.backend, ann));
        assertEquals(EditProfileActivity.class, host.front().getClass());
    }

    /** A photo picked in the gallery is uploaded as the member's profile image. */
    @Test
    public void profilePhotoFromGallery() throws Exception {
        galleryPhoto();
        openEditProfile();
        Activity gallery = click(R.id.btn_photo);
        assertEquals(CustomGalleryActivity.class, gallery.getClass());
        row(gallery, 0).performClick();
        host.settle();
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
