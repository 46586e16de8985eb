/*
 * Wraps one SharedPreferences file, named after the app's package and opened in private mode,
 * behind a process-wide singleton. Each typed put overload writes a single value and returns the
 * boolean result of a synchronous commit. Each get overload reads a value back with a
 * caller-supplied default. A key is either an enum constant's name or a raw string, so both forms
 * reach the same entries.
 */
package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 키, 값을 저장하는 기능을 하는 클래스.
 */
public class PreferenceManager {
    /**
     * Stored values are keyed by the constant's name(), so renaming a constant leaves its old
     * value stored under the old name, where this enum can no longer read it.
     */
    public enum PreferenceKey {
        loginInfo,
        ProfileImageUrl, // 프로파일 이미지 url
        IsShownSubmitPage, // 등록핸적이 있는지
        ItemNewDescription, // 신상품 설명문
        ItemTopDescription, // 인기상품 설명문
        ItemHotDescription, // HOT Item 설명문
        MyPageFailDescription,
        TryGuide,
        ConnectServer,
        ApiVersion, // api version
        AppStoreReviewTime,
        AppStoreReviewTime2,
        ContactUpdateTime,
        FacebookFriendUpdateTime,
        Tuuid,
        Session,
        SessionTimeStamp,
        ReviewWriteGuideTime,
        ReviewWriteGuideTime2,
        CategoryQuery,

        CategoryName, // category name

        CategoryLargeCurationId, // curation id
        CategoryLargeCategoryId, // category row id
        CategoryLargeName, // category name

        CategoryMediumCurationId,
        CategoryMediumCategoryId,
        CategoryMediumName,

        CategorySmallCurationId,
        CategorySmallCategoryId,
        CategorySmallName,

        DoNotShowWebViewUpdate,

        ServiceCountry,

        NewRankingId,
        NewFollowingReviewId
    }

    private static volatile PreferenceManager instance;

    /**
     * Kept exactly as passed to the first getInstance call; it is not converted to the application
     * context.
     */
    private final Context context;

    private final String packageName;

    /**
     * Double-checked locking on the class; only the first caller's context is used.
     */
    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager(context);
                }
            }
        }

        return instance;
    }

    private PreferenceManager(Context context) {
        this.context = context;

        this.packageName = context.getPackageName();
    }

    /**
     * commit writes synchronously and returns true only if the value reached storage.
     */
    public boolean put(PreferenceKey key, String data) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putString(key.name(), data);
        return  editor.commit();
    }

    /**
     * Shares the namespace with the enum overloads: put("Session", x) writes the same entry as
     * put(PreferenceKey.Session, x).
     */
    public boolean put(String key, String data) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        return  editor.commit();
    }

    public boolean put(PreferenceKey key, boolean data) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key.name(), data);
        return editor.commit();
    }

    public boolean put(PreferenceKey key, int data) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putInt(key.name(), data);
        return editor.commit();
    }

    public boolean put(PreferenceKey key, long data) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putLong(key.name(), data);
        return  editor.commit();
    }

    /**
     * A null Long writes nothing and returns false, so any previously stored value stays in place
     * rather than being removed.
     */
    public boolean put(PreferenceKey key, Long data) {
        boolean nResult = false;

        if (data != null) {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
            editor.putLong(key.name(), data);
            nResult = editor.commit();
        }

        return nResult;
    }

    public String get(PreferenceKey key, String defaultValue) {
        return this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getString(key.name(), defaultValue);
    }

    public String get(String key, String defaultValue) {
        return this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public int get(PreferenceKey key, int defaultValue) {
        return this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getInt(key.name(), defaultValue);
    }

    public long getLong(PreferenceKey key, long defaultValue) {
        return this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getLong(key.name(), defaultValue);
    }

    /**
     * Uses -1 as a marker for a missing key, and any stored value of 0 or below also comes back as
     * null. For example, a stored 5 gives 5, while a stored 0 gives null. Reading a key that was
     * stored as another type makes SharedPreferences throw ClassCastException.
     */
    public Long getLong(PreferenceKey key) {
        final long data = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getLong(key.name(), -1);

        return data > 0 ? data : null;
    }

    public boolean get(PreferenceKey key, boolean defaultValue) {
        return this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(key.name(), defaultValue);
    }

    /**
     * Returns every entry in the file, including those written through raw string keys.
     */
    public Map<String, ?> getAll() {
        return this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getAll();
    }

    public void remove(PreferenceKey key) {
        remove(key.name());
    }

    /**
     * Removes the entry with a synchronous commit; the commit result is not returned.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
}
