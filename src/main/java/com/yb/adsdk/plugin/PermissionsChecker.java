package com.yb.adsdk.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Holds the application context, so the checker never keeps an activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * True when one of the permissions is not granted; the flag doesn't change which count.
     */
    public boolean lacksPermissions(boolean flag, String... permissions) {
        // With no permissions given, nothing is lacking and the result is false.
        for (String permission : permissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
