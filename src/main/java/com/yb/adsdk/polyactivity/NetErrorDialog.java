/*
 * Checks every GAP milliseconds whether the unity player activity has a network connection. When
 * it does not, a full-screen layout with a settings button and a cancel button is laid over that
 * activity. The timer restarts itself from onFinish, so once started the loop keeps running for
 * the life of the process. The overlay is cached in static fields and inflated again only when the
 * target activity changes. NetDialogController is set inactive while the overlay is popped and
 * active again after cancel.
 */
package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.yb.adsdk.R;
import com.yb.adsdk.polybridge.SDKBridge;

import ybad.NetDialogController;
import ybad.NetworkChecker;

@Keep
public class NetErrorDialog {

    /**
     * Used as both the total and the tick interval, so each cycle is one 20-second wait followed
     * by one check.
     */
    private static int GAP = 20000;

    public static void crazyPopStart() {
        new CountDownTimer(GAP, GAP) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("Test", "触发检测");
                // When no unity player activity is set, the check is skipped but the next cycle is
                // still scheduled.
                if (SDKBridge.getUnityPlayerActivity() != null) {
                    if (!NetworkChecker.isNetworkAvailable(SDKBridge.getUnityPlayerActivity())) {
                        popDialog(SDKBridge.getUnityPlayerActivity());
                    }
                }
                // Each call to crazyPopStart starts its own chain, so calling it twice would
                // double the checks.
                crazyPopStart();
            }
        }.start();
    }

    /**
     * Inflated into each new activity passed. Later calls for the same activity only toggle
     * visibility.
     */
    private static View view;
    /**
     * The root of the inflated layout. view is the inner child whose visibility is toggled.
     */
    private static View dialogContainer;

    public static void popDialog(Activity activity) {
        // Marked inactive on every pop, including when the overlay is already showing.
        NetDialogController.getInstance().setActive(false);
        Log.e("PolyManager", "popDialog");
        // The container is inflated through the activity's own inflater, so its context is that
        // activity. A mismatch therefore means a new activity, and the layout is added to it
        // again, while a repeat offline check on the same activity only shows the overlay again.
        if (dialogContainer == null || dialogContainer.getContext() != activity) {
            Log.e("PolyManager", "init popDialog");
            dialogContainer = activity.getLayoutInflater().inflate(R.layout.hf_activity_netdialog, null);
            view = dialogContainer.findViewById(R.id.hf_activity_net_dialog);
            activity.addContentView(dialogContainer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            Button button_confirm = dialogContainer.findViewById(R.id.button_confirm);
            Button button_cancel = dialogContainer.findViewById(R.id.button_cancel);
            button_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system settings screen and leaves the overlay visible.
                    activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                }
            });

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the inner view is hidden, and the container stays attached so the next
                    // pop can show it again.
                    view.setVisibility(View.INVISIBLE);
                    NetDialogController.getInstance().setActive(true);
                }
            });
        } else {
            Log.e("PolyManager", "show popDialog");
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
        }

    }
}
