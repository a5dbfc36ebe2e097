/*
 * Sets up analytics, push, the platform ad SDKs and the remote-config pull for the app. This
 * happens either in one call from the Application through normalInit, or in steps driven by
 * ExcuteInitActivity through the listener built by genInitListener. startInitActivity stores the
 * launch activity in SDKBridge and checks a location value on a background thread. It then opens
 * ExcuteInitActivity for a result with request code 0. All state is shared through static fields
 * on InitManager, RemoteConfig and SDKBridge, and isInit guards only normalInit.
 */
package com.yb.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;

import com.iqiyi.qilin.trans.QiLinTrans;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PrivacyEnter;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.push.UMPushConfig;

import ybad.ActivityHelper;
import ybad.SafeCityLocator;

@Keep
public class InitUtils {
    /**
     * Only normalInit sets this, so the listener path through genInitListener never marks the app
     * as initialised.
     */
    public static boolean isInit;

    //普通初始化
    public static synchronized void normalInit(Application application) {
        // isInit is set only after both steps below return, so if one of them throws, a later call
        // runs both again.
        if(isInit ) {
            Log.i("InitUtils", "twice init!!!");
            return;
        }
        // Analytics comes first because initAnalytics also starts the platform SDKs and the
        // remote-config pull, and initAdProp then registers ad properties for InitManager.NETWORK.
        initAnalytics(application);
        initAdProp(application);
        isInit = true;
    }

    //activity初始化
    public static void needActivityInit(Activity activity) {
        SDKBridge.setActivity(activity);
        SDKBridge.setUnitPlayerActivity(activity);
        ActivityHelper.setup(activity);
        PrivacyEnter.init(activity);
        AdTimerManager.start();
    }


    public static void startInitActivity(Activity launchActivity, String action) {
        LogUtil.d("startInitActivity");
        // This check only shows a toast and never stops startup. For example, with both splash
        // flags true and FIRST_SPLASH_NET_WORK equal to "oppo", the toast appears and init still
        // continues.
        if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.HAS_SPLASH_AD && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name()) &&
                !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.qq.name())) {
            LogUtil.exShowToast(launchActivity, "首次开屏广告平台配置错误");
        }

        // Set before ExcuteInitActivity starts, because its waterfall and preload steps read
        // SDKBridge.getActivity(). The safe-city thread below reads it too.
        SDKBridge.setActivity(launchActivity);
        //安全城市
        new Thread(() -> {
            // SafeCityLocator.check runs off the UI thread. ActivityHelper.setup is posted back to
            // the UI thread through the launch activity and gets whatever unity player activity
            // SDKBridge holds at that moment.
            InitManager.SAFE_CITY = SafeCityLocator.check(launchActivity);
            LogUtil.d("安全城市:" + InitManager.SAFE_CITY);
            SDKBridge.getActivity().runOnUiThread(() -> ActivityHelper.setup(SDKBridge.getUnityPlayerActivity()));
        }).start();

        Intent intent = new Intent(launchActivity, ExcuteInitActivity.class);
        intent.putExtra("name", action);
        // ExcuteInitActivity reports 0 by default and 1 when the permission step was force-quit or
        // an unexpected result arrived. Passing 0 to overridePendingTransition removes both
        // animations.
        launchActivity.startActivityForResult(intent, 0);
        launchActivity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the given activity class with no transition, and leaves the calling activity running.
     */
    public static void onActivityResult(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        activity.overridePendingTransition(0, 0);
    }

    public static synchronized void initAdProp(Context context) {
        SDKBridge.initPolyAdProp(InitManager.NETWORK);
        SDKBridge.regesiter();
    }

    /**
     * Every call pulls remote config again, and the WJ switch below can only turn WJ ads off,
     * never back on.
     */
    public static synchronized void initAnalytics(Application application) {
        SDKBridge.setPushConfig(new UMPushConfig().setXiaomiPushConfig(InitManager.mi_app_id, InitManager.mi_app_key));
        SDKBridge.initAnalysisManager(application, InitManager.PROJECT_NAME, InitManager.um_app_channel, InitManager.PLATFORM);

        //个性化激活
        if (!InitManager.CUSTOM_DEEP_ACTIVE || InitManager.isDeepUser()) {
            SDKBridge.initUMAnalysis(InitManager.um_app_key, InitManager.um_message_secret);
            SDKBridge.initReyunAnalysis(application, InitManager.REYUN_KEY);
            //爱奇艺激活
            if(InitManager.AQY_ENABLE){
                QiLinTrans.init(application, InitManager.AQY_APPID, InitManager.AQY_CHANNELID, InitManager.AQY_OAID);
                QiLinTrans.uploadTrans("register");
                QiLinTrans.uploadTrans("purchase");
                LogUtil.d("爱奇艺激活成功");
            }
        }

        //头条激活
        SDKBridge.initTTAnalysis(InitManager.TT_TRACK_APP_KEY);
        if (InitManager.IS_NEED_GB_ANALYSIS) {
            SDKBridge.initGBAnalysis();
        }

        if(InitManager.PUSH_ENABLE){
            //消息推送
            SDKBridge.initUMPush();
        }

        SDKBridge.initPolySDK(application.getApplicationContext(), InitManager.PROJECT_NAME, InitManager.um_app_channel);

        //平台SDK初始化
        if(InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())){
            SDKBridge.initOppoPlatform(InitManager.APP_SECRET);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.topon.name())) {
            // NAK is read before RemoteConfig.initConfig runs below, so these platform inits get
            // the value RemoteConfig held before this pull.
            SDKBridge.initTopon(RemoteConfig.NAK, InitManager.TOPON_APP_KEY);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.mobrain.name())) {
            SDKBridge.initMobrain(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            SDKBridge.initOppo(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.two.name())) {
            SDKBridge.init233(RemoteConfig.NAK);
        }

        //拉取remote config
        RemoteConfig.initConfig();
        LogUtil.d("多次执行");
        // This is repeated in OnLoadedRemoteConfig because the remote switch may only be known
        // once the fetch lands.
        if (!RemoteConfig.WJ_ENABLE || InitManager.isVIPUser()) {
            WJADSBridge.setEnable(false);
            LogUtil.d("关了");
        }
    }

    /**
     * Once this listener is stored as InitManager.initListener, ExcuteInitActivity calls
     * OnInitAnalytics from delayInit, OnLoadedRemoteConfig on fetch or timeout, and OnInitEnd from
     * finishInit.
     */
    public static InitListener genInitListener(Application application) {
        return new InitListener() {
            @Override
            public void OnInitAnalytics() {
                initAnalytics(application);
            }

            @Override
            public void OnLoadedRemoteConfig() {
                // Ad properties are registered only here, after remote config has loaded or the
                // 5-second wait has run out.
                initAdProp(application);
                LogUtil.d("首次开关:" + RemoteConfig.WJ_ENABLE);
                if (!RemoteConfig.WJ_ENABLE || InitManager.isVIPUser()) {
                    WJADSBridge.setEnable(false);
                    LogUtil.d("关了");
                }
            }

            @Override
            public void OnInitEnd() {
                LogUtil.d("MainApplication:" + RemoteConfig.dumpParam());
                LogUtil.d("===================MainApplication:Init Complete===================");
            }
        };
    }
}
