/*
 * Tracks the set of started activities with a single lifecycle callback and forwards each start
 * and each stop to UnclockSplashManager. A stop reports true once no activity is left started.
 */
package ybad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yb.adsdk.polysdk.UnclockSplashManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's activity-lifecycle hook: it tells UnclockSplashManager when the app goes to the
 * background and comes back.
 */
public class ActivityHelper {
    private static Application registeredOn;

    public static void setup(Activity activity) {
        // Skipped for a null activity and for an Application that is already registered, so
        // repeated setup calls add no second callback that would double every notification.
        if (activity == null || activity.getApplication() == registeredOn) {
            return;
        }
        registeredOn = activity.getApplication();
        registeredOn.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // A set rather than a counter, so an activity started twice counts once, and removing
            // an activity that was never added leaves the set unchanged.
            private final Set<Activity> started = new HashSet<>();

            @Override
            public void onActivityStarted(Activity activity) {
                // Added before the notification, so the set is never empty while onStart runs.
                started.add(activity);
                UnclockSplashManager.onStart(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started.remove(activity);
                // Removal comes first, so the flag is already true when the last started activity
                // stops.
                UnclockSplashManager.onStop(started.isEmpty());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
