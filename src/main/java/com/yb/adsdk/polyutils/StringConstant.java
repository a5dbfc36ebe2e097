/*
 * Shared string keys and values for the SDK: ad-type names, extra-parameter keys, result strings,
 * a metadata name, network codes and tracking event names. Because callers compare against these
 * exact texts, a changed value must be matched by every reader.
 */
package com.yb.adsdk.polyutils;

import androidx.annotation.Keep;

@Keep
public class StringConstant {
    public static final String SPLASH_KEY = "splashKey";

    /**
     * This value, REWARD_VIDEO and BANNER equal the names of the matching EnumUtil.AdType
     * constants.
     */
    public static final String INTER_VIDEO = "InterVideo";

    public static final String REWARD_VIDEO = "RewardVideo";

    public static final String BANNER = "Banner";

    public static final String AD_EXTRA_VIEW = "adExtraView";

    public static final String AD_EXTRA_WIDTH = "adExtraWidth";

    public static final String AD_EXTRA_HEIGHT = "adExtraHeight";

    public static final String RESULT_SKIP = "skip";

    public static final String RESULT_COMPLETE = "complete";

    /**
     * Results travel as text, so "true" and "false" here are strings, not booleans.
     */
    public static final String RESULT_TRUE = "true";

    public static final String RESULT_FALSE = "false";

    public static final String RESULT_START = "start";

    /**
     * BannerAdAgent reads this through MetaValueUtils. A value of exactly "TOP" places the banner
     * at top centre; anything else leaves it at bottom centre.
     */
    public static final String META_BANNER_GRAVITY = "sdk.banner.gravity";

    public static final String NET_WORK_TT = "TT";

    public static final String NET_WORK_GDT = "GDT";

    public static final String NET_WORK_MTG = "MTG";

    public static final String OTHER_CONFIG = "otherConfig";

    public static final String TRACK_LOAD_AD = "trackLoadAd";

    public static final String TRACK_SHOW_AD = "trackShowAd";

    public static final String TRACK_CLICK_AD = "trackClickAd";

    public static final String TRACK_PAY_START = "trackPayStart";

    public static final String TRACK_PAY_FINISH = "trackPayFinish";

    public static final String TRACK_PAY_SUCCESS = "trackPaySuccess";

    public static final String TRACK_PAY_FAIL = "trackPayFail";

    public static final String TRACK_DOWNLOAD_START = "trackDownloadStart";

    public static final String TRACK_DOWNLOAD_FINISHED = "trackDownloadFinished";

    public static final String TRACK_INSTALLED = "trackInstalled";

    public static final String TRACK_GAME_START_GAME = "trackGameStartGame";

    public static final String TRACK_GAME_START_LEVEL = "trackGameStartLevel";

    public static final String TRACK_GAME_FINISH_LEVEL = "trackGameFinishLevel";

}
