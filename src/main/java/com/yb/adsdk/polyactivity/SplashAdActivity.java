/*
 * Full-screen host for one splash ad. It loads the RemoteConfig.SK unit into a bare FrameLayout,
 * shows the ad once it is loaded, and finishes on a load error or when the ad is dismissed.
 */
package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Shows the network's splash ad with RemoteConfig.SK and finishes once it is over.
 */
public class SplashAdActivity extends Activity implements ATSplashAdListener {
    private FrameLayout container;
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        // With no splash unit there is nothing to load, so the activity closes at once and its
        // caller sees it end immediately.
        if (TextUtils.isEmpty(RemoteConfig.SK)) {
            LogUtil.d("开屏没有广告位");
            finish();
            return;
        }
        splashAd = new ATSplashAd(this, RemoteConfig.SK, this);
        splashAd.loadAd();
    }

    @Override
    public void onAdLoaded() {
        LogUtil.d("开屏加载完成");
        // The ad renders into the container that onCreate set as the content view.
        splashAd.show(this, container);
    }

    @Override
    public void onNoAdError(AdError adError) {
        LogUtil.d("开屏加载失败:" + adError.printStackTrace());
        finish();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        LogUtil.d("开屏展示:" + entity);
    }

    @Override
    public void onAdDismiss(ATAdInfo entity) {
        LogUtil.d("开屏关闭");
        finish();
    }
}
