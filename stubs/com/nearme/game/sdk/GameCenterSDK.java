// Stand-in for the oppo game platform SDK: records its secret.
package com.nearme.game.sdk;

import android.content.Context;

public class GameCenterSDK {
    public static String appSecret;

    public static void init(String appSecret, Context context) {
        GameCenterSDK.appSecret = appSecret;
    }
}
