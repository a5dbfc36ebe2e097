/*
 * Keeps the game's launch settings as public static fields, plus two per-user values in
 * SharedPreferences: a launch counter and the highest eCPM seen. launcher bumps the counter and
 * isFirstBlood reads it. refreshLifeHighEcpm only ever raises the stored eCPM, and isDeepUser and
 * isVIPUser compare it with the thresholds below. The preference calls go through
 * SDKBridge.getApplication, so SDKBridge.initAnalysisManager must have stored the application
 * first.
 */
package com.yb.adsdk.polysdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polybridge.SDKBridge;

/**
 * The settings that a game sets before InitUtils.normalInit, and what the SDK keeps of this user
 * in the SharedPreferences "com.yb.config".
 */
@Keep
public class InitManager {
    public static String NETWORK = "";
    public static String PROJECT_NAME = "";
    public static String PLATFORM = "";
    public static String um_app_channel = "";
    public static String um_app_key = "";
    public static String um_message_secret = "";
    public static String mi_app_id = "";
    public static String mi_app_key = "";
    public static String REYUN_KEY = "";
    public static String TT_TRACK_APP_KEY = "";
    public static String APP_SECRET = "";
    public static String TOPON_APP_KEY = "";
    public static boolean AQY_ENABLE = false;
    public static String AQY_APPID = "";
    public static String AQY_CHANNELID = "";
    public static String AQY_OAID = "";
    public static boolean CUSTOM_DEEP_ACTIVE = false;
    public static boolean IS_NEED_GB_ANALYSIS = false;
    public static boolean PUSH_ENABLE = false;
    public static boolean HAS_SPLASH_AD = false;
    public static boolean HAS_FIRST_SPLASH_AD = false;
    public static String FIRST_SPLASH_NET_WORK = "";
    public static boolean HAS_UNLOCK_SPLASH_AD = false;
    public static boolean HAS_FILTER_PERMISSION = false;
    public static float T_BANNER_WIDTH = 1;
    public static float T_BANNER_HEIGHT = 1;
    //美元兑人民币
    public static double DOLLER_TO_RMB = 7;
    // Lifetime-high eCPM (RMB) from which a user counts as deep, and as VIP.
    public static double DEEP_USER_ECPM = 100;
    /**
     * With Double.MAX_VALUE as the bar, isVIPUser is false for every real eCPM until a game sets a
     * lower one.
     */
    public static double VIP_USER_ECPM = Double.MAX_VALUE;
    // Cities where SAFE_CITY is false.
    public static String[] RESTRICTED_CITIES = {};

    public static InitListener initListener;
    public static boolean SAFE_CITY = false;

    private static final String LAUNCH_COUNT = "launch_count";
    private static final String LIFE_HIGH_ECPM = "life_high_ecpm";

    private static SharedPreferences prefs() {
        return SDKBridge.getApplication().getSharedPreferences("com.yb.config", Context.MODE_PRIVATE);
    }

    public static void launcher() {
        // Counts from 0, so after the first launcher call the count is 1 and isFirstBlood is still
        // true.
        prefs().edit().putInt(LAUNCH_COUNT, prefs().getInt(LAUNCH_COUNT, 0) + 1).apply();
    }

    public static boolean isFirstBlood() {
        // True for counts 0 and 1: before launcher has run, and during the first launch.
        return prefs().getInt(LAUNCH_COUNT, 0) <= 1;
    }

    public static void refreshLifeHighEcpm(double ecpm) {
        if (ecpm > getLifeHighEcpm()) {
            // Stored as the double's raw bits in a long, because SharedPreferences has no double
            // type; getLifeHighEcpm turns them back exactly.
            prefs().edit().putLong(LIFE_HIGH_ECPM, Double.doubleToLongBits(ecpm)).apply();
        }
    }

    public static double getLifeHighEcpm() {
        // The default long 0 is the bit pattern of 0.0, so a user with no record reads as an eCPM
        // of 0.
        return Double.longBitsToDouble(prefs().getLong(LIFE_HIGH_ECPM, 0));
    }

    public static boolean isDeepUser() {
        // With the default bar of 100, a stored high of 99.5 is not deep and 100 is.
        return getLifeHighEcpm() >= DEEP_USER_ECPM;
    }

    public static boolean isVIPUser() {
        return getLifeHighEcpm() >= VIP_USER_ECPM;
    }
}
