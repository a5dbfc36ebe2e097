// Stand-in for the TopOn ad SDK's interstitial (an ad service, not rebuilt): a fill is ready until
// shown; showing plays show, video start, video end and close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo fill;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return fill != null;
    }

    public void load() {
        ATSDK.load(placementId, () -> {
            fill = new ATAdInfo(placementId);
            listener.onInterstitialAdLoaded();
        }, error -> listener.onInterstitialAdLoadFail(error));
    }

    /**
     * Never fires onInterstitialAdClicked, unlike TopOn, which reports a tap on the ad.
     */
    public void show(Activity activity) {
        ATAdInfo shown = fill;
        if (shown == null || activity == null) {
            return;
        }
        fill = null;
        ATSDK.post(() -> {
            listener.onInterstitialAdShow(shown);
            listener.onInterstitialAdVideoStart(shown);
            listener.onInterstitialAdVideoEnd(shown);
            listener.onInterstitialAdClose(shown);
        }, 0);
    }
}
