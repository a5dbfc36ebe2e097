/*
 * Thin wrappers over android.util.Log and Toast with two static switches, both off by default.
 * logEnable gates every debug method and toastEnable gates showToast, while both e methods and
 * exShowToast always run.
 */
package com.yb.adsdk.polyutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

@Keep
public class LogUtil {
    private static String TAG = "GBLog";
    private static String TT_TAG = "TTLog";
    private static boolean logEnable = false;
    private static boolean toastEnable = false;
    public static void d(String msg) {
        if(logEnable) {
            Log.d(TAG, msg);
        }
    }
    public static void tt_d(String msg) {
        if(logEnable) {
            Log.d(TT_TAG, msg);
        }
    }
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
    public static void d(String tag, String msg) {
        if(logEnable) {
            Log.d(tag, msg);
        }
    }
    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
    /**
     * Ignores toastEnable, unlike showToast; like any Toast, it needs a thread with a Looper.
     */
    public static void exShowToast(Context context, String text) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();

    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void setLogEnable(boolean openLog) {
        LogUtil.logEnable = openLog;
    }

    public static void setLogEnable(String buildVersionType) {
        // True only for exact "debug" or "beta"; any other string, including "Debug", turns
        // logging off, and a null argument throws NullPointerException.
        LogUtil.logEnable = buildVersionType.equals("debug")||buildVersionType.equals("beta");
    }


    public static boolean isToastEnable() {
        return toastEnable;
    }

    public static void setToastEnable(boolean toastEnable) {
        LogUtil.toastEnable = toastEnable;
    }
    public static void showToast(Context context, String text) {
        if(toastEnable) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
