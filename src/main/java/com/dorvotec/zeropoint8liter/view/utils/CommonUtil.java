package com.dorvotec.zeropoint8liter.view.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CommonUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";

    private CommonUtil() {
    }

    /**
     * True when the id is the logged-in member's. A null id is never the member's.
     */
    public static boolean checkMyMemberId(Context context, Long memberId) {
        return memberId != null && memberId.equals(MemberManager.getInstance(context).getMemberId());
    }

    /** Callers pass getCurrentFocus(), which is null when no view has the focus. */
    public static void hideKeyPad(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyPad(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Relative time for an elapsed number of seconds, e.g. "5 minutes ago".
     */
    public static String timeToString(Context context, long seconds) {
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        if (minutes < 1) {
            return context.getString(R.string.time_just_now);
        } else if (hours < 1) {
            return String.format(context.getString(R.string.time_minutes_ago), minutes);
        } else if (days < 1) {
            return String.format(context.getString(R.string.time_hours_ago), hours);
        } else if (days < 30) {
            return String.format(context.getString(R.string.time_days_ago), days);
        } else if (days < 365) {
            return String.format(context.getString(R.string.time_months_ago), days / 30);
        }
        return String.format(context.getString(R.string.time_years_ago), days / 365);
    }

    /**
     * Releases drawables and children of a view tree being destroyed. Null is ignored.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                unbindDrawables(viewGroup.getChildAt(i));
            }
            viewGroup.removeAllViews();
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when this app was installed from the Google Play Store.
     */
    public static boolean isGooglePlayStoreApp(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return GOOGLE_PLAY_STORE_PACKAGE.equals(installer);
    }

    /**
     * Encodes a value for the backend with the member's token as key: AES/ECB/PKCS5Padding, the
     * AES-256 key being the SHA-256 digest of the UTF-8 key text; the UTF-8 plain text is
     * encrypted and returned as standard Base64 without line breaks.
     */
    public static String encrypt(String plain, String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the HTML entities of a translated text back into the characters they stand for, so
     * tags read as tags again. Null stays null.
     */
    public static String convertAsciiToTag(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
