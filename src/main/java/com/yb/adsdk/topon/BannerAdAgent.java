/*
 * Shows a banner from the AnyThink ATBannerView over the Unity player activity. The view is
 * created on the first loadAd and sized from the screen. Its listener turns load, show, click and
 * close events into AdStatus changes and schedules further loads through AdTimerManager or
 * SDKBridge. showAd turns on auto mode and attaches the view to a full-screen overlay container,
 * which is inflated once and added to the activity. After that the view stays attached and is only
 * hidden or shown.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;
import com.yb.adsdk.polyutils.StringConstant;

public class BannerAdAgent extends AdAgent {

    /**
     * Null until initBanner succeeds; isReady and showBanner dereference it, so they need a
     * successful load path first.
     */
    private ATBannerView bannerView;
    private boolean initialized = false;
    /**
     * Set by loadAd(lp). When present, only its gravity is used; width and height stay
     * wrap_content.
     */
    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout bannerContainer;

    @Override
    public void closeAd() {
        LogUtil.d("关闭横幅");
        if (!initialized) {
            return;
        }
        // INVISIBLE keeps the view attached, so the next showBanner only changes visibility
        // instead of adding the view again.
        bannerView.setVisibility(View.INVISIBLE);
        setAdStatusChange(AdStatus.onCloseAd);
        AdTimerManager.delayLoadBanner(this, 5);
    }

    @Override
    public boolean isReady() {
        return bannerView.checkAdStatus().isReady();
    }

    @Override
    public void loadAd() {
        // Two separate checks rather than an else: initBanner can return without initializing when
        // there is no Unity activity. In that case it has already scheduled a retry, and no load
        // starts now.
        if (!initialized) {
            initBanner();
        }
        if (initialized) {
            setAdStatusChange(AdStatus.onLoadAdStart);
            bannerView.loadAd();
        }
    }

    @Override
    public void showAd() {
        AdTimerManager.startAutoBanner();
        showBanner();
    }

    private void showBanner() {

        // Not loaded yet, so loading is retried with delay 5 instead of showing.
        if (!bannerView.checkAdStatus().isReady()) {
            LogUtil.e("横幅没有加载完成");
            AdTimerManager.delayLoadBanner(this, 5);
            return;
        }
        // The container is inflated only while none exists, so repeat calls do not add more
        // overlays.
        if(SDKBridge.getUnityPlayerActivity()!=null&& bannerContainer==null){
            createBannerContainer();
        }
        if (bannerView.getVisibility() == View.INVISIBLE) {
                bannerView.setVisibility(View.VISIBLE);
        }

        // canAttachBanner prevents a second addView, which Android rejects with
        // IllegalStateException for a view that already has a parent.
        if(SDKBridge.getUnityPlayerActivity()!=null&& canAttachBanner()) {
            LogUtil.d("展示横幅");

            FrameLayout bannerContent = bannerContainer.findViewById(R.id.hf_activity_banner_container);

            String bannerGravity = MetaValueUtils.getMetaValue(getUnityActivity(), StringConstant.META_BANNER_GRAVITY);
            // Gravity priority: first the layoutParams from loadAd(lp), then the "TOP" metadata;
            // otherwise the bottom-centre params set in createBannerContainer remain.
            if (layoutParams != null)
                bannerContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, layoutParams.gravity));
            else {
                if ("TOP".equals(bannerGravity))
                    bannerContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
            bannerContent.addView(bannerView);
            // Once the banner is attached, the next load is scheduled with AdTimerManager's
            // default delay.
            AdTimerManager.delayLoadBanner(this);
        }
    }
    // true when the banner view exists, has no parent yet and the container is ready
    private boolean canAttachBanner(){
        return bannerView!=null&&bannerView.getParent()==null&&bannerContainer!=null;
    }
    private void createBannerContainer(){
        // Inflated with a null root, so the overlay's size comes from the MATCH_PARENT params
        // given to addContentView.
        bannerContainer = (FrameLayout) SDKBridge.getUnityPlayerActivity().getLayoutInflater().inflate(R.layout.hf_activity_banner, null);

        FrameLayout.LayoutParams fullParent = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        SDKBridge.getUnityPlayerActivity().addContentView(bannerContainer, fullParent);

        FrameLayout bannerContent = bannerContainer.findViewById(R.id.hf_activity_banner_container);

        String bannerGravity = MetaValueUtils.getMetaValue(SDKBridge.getUnityPlayerActivity(), StringConstant.META_BANNER_GRAVITY);
        // Bottom centre is applied first and is replaced only when the metadata value is exactly
        // "TOP".
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bannerContent.setLayoutParams(lp);
        if ("TOP".equals(bannerGravity)) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            bannerContent.setLayoutParams(lp);
        }
    }

    @Override
    public void init(Activity activity) {

    }
    private void initBanner() {
        AdTimerManager.initOrigin(this);
        if(SDKBridge.getUnityPlayerActivity()==null){
            Log.e("BannerAdActivity", "init failed, unityActivity is null");
            // Retries through SDKBridge with delay 5; initialized stays false, so the next loadAd
            // tries again.
            SDKBridge.delayLoadBanner(this, 5);
            return;
        }
        bannerView = new ATBannerView(getUnityActivity());
        bannerView.setPlacementId(mAdUnitProp.adKey);
        int bannerWidth = getUnityActivity().getResources().getDisplayMetrics().widthPixels;
        if (getUnityActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bannerWidth = Math.round(bannerWidth * InitManager.T_BANNER_WIDTH);
        }
        // Height is width×5/32 in integer arithmetic before scaling. Example: 1080 px gives
        // 5400/32 = 168 (168.75 truncated), then ×T_BANNER_HEIGHT, so 168 when that factor is 1.
        int bannerHeight = Math.round(bannerWidth * 5 /32 * InitManager.T_BANNER_HEIGHT);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        bannerView.setLayoutParams(lp);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i("BannerAdActivity", "onBannerLoaded");
                logBannerEvent("onBannerLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
                // Without auto mode, a loaded banner is kept hidden until showAd; with auto mode,
                // showAd attaches and shows it at once.
                if (!AdTimerManager.isAutoBanner()) {
                    bannerView.setVisibility(View.INVISIBLE);
                } else {
                    showAd();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i("BannerAdActivity", "onBannerFailed：" + adError.printStackTrace());
                logBannerEvent("onBannerFailed：" + adError.printStackTrace());
                // Code "2005" is neither reported nor retried. Every other failure sets
                // onLoadAdError and schedules a reload with delay 10.
                if (!adError.getCode().equals("2005")) {
                    setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
                    SDKBridge.delayLoadBanner(BannerAdAgent.this, 10);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.i("BannerAdActivity", "onBannerClicked:" + entity.toString());
                logBannerEvent("onBannerClicked:" + entity.toString());

                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.i("BannerAdActivity", "onBannerShow:" + entity.toString());
                logBannerEvent("onBannerShow:" + entity.toString());

                setAdStatusChange(AdStatus.onShowAd);
                AdTimerManager.delayLoadBanner(BannerAdAgent.this);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.i("BannerAdActivity", "onBannerClose:" + entity.toString());
                logBannerEvent("onBannerClose");

                // closeAd hides the view and schedules its own reload with delay 5; a second
                // reload with the default delay follows.
                closeAd();
                AdTimerManager.delayLoadBanner(BannerAdAgent.this);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.i("BannerAdActivity", "onBannerAutoRefreshed:" + entity.toString());
                // Counterpart of startAutoBanner in showAd; onBannerLoaded reads this mode to
                // choose between hiding and showing.
                AdTimerManager.stopAutoBanner();
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i("BannerAdActivity", "onBannerAutoRefreshFail");
                setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
            }
        });
        initialized = true;

    }

    private void logBannerEvent(String content) {
        if (LogUtil.isLogEnable())
            Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams lp) {
        layoutParams = lp;
        loadAd();
    }
}
