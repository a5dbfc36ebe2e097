/*
 * Builds a single interstitial button as the content view, registers the activity with
 * InitUtils.needActivityInit, and then loads and at once shows the banner agent. A tap shows the
 * interstitial only if it is ready; otherwise the tap starts a load, so after a fresh start the
 * first tap may show nothing and a later tap shows the ad.
 */
package com.yb.adsdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.EnumUtil;

/**
 * The game's activity (the Unity player's place): a banner, and an interstitial on a button.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button interstitialButton = new Button(this);
        interstitialButton.setText("插屏");
        interstitialButton.setOnClickListener(v -> showInterstitial());
        setContentView(interstitialButton);
        InitUtils.needActivityInit(this);
        AdAgent banner = SDKBridge.getAdAgent(EnumUtil.AdType.Banner);
        banner.loadAd();
        banner.showAd();
    }

    private void showInterstitial() {
        AdAgent interstitial = SDKBridge.getAdAgent(EnumUtil.AdType.InterVideo);
        if (interstitial.isReady()) {
            interstitial.showAd();
        } else {
            interstitial.loadAd();
        }
    }
}
