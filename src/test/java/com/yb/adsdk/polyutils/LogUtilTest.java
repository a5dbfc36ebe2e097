/*
 * Checks LogUtil's two switches. "release" turns logging off and "beta" or "debug" turn it on, so
 * the single GBLog entry is "shown". showToast obeys setToastEnable, while exShowToast shows even
 * when toasts are off.
 */
package com.yb.adsdk.polyutils;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {
    @Test
    public void debugOrBetaTurnsTheLogOnAndOnlyShowToastObeysItsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        LogUtil.setLogEnable("release");
        LogUtil.d("hidden");
        LogUtil.setLogEnable("beta");
        assertTrue(LogUtil.isLogEnable());
        LogUtil.setLogEnable("debug");
        LogUtil.d("shown");
        assertEquals(1, ShadowLog.getLogsForTag("GBLog").size());

        LogUtil.setToastEnable(false);
        LogUtil.showToast(app, "quiet");
        LogUtil.exShowToast(app, "always");
        assertFalse(ShadowToast.showedToast("quiet"));
        assertTrue(ShadowToast.showedToast("always"));
        LogUtil.setToastEnable(true);
        LogUtil.showToast(app, "loud");
        assertTrue(ShadowToast.showedToast("loud"));
    }
}
