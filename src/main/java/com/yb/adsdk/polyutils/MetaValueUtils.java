/*
 * Returns null when the package lookup fails or there is no meta-data bundle, and Bundle.getString
 * returns null for a missing key.
 */
package com.yb.adsdk.polyutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public class MetaValueUtils {
    /**
     * The app's manifest meta-data string of that key, or null.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A value stored under the key that is not a string also yields null.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
