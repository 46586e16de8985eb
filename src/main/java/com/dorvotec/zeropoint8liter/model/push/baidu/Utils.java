/*
 * Reads a string from the application's manifest meta-data. It returns null when the context or
 * key is missing, when no meta-data or value exists, or when the package lookup throws.
 */
package com.dorvotec.zeropoint8liter.model.push.baidu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class Utils {

    public static String getMetaValue(Context context, String metaKey) {

        Bundle bundle = null;
        String apiKey = null;

        // A null context or empty key returns null without querying the package manager.
        if (context == null || TextUtils.isEmpty(metaKey)) return apiKey;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(ai != null){
                bundle = ai.metaData;
            }
            if (null != bundle) {
                apiKey = bundle.getString(metaKey);
            }
        } catch (Exception e) {
            // meta value unavailable, null is returned
        }

        return apiKey;
    }
}
