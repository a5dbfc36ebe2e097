// Stand-in for the Mobrain ad SDK: records its app id.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    public static String appId;

    public static void initialize(Context context, String appId) {
        TTMediationAdSdk.appId = appId;
    }
}
