// Stand-in for the TopOn ad SDK's splash ad (an ad service, not rebuilt): a fill shows a solid
// placeholder in the container and is dismissed after a 3 s countdown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    private static final long COUNTDOWN_MILLIS = 3000;
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdInfo fill;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(placementId, () -> {
            fill = new ATAdInfo(placementId);
            listener.onAdLoaded();
        }, error -> listener.onNoAdError(error));
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo shown = fill;
        if (shown == null) {
            return;
        }
        fill = null;
        container.addView(ATSDK.placeholder(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(shown);
        ATSDK.post(() -> listener.onAdDismiss(shown), COUNTDOWN_MILLIS);
    }
}
