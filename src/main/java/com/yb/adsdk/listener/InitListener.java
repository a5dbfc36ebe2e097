package com.yb.adsdk.listener;

import androidx.annotation.Keep;

/**
 * The game's hooks into the launch flow; InitUtils.genInitListener gives the usual one.
 */
@Keep
public interface InitListener {
    /**
     * The method names keep their capitals; renaming them breaks every game that implements them.
     */
    void OnInitAnalytics();

    void OnLoadedRemoteConfig();

    void OnInitEnd();
}
