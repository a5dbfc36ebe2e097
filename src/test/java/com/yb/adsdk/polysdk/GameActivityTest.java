/*
 * Checks GameActivity as the player: it becomes SDKBridge's activity, shows a privacy entry for a
 * while, and opens the splash again when the app comes back after long enough. setUp sets
 * RemoteConfig.SK directly instead of publishing it.
 */
package com.yb.adsdk.polysdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.adsdk.FirstState;
import com.yb.adsdk.example.ExampleApplication;
import com.yb.adsdk.example.GameActivity;
import com.yb.adsdk.example.Host;
import com.yb.adsdk.polyactivity.SplashAdActivity;
import com.yb.adsdk.polybridge.SDKBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        FirstState.restore();
        ExampleApplication.start(app);
        RemoteConfig.SK = "splash";
    }

    @Test
    public void gameActivityBecomesPlayerAndShowsThePrivacyEntryForAWhile() throws Exception {
        // The privacy URL comes from application meta-data. The entry is the last child of the
        // content view, opens the URL as intent data, and is GONE once
        // DESTORY_PERMANENT_PRIVACY_TIME has passed, 3000 ms here.
        RemoteConfig.NEED_PERMANENT_PRIVACY = true;
        RemoteConfig.DESTORY_PERMANENT_PRIVACY_TIME = 3000;
        Bundle metaData = new Bundle();
        metaData.putString("sdk.privacy.url", "https://example.com/privacy");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

        GameActivity game = host.start(GameActivity.class);
        assertSame(game, SDKBridge.getActivity());
        assertSame(game, SDKBridge.getUnityPlayerActivity());
        ViewGroup content = game.findViewById(android.R.id.content);
        TextView privacy = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("隐私政策", privacy.getText().toString());
        privacy.performClick();
        assertEquals("https://example.com/privacy", shadowOf(app).getNextStartedActivity().getDataString());
        host.run(3000);
        assertEquals(View.GONE, privacy.getVisibility());
    }

    /** UnclockSplashManager reads the wall clock, which Robolectric doesn't run: its last start moves back. */
    private void awayFor(long millis) throws Exception {
        host.background();
        host.run(millis);
        // lastShowTime is static, hence get and set on null. awayFor(11000) moves it back 11000
        // ms, so the return looks 11 s after the last start; settle then opens whatever the return
        // starts.
        Field lastShowTime = UnclockSplashManager.class.getDeclaredField("lastShowTime");
        lastShowTime.setAccessible(true);
        lastShowTime.setLong(null, lastShowTime.getLong(null) - millis);
        host.foreground();
        host.settle();
    }

    /**
     * Eleven seconds away opens the splash, which closes within 4000 ms; five seconds away opens
     * none. After IsPay, the next 11 s return opens none and the one after opens the splash again.
     */
    @Test
    public void comingBackAfterTenSecondsOpensTheSplashUnlessPaying() throws Exception {
        host.start(GameActivity.class);
        awayFor(11000);
        assertNotNull(host.find(SplashAdActivity.class));
        host.run(4000);
        assertNull(host.find(SplashAdActivity.class));

        awayFor(5000);
        assertNull(host.find(SplashAdActivity.class));

        UnclockSplashManager.IsPay();
        awayFor(11000);
        assertNull(host.find(SplashAdActivity.class));
        awayFor(11000);
        assertNotNull(host.find(SplashAdActivity.class));
    }

    @Test
    public void withoutUnlockSplashNoneOpens() throws Exception {
        InitManager.HAS_UNLOCK_SPLASH_AD = false;
        host.start(GameActivity.class);
        awayFor(11000);
        assertNull(host.find(SplashAdActivity.class));
    }
}
