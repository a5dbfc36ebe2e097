package com.yb.adsdk.example;

import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.umeng.cconfig.UMRemoteConfig;
import com.yb.adsdk.R;
import com.yb.adsdk.polysdk.InitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: `mvn -q test -Dtest=ExampleRun`. Robolectric stands in for the device and
 * Host for the system; the SDK's logs print as they come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        // The logs of the game's Application so far, then each log as it comes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Logs written during Application.onCreate came before the stream was set, so they are
            // printed here once.
            System.out.println(item.tag + ": " + item.msg);
        }
        // From here on Robolectric prints each log as it is written.
        ShadowLog.stream = System.out;
        // What was published on the remote config server, and what the ad network pays.
        UMRemoteConfig.SERVER.put("NAK", "example-topon-app");
        UMRemoteConfig.SERVER.put("BK", "example-banner");
        UMRemoteConfig.SERVER.put("IVK", "example-inter-video");
        UMRemoteConfig.SERVER.put("SK", "example-splash");
        UMRemoteConfig.SERVER.put("BANNER_REFRESH_TIME", "30000");
        // Same name as the IVK value above, so the interstitial loaded under it reports eCPM 20.
        ATSDK.setEcpm("example-inter-video", 20);

        Host host = new Host();
        host.start(LaunchActivity.class);
        // The launch flow needs seconds of looper time before the game opens; LaunchFlowTest
        // allows 8000 ms.
        host.run(10000);
        GameActivity game = host.find(GameActivity.class);
        System.out.println("[example] game activity open: " + (game != null));
        ViewGroup bannerContainer = game.findViewById(R.id.hf_activity_banner_container);
        System.out.println("[example] banner on screen: " + (bannerContainer != null && bannerContainer.getChildAt(0).isShown()));

        System.out.println("[example] the player taps 插屏");
        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).performClick();
        host.run(1000);
        System.out.println("[example] lifetime-high eCPM (RMB): " + InitManager.getLifeHighEcpm());
    }
}
