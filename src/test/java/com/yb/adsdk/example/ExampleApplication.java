/*
 * Fills InitManager's static fields with the example app's SDK settings, installs an init listener
 * that InitUtils builds for this application, and then calls InitUtils.normalInit. onCreate runs
 * it once for the Application, and start is public and static so tests can apply the same settings
 * again to Robolectric's application after FirstState.restore.
 */
package com.yb.adsdk.example;

import android.app.Application;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * The game's Application: its SDK settings, then the SDK start.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        start(this);
    }

    public static void start(Application application) {
        LogUtil.setLogEnable("debug");
        InitManager.NETWORK = "topon";
        InitManager.PROJECT_NAME = "example";
        InitManager.PLATFORM = "android";
        InitManager.um_app_channel = "example-channel";
        InitManager.um_app_key = "example-um-key";
        InitManager.um_message_secret = "example-um-secret";
        InitManager.mi_app_id = "example-mi-id";
        InitManager.mi_app_key = "example-mi-key";
        InitManager.REYUN_KEY = "example-reyun-key";
        InitManager.TT_TRACK_APP_KEY = "example-tt-key";
        InitManager.TOPON_APP_KEY = "example-topon-key";
        InitManager.IS_NEED_GB_ANALYSIS = true;
        InitManager.PUSH_ENABLE = true;
        InitManager.HAS_SPLASH_AD = true;
        InitManager.HAS_UNLOCK_SPLASH_AD = true;
        // LaunchFlowTest sets this listener to null after start and then sees the launch fail with
        // a toast and no ExcuteInitActivity opened, so the launch flow depends on it.
        InitManager.initListener = InitUtils.genInitListener(application);
        InitUtils.normalInit(application);
    }
}
