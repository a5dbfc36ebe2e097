/*
 * Gets to the game with CRAZY_NETWORK_CHECKER on, then removes the network and checks the network
 * dialog in the player activity. The dialog shows after 20 s of clock; confirm asks for the system
 * settings and cancel hides it. It shows again 20 s later, and also over a second GameActivity.
 */
package com.yb.adsdk.polyactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.yb.adsdk.FirstState;
import com.yb.adsdk.R;
import com.yb.adsdk.example.ExampleApplication;
import com.yb.adsdk.example.GameActivity;
import com.yb.adsdk.example.Host;
import com.yb.adsdk.example.LaunchActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ybad.NetDialogController;

@RunWith(RobolectricTestRunner.class)
public class NetErrorDialogTest {
    @Test
    public void withoutNetworkTheDialogPopsOverThePlayerEvery20s() throws Exception {
        FirstState.restore();
        Application app = RuntimeEnvironment.getApplication();
        RemoteConfig.CRAZY_NETWORK_CHECKER = true;
        ExampleApplication.start(app);
        Host host = new Host();
        host.start(LaunchActivity.class);
        host.run(8000);
        GameActivity game = host.find(GameActivity.class);
        // A null active network info is how Robolectric reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.run(20000);
        View dialog = game.findViewById(R.id.hf_activity_net_dialog);
        assertTrue(dialog.isShown());
        // While the dialog is up, the controller reports inactive; cancelling sets it active
        // again.
        assertFalse(NetDialogController.getInstance().isActive());

        game.findViewById(R.id.button_confirm).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        game.findViewById(R.id.button_cancel).performClick();
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        assertTrue(NetDialogController.getInstance().isActive());
        host.run(20000);
        assertTrue(dialog.isShown());
        // A newly started GameActivity becomes the player activity, so the dialog is looked up
        // through SDKBridge rather than in the first game.
        host.start(GameActivity.class);
        host.run(20000);
        assertTrue(SDKBridge.getUnityPlayerActivity().findViewById(R.id.hf_activity_net_dialog).isShown());
    }
}
