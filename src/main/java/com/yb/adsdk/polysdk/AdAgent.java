/*
 * Base class for one ad agent. Subclasses load and show ads, while this class keeps the last
 * status they report and derives isLoading from it. SDKBridge sets mContext and mAdUnitProp before
 * init is called, and getUnityActivity reads the activity that SDKBridge holds.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * One ad type of one network; SDKBridge.regesiter creates it with the app context and its unit.
 */
@Keep
public abstract class AdAgent {
    @Keep
    public enum AdStatus {
        onLoadAdStart,
        onLoadAdFinished,
        onLoadAdError,
        onShowAd,
        onShowAdError,
        onShowComplete,
        onClickAd,
        onCloseAd
    }

    protected final String TAG = getClass().getSimpleName();
    public Context mContext;
    public AdUnitProp mAdUnitProp;
    /**
     * Null until the first setAdStatusChange, so isLoading is false for a new agent.
     */
    private AdStatus adStatus;

    public void setAdStatusChange(AdStatus status) {
        setAdStatusChange(status, "");
    }

    public void setAdStatusChange(AdStatus status, String message) {
        adStatus = status;
        LogUtil.d(TAG, status + " " + message);
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public boolean isLoading() {
        return adStatus == AdStatus.onLoadAdStart;
    }

    public Activity getUnityActivity() {
        return SDKBridge.getUnityPlayerActivity();
    }

    public abstract void init(Activity activity);

    public abstract boolean isReady();

    public abstract void loadAd();

    public abstract void showAd();

    public void closeAd() {
    }

    /**
     * The layout parameters are ignored unless a subclass overrides this; by default it is a plain
     * loadAd.
     */
    public void loadAd(FrameLayout.LayoutParams lp) {
        loadAd();
    }
}
