package ybad;

import android.app.Activity;
import android.content.Intent;

import com.yb.adsdk.polyactivity.SplashAdActivity;

public class SplashAdLauncher {
    /**
     * Callers that start with forResult match this code in onActivityResult.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Opens the splash screen; for a result (request code 100) when the caller waits for it.
     */
    public static void start(Activity activity, boolean forResult) {
        Intent intent = new Intent(activity, SplashAdActivity.class);
        if (forResult) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }
}
