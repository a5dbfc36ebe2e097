// Stand-in for the TT tracker (AppLog): records its key.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static String appId;
    public static String channel;

    public static void init(Context context, String appId, String channel) {
        AppLog.appId = appId;
        AppLog.channel = channel;
    }
}
