/*
 * Holds the process-wide state the SDK shares in static fields and passes it to outside analytics,
 * push and ad services. initAnalysisManager stores the application and channel that most of the
 * init methods later read, so it must run before them. initPolyAdProp records the network and one
 * AdUnitProp per ad type from the RemoteConfig keys, and regesiter builds the network's agents
 * from those props. initWaterFall and preloadAd then drive every registered agent, and the splash
 * helpers test RemoteConfig.SK and open SplashAdActivity.
 */
package com.yb.adsdk.polybridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.anythink.core.api.ATSDK;
import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.heytap.msp.mobad.api.MobAdManager;
import com.meta.android.mpg.cm.MetaAdApi;
import com.nearme.game.sdk.GameCenterSDK;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.push.UMPushConfig;
import com.yb.adsdk.topon.BannerAdAgent;
import com.yb.adsdk.topon.InterVideoAdAgent;

import org.android.agoo.xiaomi.MiPushRegistar;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import ybad.EventReporter;
import ybad.SplashAdLauncher;

/**
 * Joins the SDK to the game: the activities, the outside services and the ad agents.
 */
@Keep
public class SDKBridge {
    /**
     * The activity the game sets; it is kept apart from unityPlayerActivity, which
     * AdAgent.getUnityActivity hands to the agents.
     */
    private static Activity activity;
    private static Activity unityPlayerActivity;
    private static Application application;
    private static String channel;
    private static UMPushConfig pushConfig;
    private static String adNetwork;
    /**
     * EnumMap iterates keys in AdType declaration order, so initWaterFall and preloadAd visit
     * agents in that order, not in registration order.
     */
    private static final Map<EnumUtil.AdType, AdUnitProp> adProps = new EnumMap<>(EnumUtil.AdType.class);
    private static final Map<EnumUtil.AdType, AdAgent> adAgents = new EnumMap<>(EnumUtil.AdType.class);

    public static void setActivity(Activity activity) {
        SDKBridge.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setUnitPlayerActivity(Activity activity) {
        unityPlayerActivity = activity;
    }

    public static Activity getUnityPlayerActivity() {
        return unityPlayerActivity;
    }

    public static Application getApplication() {
        return application;
    }

    public static void initAnalysisManager(Application app, String project, String channel, String platform) {
        // The init methods that hand application or channel to a service read these two fields,
        // which stay null until this runs.
        application = app;
        SDKBridge.channel = channel;
        LogUtil.d("initAnalysisManager:" + project + "|" + channel + "|" + platform);
        RemoteConfig.init();
    }

    public static void setPushConfig(UMPushConfig config) {
        pushConfig = config;
    }

    public static void initUMPush() {
        // setPushConfig must run first, because the Xiaomi id and key are read from pushConfig;
        // they go to the Xiaomi channel before the general push registration.
        MiPushRegistar.register(application, pushConfig.xiaomiId, pushConfig.xiaomiKey);
        PushAgent.getInstance(application).register();
    }

    public static void pushAgent_onAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    public static void initUMAnalysis(String key, String secret) {
        UMConfigure.init(application, key, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
    }

    public static void initReyunAnalysis(Application app, String key) {
        // Uses the app passed in rather than the stored application, but the channel still comes
        // from initAnalysisManager.
        Tracking.initWithKeyAndChannelId(app, key, channel);
    }

    public static void initTTAnalysis(String key) {
        AppLog.init(application, key, channel);
    }

    public static void initOppoPlatform(String secret) {
        GameCenterSDK.init(secret, application);
    }

    public static void initTopon(String appId, String appKey) {
        ATSDK.init(application, appId, appKey);
    }

    public static void initMobrain(String appId) {
        TTMediationAdSdk.initialize(application, appId);
    }

    public static void initOppo(String appId) {
        MobAdManager.init(application, appId);
    }

    public static void init233(String appId) {
        MetaAdApi.init(application, appId);
    }

    public static void initPolySDK(Context context, String project, String channel) {
        EventReporter.init(context, project, channel);
    }

    public static void initGBAnalysis() {
        EventReporter.setEnable(true);
    }

    public static void initPolyAdProp(String network) {
        adNetwork = network;
        // Each prop keeps the key RemoteConfig holds at this moment. A key changed later reaches
        // the agents only after this runs again and regesiter hands over the new props.
        adProps.put(EnumUtil.AdType.Banner, new AdUnitProp(RemoteConfig.BK));
        adProps.put(EnumUtil.AdType.InterVideo, new AdUnitProp(RemoteConfig.IVK));
        adProps.put(EnumUtil.AdType.RewardVideo, new AdUnitProp(RemoteConfig.RVK));
        adProps.put(EnumUtil.AdType.Splash, new AdUnitProp(RemoteConfig.SK));
        adProps.put(EnumUtil.AdType.Native, new AdUnitProp(RemoteConfig.NK));
        adProps.put(EnumUtil.AdType.InterImage, new AdUnitProp(RemoteConfig.IMK));
    }

    /**
     * Creates the agents of the network once; a repeat hands them the current ad units.
     */
    public static void regesiter() {
        // Only the topon network has agents here; any other network name, or a null one before
        // initPolyAdProp, registers nothing.
        if (EnumUtil.NetWork.topon.name().equals(adNetwork)) {
            regesiter(EnumUtil.AdType.Banner, BannerAdAgent::new);
            regesiter(EnumUtil.AdType.InterVideo, InterVideoAdAgent::new);
        }
    }

    private static void regesiter(EnumUtil.AdType type, Supplier<AdAgent> creator) {
        // computeIfAbsent keeps an existing agent, so creator runs once per type and a repeat call
        // replaces only the agent's context and unit.
        AdAgent agent = adAgents.computeIfAbsent(type, t -> creator.get());
        agent.mContext = application;
        // If initPolyAdProp has not run, adProps has no entry for the type and the agent gets a
        // null prop.
        agent.mAdUnitProp = adProps.get(type);
    }

    public static AdAgent getAdAgent(EnumUtil.AdType type) {
        // Null for a type with no registered agent, such as Splash, which regesiter never creates
        // for topon.
        return adAgents.get(type);
    }

    public static void initWaterFall(Activity activity) {
        for (AdAgent agent : adAgents.values()) {
            // Only agents already registered are initialized, so regesiter must come first.
            agent.init(activity);
        }
    }

    public static void preloadAd(Activity activity) {
        for (AdAgent agent : adAgents.values()) {
            // Loads start for every registered agent in one pass, in AdType order.
            agent.loadAd();
        }
    }

    public static void delayLoadBanner(AdAgent agent, int seconds) {
        // AdTimerManager turns the seconds into milliseconds, for example 30 into 30000, and drops
        // any load still pending for the same agent.
        AdTimerManager.delayLoadBanner(agent, seconds);
    }

    public static boolean isNeedShowSplash() {
        // True when the splash key is non-null and non-empty. This is the same test
        // SplashAdActivity applies, so false here matches an activity that would finish at once.
        return !TextUtils.isEmpty(RemoteConfig.SK);
    }

    public static void openSplashActivity(Activity activity) {
        // Started without a result, so the caller is not told when the splash ends.
        SplashAdLauncher.start(activity, false);
    }
}
