// Stand-in for the oppo ad SDK: records its app id.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    public static String appId;

    public static void init(Context context, String appId) {
        MobAdManager.appId = appId;
    }
}
