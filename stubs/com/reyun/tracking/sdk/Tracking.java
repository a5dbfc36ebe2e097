// Stand-in for the Reyun tracking SDK: records its key.
package com.reyun.tracking.sdk;

import android.app.Application;

public class Tracking {
    public static String appKey;
    public static String channelId;

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Tracking.appKey = appKey;
        Tracking.channelId = channelId;
    }
}
