/*
 * Robolectric tests of the SDK's launch path through ExampleApplication.start and InitUtils. They
 * cover keys reaching the analytics and ad libraries, agent registration for the topon network,
 * the iQiyi activation rule and the WJ ads switch. Each test begins with FirstState.restore, so
 * static state left by earlier tests does not leak in.
 */
package com.yb.adsdk.core;

import static org.junit.Assert.*;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.bytedance.applog.AppLog;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.yb.adsdk.FirstState;
import com.yb.adsdk.example.ExampleApplication;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.topon.BannerAdAgent;
import com.yb.adsdk.topon.InterVideoAdAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InitUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        FirstState.restore();
    }

    @Test
    public void normalInitHandsKeysOnAndRegistersTheNetworksAgents() {
        // The topon app id asserted below is this remote value, so it is set before the launch.
        RemoteConfig.NAK = "topon-app";
        ExampleApplication.start(app);

        assertEquals("example-um-key", UMConfigure.appKey);
        assertEquals("example-reyun-key", Tracking.appKey);
        assertEquals("example-tt-key", AppLog.appId);
        assertTrue(PushAgent.registered);
        assertEquals("topon-app", ATSDK.appId);
        assertEquals("example-topon-key", ATSDK.appKey);
        // Agents exist only if the launch recorded topon as the network, as SDKBridge.regesiter
        // requires.
        assertTrue(SDKBridge.getAdAgent(EnumUtil.AdType.Banner) instanceof BannerAdAgent);
        assertTrue(SDKBridge.getAdAgent(EnumUtil.AdType.InterVideo) instanceof InterVideoAdAgent);

        // A changed key passed to a second normalInit must not reach UMConfigure; the first key
        // stays and InitUtils logs the repeat.
        InitManager.um_app_key = "other";
        InitUtils.normalInit(app);
        assertEquals("example-um-key", UMConfigure.appKey);
        assertTrue(ShadowLog.getLogsForTag("InitUtils").stream().anyMatch(log -> log.msg.equals("twice init!!!")));
    }

    @Test
    public void iqiyiActivationSkipsNonDeepUsersOnlyWithCustomDeepActive() {
        InitManager.AQY_ENABLE = true;
        InitManager.AQY_APPID = "aqy";
        InitManager.CUSTOM_DEEP_ACTIVE = true;
        // With CUSTOM_DEEP_ACTIVE on and no eCPM recorded, the user is not deep, so nothing is
        // uploaded.
        ExampleApplication.start(app);
        assertTrue(QiLinTrans.uploaded.isEmpty());

        InitManager.CUSTOM_DEEP_ACTIVE = false;
        // initAnalytics is called again directly, so the rule is rechecked without a new launch.
        InitUtils.initAnalytics(app);
        assertEquals(Arrays.asList("register", "purchase"), QiLinTrans.uploaded);

        QiLinTrans.uploaded.clear();
        InitManager.CUSTOM_DEEP_ACTIVE = true;
        // Recording exactly the threshold makes isDeepUser true, because the comparison is >=.
        InitManager.refreshLifeHighEcpm(InitManager.DEEP_USER_ECPM);
        InitUtils.initAnalytics(app);
        assertEquals(Arrays.asList("register", "purchase"), QiLinTrans.uploaded);
    }

    @Test
    public void wjAdsTurnOffWhenDisabledRemotelyOrForVipUsers() throws Exception {
        ExampleApplication.start(app);
        assertTrue(WJADSBridge.isEnable());
        RemoteConfig.WJ_ENABLE = false;
        InitUtils.initAnalytics(app);
        assertFalse(WJADSBridge.isEnable());

        // A second restore inside the test resets the switch and the remote flag before the VIP
        // case.
        FirstState.restore();
        // With a bar of 50, the user becomes VIP once an eCPM of 50 is recorded; until then the
        // switch stays on.
        InitManager.VIP_USER_ECPM = 50;
        ExampleApplication.start(app);
        assertTrue(WJADSBridge.isEnable());
        InitManager.refreshLifeHighEcpm(50);
        InitUtils.initAnalytics(app);
        assertFalse(WJADSBridge.isEnable());
    }
}
