/*
 * Runs the startup sequence behind a blank, title-less activity, and only for the first instance
 * in the process. If permissions are already granted and this is not the first run, it goes
 * straight to waterfall, preload and splash. Otherwise it routes through PermissionsActivity, then
 * starts the remote-config fetch with a 5-second cutoff, runs analytics and shows the splash. The
 * fetch callback and the timeout share configLock and configLoaded, so only one of them calls
 * OnLoadedRemoteConfig, reloads ads and finishes. The result returned to the caller is 0 by
 * default and 1 on force-quit or an unexpected result.
 */
package com.yb.adsdk.polyactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.yb.adsdk.listener.RemoteConfigChangeListener;
import com.yb.adsdk.plugin.PermissionsChecker;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;

import ybad.SplashAdLauncher;

public class ExcuteInitActivity extends Activity {

    private PermissionsChecker permissionsChecker;
    /**
     * This is static, so the shorter list set in onCreate when HAS_FILTER_PERMISSION is true stays
     * in place for the rest of the process.
     */
    static String[] requiredPermissions = {Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    private CountDownTimer fetchTimer;
    private SharedPreferences configPrefs;
    /**
     * Static, so every later instance in the process only sets its empty view in onCreate and
     * returns.
     */
    private static boolean firstCreate = true;
    private static long fetchStartTime;
    /**
     * Never reset, so each process handles at most one config fetch completion.
     */
    private static boolean configLoaded;
    private static final Object configLock = new Object();
    private String launchName = "";

    private void requestPermissions() {
        LogUtil.d("startPermissionsActivity");
        PermissionsActivity.startActivityForResult(this, 0, requiredPermissions);
    }

    private void initWaterfallAndPreload() {
        LogUtil.d("initPolyAndWaterFall");
        // Uses SDKBridge.getActivity(), which startInitActivity set to the launch activity, and
        // not this activity.
        SDKBridge.initWaterFall(SDKBridge.getActivity());
        SDKBridge.preloadAd(SDKBridge.getActivity());
    }

    /**
     * This fast path never calls delayInit, so this activity neither starts a config fetch nor
     * calls OnInitAnalytics or OnLoadedRemoteConfig on it.
     */
    private void runInit() {
        LogUtil.d("excuteInit");
        initWaterfallAndPreload();
        if (InitManager.HAS_SPLASH_AD) {
            startSplashAd();
        } else {
            LogUtil.d("开屏不启动");
            finishInit();
        }
    }

    private synchronized void finishInit() {
        InitManager.initListener.OnInitEnd();
        Log.i("MainActivity", "<----------------------初始化完成----------------------->");
        finish();
    }

    private void startConfigFetch() {
        LogUtil.d("fetch start");
        fetchStartTime = System.currentTimeMillis();
        //添加监听
        RemoteConfig.setListener(new RemoteConfigChangeListener() {
            @Override
            public void onActiveComplete() {
                // This block shares the lock with the timer's onFinish, and whichever takes it
                // first wins. For example, config arriving at 3 s runs here and cancels the timer,
                // while config arriving at 7 s finds configLoaded already set by the 5 s timeout
                // and returns.
                synchronized (configLock) {
                    if (configLoaded) {
                        LogUtil.d("onActiveComplete late");
                        return;
                    }
                    LogUtil.showToast(SDKBridge.getActivity(), "远端配置加载完成");
                    LogUtil.d("on active complete");
                    configLoaded = true;
                    InitManager.initListener.OnLoadedRemoteConfig();
                    initWaterfallAndPreload();
                    finishInit();
                    // Cancelling comes after finishInit, and even if the timer still fired,
                    // onFinish would return because configLoaded is already true.
                    fetchTimer.cancel();
                }
            }
        });

        // Runs for 5000 ms in total, and the onTick interval is longer than that, so only onFinish
        // does any work.
        fetchTimer = new CountDownTimer(5000, 10000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                synchronized (configLock) {
                    if (configLoaded) {
                        LogUtil.d("CountDownTimer late");
                        return;
                    }
                    // The same toast text appears here as on a real load, even though this path
                    // means the fetch timed out.
                    LogUtil.showToast(SDKBridge.getActivity(), "远端配置加载完成");
                    configLoaded = true;
                    LogUtil.d("fetch config time out");
                    InitManager.initListener.OnLoadedRemoteConfig();
                    initWaterfallAndPreload();
                    finishInit();
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult:" + requestCode + "|" + resultCode);
        // Request code 0 comes back from PermissionsActivity, where result 1 means the user
        // force-quit, and that 1 is passed on to the caller.
        if (requestCode == 0) {
            if (resultCode == 1) {//强退
                setResult(1);
                finish();
            } else {
                // Any result other than 1 starts the config fetch and analytics first. The splash
                // check here also accepts HAS_FIRST_SPLASH_AD, which runInit does not.
                delayInit();
                if (InitManager.HAS_SPLASH_AD || InitManager.HAS_FIRST_SPLASH_AD) {
                    startSplashAd();
                } else {
                    LogUtil.d("开屏不启动");
                    finish();
                }
            }
        } else if (requestCode == SplashAdLauncher.REQUEST_CODE) {
            Log.d("MainActivity", "Unity初始化准备");
            finishInit();
        } else {
            Log.d("MainActivity", "意外发生了");
            setResult(1);
            finishInit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.setContentView(new View(this));
        if (!firstCreate) {
            return;
        }
        firstCreate = false;
        SDKBridge.pushAgent_onAppStart(this);
        InitManager.launcher();

        permissionsChecker = new PermissionsChecker(this);
        configPrefs = getSharedPreferences("com.yb.config", Context.MODE_PRIVATE);
        //默认返回0
        setResult(0);
        Log.d("MainActivity", "<----------------------启动----------------------->");
        Log.i("MainActivity", "<------------------------初始化开始------------------------->");
        // Every later step calls InitManager.initListener, so startup stops here when it is
        // missing.
        if (InitManager.initListener == null) {
            Log.e("MainActivity", "initListener is null");
            LogUtil.exShowToast(this, "初始化失败");
            finish();
            return;
        }
        if (InitManager.HAS_FILTER_PERMISSION) {
            requiredPermissions = new String[]{Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,};
        }
        // lacksPermissions is checked against requiredPermissions after the optional trim above,
        // and a first run always goes through the permission screen.
        if (!permissionsChecker.lacksPermissions(true, requiredPermissions) && !InitManager.isFirstBlood()) {
            runInit();
        } else {
            requestPermissions();
        }
        // The network checker starts on both paths, but only once per process, since later
        // instances return early.
        if (RemoteConfig.CRAZY_NETWORK_CHECKER) {
            NetErrorDialog.crazyPopStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //拉取远端配置并初始化统计
    public synchronized void delayInit() {
        LogUtil.d("delayInit");
        startConfigFetch();
        InitManager.initListener.OnInitAnalytics();
    }

    /**
     * onActivityResult treats SplashAdLauncher.REQUEST_CODE as the splash returning.
     */
    public void startSplashAd() {
        LogUtil.d("开屏启动:" + SDKBridge.getActivity());
        SplashAdLauncher.start(this, true);
    }
}
