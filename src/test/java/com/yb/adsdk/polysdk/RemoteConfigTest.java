/*
 * Each test publishes values on UMRemoteConfig.SERVER, fetches, and checks which of them reach
 * RemoteConfig's static fields. fetch idles the main looper after init so that anything init
 * posted there runs before the checks.
 */
package com.yb.adsdk.polysdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.yb.adsdk.FirstState;
import com.yb.adsdk.polybridge.SDKBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Before
    public void setUp() throws Exception {
        FirstState.restore();
    }

    private static void fetch() {
        RemoteConfig.init();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchedValuesAreAppliedBeforeTheListenerHears() {
        String[] heard = new String[1];
        // The listener reads BK when it is called, so hearing "banner" shows the values were
        // applied before it ran.
        RemoteConfig.setListener(() -> heard[0] = RemoteConfig.BK);
        UMRemoteConfig.SERVER.put("BK", "banner");
        UMRemoteConfig.SERVER.put("BANNER_REFRESH_TIME", "30000");
        UMRemoteConfig.SERVER.put("WJ_ENABLE", "false");
        fetch();
        assertEquals("banner", heard[0]);
        assertEquals(30000, RemoteConfig.BANNER_REFRESH_TIME);
        assertFalse(RemoteConfig.WJ_ENABLE);
        // dumpParam labels BK as BANNER_KEY.
        assertTrue(RemoteConfig.dumpParam().contains("[BANNER_KEY:banner]"));
    }

    /**
     * Empty strings, and "yes" for a boolean, leave 0, "" and false; "true" for DEBUG_MODE is
     * taken.
     */
    @Test
    public void rejectedValuesKeepTheDefaults() {
        UMRemoteConfig.SERVER.put("COOL_DOWN", "");
        UMRemoteConfig.SERVER.put("SK", "");
        UMRemoteConfig.SERVER.put("INTER_AD_GAP", "");
        UMRemoteConfig.SERVER.put("PAY_MODE", "yes");
        UMRemoteConfig.SERVER.put("DEBUG_MODE", "true");
        fetch();
        assertEquals(0, RemoteConfig.COOL_DOWN);
        assertEquals("", RemoteConfig.SK);
        assertFalse(RemoteConfig.PAY_MODE);
        assertTrue(RemoteConfig.DEBUG_MODE);
    }

    /**
     * BANNER_REFRESH_TIME is applied, but SK stays "" after COOL_DOWN "soon" fails, so later keys
     * are skipped. Analytics is started first, and the error shows as the first MobclickAgent
     * event.
     */
    @Test
    public void aBadNumberStopsTheLaterKeysAndIsReported() {
        SDKBridge.initGBAnalysis();
        UMRemoteConfig.SERVER.put("BANNER_REFRESH_TIME", "30000");
        UMRemoteConfig.SERVER.put("COOL_DOWN", "soon");
        UMRemoteConfig.SERVER.put("SK", "splash");
        fetch();
        assertEquals(30000, RemoteConfig.BANNER_REFRESH_TIME);
        assertEquals("", RemoteConfig.SK);
        assertTrue(MobclickAgent.events.get(0).startsWith("RemoteConfigError"));
    }
}
