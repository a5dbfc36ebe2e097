/*
 * Drives the banner and interstitial agents through SDKBridge and GameActivity under Host, and
 * checks their AdStatus, logs and layout. setUp sets the banner and interstitial keys on
 * RemoteConfig before the SDK starts; ATSDK.setEcpm sets what a shown interstitial pays.
 */
package com.yb.adsdk.topon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.yb.adsdk.FirstState;
import com.yb.adsdk.R;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.example.ExampleApplication;
import com.yb.adsdk.example.GameActivity;
import com.yb.adsdk.example.Host;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdAgent.AdStatus;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        FirstState.restore();
        RemoteConfig.BK = "banner";
        RemoteConfig.IVK = "inter";
        ExampleApplication.start(app);
    }

    private BannerAdAgent banner() {
        return (BannerAdAgent) SDKBridge.getAdAgent(EnumUtil.AdType.Banner);
    }

    /**
     * The banner sits at the bottom centre with a height of width*5/32 under integer division; for
     * example, 320 px wide gives 50 px. One refresh period of clock brings one more load. After
     * closeAd, the view turns INVISIBLE and another load follows within 5000 ms.
     */
    @Test
    public void bannerShowsAtTheBottomAndReloadsOnRefreshAndClose() throws Exception {
        GameActivity game = host.start(GameActivity.class);
        FrameLayout container = game.findViewById(R.id.hf_activity_banner_container);
        View bannerView = container.getChildAt(0);
        assertTrue(bannerView.isShown());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(game));
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 5 / 32, bannerView.getLayoutParams().height);
        assertEquals(AdStatus.onShowAd, banner().getAdStatus());

        long loads = Host.logged("onBannerLoaded");
        host.run(RemoteConfig.BANNER_REFRESH_TIME);
        assertEquals(loads + 1, Host.logged("onBannerLoaded"));

        banner().closeAd();
        assertEquals(View.INVISIBLE, bannerView.getVisibility());
        host.run(5000);
        assertEquals(loads + 2, Host.logged("onBannerLoaded"));
    }

    /**
     * Meta-data gravity TOP moves the container up but keeps it horizontally centred.
     */
    @Test
    public void bannerGoesOnTopByMetaData() {
        Bundle metaData = new Bundle();
        metaData.putString("sdk.banner.gravity", "TOP");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        GameActivity game = host.start(GameActivity.class);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(game));
    }

    /**
     * Params given to loadAd before any GameActivity exists still reach the container, and their
     * gravity is used as given, with no centring added.
     */
    @Test
    public void bannerGoesOnTopByLoadParams() {
        banner().loadAd(new FrameLayout.LayoutParams(1, 1, Gravity.TOP));
        assertEquals(Gravity.TOP, gravity(host.start(GameActivity.class)));
    }

    private static int gravity(GameActivity game) {
        View container = game.findViewById(R.id.hf_activity_banner_container);
        return ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity;
    }

    /**
     * Before there is a player, the waterfall init and the preload each log the null-activity
     * failure once within 5 s, for two in all. needActivityInit on any activity starts the banner
     * load, which finishes on settle. Of two back-to-back loads, one fails with 2005 and the
     * status stays finished. With a null app id, the load errors with 2002, and one retry within
     * 10 s logs it again.
     */
    @Test
    public void bannerRetriesUntilThereIsAPlayerAndAfterFailuresOtherThan2005() throws Exception {
        SDKBridge.initWaterFall(null);
        SDKBridge.preloadAd(null);
        host.run(5000);
        assertEquals(2, Host.logged("init failed, unityActivity is null"));
        InitUtils.needActivityInit(Robolectric.setupActivity(Activity.class));
        assertEquals(AdStatus.onLoadAdStart, banner().getAdStatus());
        host.settle();
        assertEquals(AdStatus.onLoadAdFinished, banner().getAdStatus());

        banner().loadAd();
        banner().loadAd();
        host.settle();
        assertEquals(1, Host.logged("onBannerFailed：code:2005"));
        assertEquals(AdStatus.onLoadAdFinished, banner().getAdStatus());

        ATSDK.appId = null;
        banner().loadAd();
        host.settle();
        assertEquals(AdStatus.onLoadAdError, banner().getAdStatus());
        host.run(10000);
        assertEquals(2, Host.logged("onBannerFailed：code:2002"));
    }

    /**
     * Two loads give one loaded ad; after showAd and settle, the ad is closed and not ready. With
     * eCPM 10 and VIP_USER_ECPM 100, the test expects a lifetime high of 105 and a VIP user. A
     * later show at eCPM 1 leaves the high at 105.
     */
    @Test
    public void interstitialShowsOnceLoadedAndRaisesTheLifetimeHighEcpm() throws Exception {
        ATSDK.setEcpm("inter", 10);
        InitManager.VIP_USER_ECPM = 100;
        host.start(GameActivity.class);
        AdAgent interstitial = SDKBridge.getAdAgent(EnumUtil.AdType.InterVideo);
        interstitial.init(null);
        interstitial.loadAd();
        interstitial.loadAd();
        host.settle();
        assertEquals(1, Host.logged("onInterstitialAdLoaded"));
        assertTrue(interstitial.isReady());

        interstitial.showAd();
        host.settle();
        assertFalse(interstitial.isReady());
        assertEquals(AdStatus.onCloseAd, interstitial.getAdStatus());
        assertEquals(105, InitManager.getLifeHighEcpm(), 0.001);
        assertTrue(InitManager.isVIPUser());

        ATSDK.setEcpm("inter", 1);
        interstitial.loadAd();
        host.settle();
        interstitial.showAd();
        host.settle();
        assertEquals(105, InitManager.getLifeHighEcpm(), 0.001);
    }

    /**
     * initAdProp runs again after IVK is emptied, and loading then ends in onLoadAdError.
     */
    @Test
    public void interstitialWithoutKeyFailsToLoad() {
        RemoteConfig.IVK = "";
        InitUtils.initAdProp(app);
        AdAgent interstitial = SDKBridge.getAdAgent(EnumUtil.AdType.InterVideo);
        interstitial.init(null);
        interstitial.loadAd();
        host.settle();
        assertEquals(AdStatus.onLoadAdError, interstitial.getAdStatus());
    }
}
