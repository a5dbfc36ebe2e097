package com.yb.adsdk.polysdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Keep;

/**
 * Delayed banner loads on the main looper; a newer delay for an agent replaces its pending one.
 */
@Keep
public class AdTimerManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean autoBanner = false;
    private static AdAgent originAgent;

    public static void delayLoadBanner(AdAgent agent, int seconds) {
        // Converted to long millis: 3 gives 3000, and a large count cannot overflow int.
        schedule(agent, seconds * 1000L);
    }

    public static void delayLoadBanner(AdAgent agent) {
        // RemoteConfig.BANNER_REFRESH_TIME is taken as milliseconds.
        schedule(agent, RemoteConfig.BANNER_REFRESH_TIME);
    }

    private static void schedule(AdAgent agent, long delayMillis) {
        // The agent is the token, so this drops only that agent's pending load; each agent has at
        // most one.
        handler.removeCallbacksAndMessages(agent);
        handler.postAtTime(agent::loadAd, agent, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void startAutoBanner() {
        autoBanner = true;
    }

    public static void stopAutoBanner() {
        autoBanner = false;
    }

    public static boolean isAutoBanner() {
        return autoBanner;
    }

    /**
     * start reloads this agent; before initOrigin, start does nothing.
     */
    public static void initOrigin(AdAgent agent) {
        originAgent = agent;
    }

    /**
     * The game's activity is ready: the banner loads now instead of at its next retry.
     */
    public static void start() {
        if (originAgent != null) {
            handler.removeCallbacksAndMessages(originAgent);
            originAgent.loadAd();
        }
    }
}
