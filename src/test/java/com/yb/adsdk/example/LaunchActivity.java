/*
 * Hands the launch to InitUtils.startInitActivity. When an activity returns, result code 1
 * finishes this one, which LaunchFlowTest's quit test relies on; any other code passes to
 * InitUtils.onActivityResult with GameActivity. The request code is ignored.
 */
package com.yb.adsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yb.adsdk.core.InitUtils;

/**
 * The game's launch activity: the SDK's launch flow, then the game.
 */
public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitUtils.startInitActivity(this, "launch");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
            return;
        }
        InitUtils.onActivityResult(this, GameActivity.class);
    }
}
