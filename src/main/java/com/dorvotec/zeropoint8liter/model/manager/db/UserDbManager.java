/*
 * Owns one encrypted Realm file, user.realm, shared across the process through a lazily built
 * singleton. The constructor opens the file with a key from the native getKey method. It then
 * moves any saved login JSON from preferences into an Account row and deletes the default Realm
 * file. Callers reach the database through getRealm(). removeUserDb() empties it, and destroy()
 * closes it and drops the singleton so that the next getInstance() reopens it.
 */
package com.dorvotec.zeropoint8liter.model.manager.db;

import android.content.Context;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public class UserDbManager {
    static {
        System.loadLibrary("keys");
    }
    private Realm realm;
    private Context context;
    private static volatile UserDbManager instance;
    public Realm getRealm(){
        return realm;
    }

    /**
     * Keeps the application context so the singleton does not hold an Activity; Realm.init must
     * run before a configuration is built.
     */
    private UserDbManager(Context _context) {
        if (_context != null) {
            this.context = _context.getApplicationContext();
            if (this.context != null) {
                Realm.init(this.context);
                try {
                    byte[] key = getKey(_context);
                    // Realm encryption takes a 64-byte key, so a null or longer key is replaced
                    // with a new 64-byte array.
                    if (key == null || key.length < 0 || key.length > 64) {
                        key = new byte[64];
                    }
                    realm = Realm.getInstance(new RealmConfiguration.Builder()
                            .encryptionKey(key)
                            .name("user.realm")
                            .build());
                    // Both steps run only after realm is open, because migrateLoginInfo writes to
                    // it.
                    migrateLoginInfo();
                    deleteLegacyRealm();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only the first call's context is used; later arguments are ignored until destroy() clears
     * instance.
     */
    public static UserDbManager getInstance(Context _context) {
        if (instance == null) {
            synchronized (UserDbManager.class) {
                if (instance == null) {
                    instance = new UserDbManager(_context);
                }
            }
        }
        return instance;
    }

    public void destroy() {
        realm.close();
        realm = null;
        instance = null;
    }

    public void removeUserDb() {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /**
     * Parses the login JSON from preferences with LoganSquare and stores it as an Account when the
     * SNS code, id and password are all present. After a successful parse the preference entry is
     * removed whether or not it was complete, so the move happens at most once.
     */
    private void migrateLoginInfo() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        String loginInfo = preferenceManager.get(PreferenceManager.PreferenceKey.loginInfo, "");
        if (!TextUtils.isEmpty(loginInfo)) {
            try {
                LogInInfo logInInfo = LoganSquare.parse(loginInfo, LogInInfo.class);
                if ((logInInfo != null) && (logInInfo.getSnsCode() != null) && (!TextUtils.isEmpty(logInInfo.getSnsId())) && (!TextUtils.isEmpty(logInInfo.getPasswd()))) {
                    realm.beginTransaction();

                    Account account = realm.createObject(Account.class);
                    account.setSnsCode(logInInfo.getSnsCode().toString());
                    account.setId(logInInfo.getSnsId());
                    account.setPassword(logInInfo.getPasswd());

                    realm.copyToRealm(account);
                    realm.commitTransaction();

                    preferenceManager.remove(PreferenceManager.PreferenceKey.loginInfo);
                } else {
                    preferenceManager.remove(PreferenceManager.PreferenceKey.loginInfo);
                }
            } catch (Exception e) {
            }
        }
    }

    private void deleteLegacyRealm() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        // A configuration without a name points at the default Realm file in the app's files
        // directory.
        File legacyRealm = new File(config.getPath());
        if (legacyRealm.exists()) {
            legacyRealm.delete();
        }
    }

    /**
     * Provided by the native keys library; returns the raw encryption key bytes.
     */
    public native byte[] getKey(Context cont);
}
