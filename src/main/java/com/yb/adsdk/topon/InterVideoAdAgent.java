/*
 * Adapts an AnyThink ATInterstitial to AdAgent. init creates the interstitial for the configured
 * ad key and maps each listener callback to an AdStatus change. loadAd, isReady and showAd
 * delegate to it, so init must run first. Closing an ad also feeds a scaled eCPM into
 * InitManager.refreshLifeHighEcpm.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

public class InterVideoAdAgent extends AdAgent {


    ATInterstitial interstitial;

    @Override
    public void init(Activity activity) {
        interstitial = new ATInterstitial(mContext, mAdUnitProp.adKey);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                logDebug(TAG, "onInterstitialAdLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                logDebug(TAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
                setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdClicked:\n" + entity.toString());
                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdShow:\n" + entity.toString());
                setAdStatusChange(AdStatus.onShowAd);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdClose:\n" + entity.toString());
                setAdStatusChange(AdStatus.onCloseAd);
                // The value passed is getEcpm()×DOLLER_TO_RMB×1.5; for example, an eCPM of 2.0
                // with a factor of 7.0 gives 21.0. The same product is computed again for the log
                // line.
                InitManager.refreshLifeHighEcpm(entity.getEcpm()*InitManager.DOLLER_TO_RMB*1.5);
                LogUtil.d("ECPM:"+entity.getEcpm()*InitManager.DOLLER_TO_RMB*1.5);

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                logDebug(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());
                // Video end, not close, marks the show as complete; video start changes no status.
                setAdStatusChange(AdStatus.onShowComplete);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                logDebug(TAG, "onInterstitialAdVideoError:\n" + adError.printStackTrace());
                setAdStatusChange(AdStatus.onShowAdError,adError.printStackTrace());
            }
        });
    }

    @Override
    public boolean isReady() {
        return interstitial.isAdReady();
    }

    @Override
    public void loadAd() {
        // Returns while AdAgent reports a load in progress, so onLoadAdStart is not raised twice.
        // The status is set before load() so that it comes before the load callbacks.
        if(isLoading()){
            return;
        }
        setAdStatusChange(AdStatus.onLoadAdStart);
        interstitial.load();
    }

    @Override
    public void showAd() {
        // Shown on the Unity player activity, although the ad object was built with mContext.
        interstitial.show(SDKBridge.getUnityPlayerActivity());
    }

    /**
     * Uses AdAgent's TAG and stays silent unless LogUtil logging is on.
     */
    private void logDebug(String tag, String msg) {
        if (LogUtil.isLogEnable())
            Log.d(tag, msg);
    }
}
