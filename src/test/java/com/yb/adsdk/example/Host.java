/*
 * Plays the platform for a stack of Robolectric activity controllers, oldest first and the front
 * activity last. settle idles the main looper and then handles one event, repeating until none is
 * left; an event is an activity started by the front one, an unanswered permission request or a
 * finishing activity. open and closeFinished keep Android's order: the old front is paused, the
 * new one is set up or resumed, and then the old one is stopped. run advances the looper clock in
 * 100 ms steps and settles after each.
 */
package com.yb.adsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the Android system under Robolectric: opens each activity that the app starts, carries
 * results back, answers permission requests as the user would and lets the main looper and its
 * clock run. Prints each step.
 */
public class Host {
    /**
     * When false, each request gets PERMISSION_DENIED; when true, the permissions are granted on
     * the application and the results stay 0, which is PERMISSION_GRANTED.
     */
    public boolean grantPermissions = true;
    private final List<Entry> stack = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the same request, so this list has each one
     * answered once; without it answerPermissions would report work on every pass and settle would
     * never end.
     */
    private final List<Object> answered = new ArrayList<>();

    /**
     * A requestCode of -1 means no result is due; stopped prevents a second pause or stop and
     * tells resumeTop to restart first.
     */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode;
        boolean stopped;
    }

    /**
     * The first activity has no caller, so its finish delivers no result; this returns null if
     * that activity already finished during settle.
     */
    public <T extends Activity> T start(Class<T> type) {
        open(new Intent(RuntimeEnvironment.getApplication(), type), null, -1);
        settle();
        return find(type);
    }

    public <T extends Activity> T find(Class<T> type) {
        for (Entry entry : stack) {
            if (type.isInstance(entry.controller.get())) {
                return type.cast(entry.controller.get());
            }
        }
        return null;
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets the clock run for that long. */
    public void run(long millis) throws InterruptedException {
        // Runs whole 100 ms steps, rounding up: run(250) idles 3 steps, or 300 ms. The 2 ms real
        // sleep lets other threads run between steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
            settle();
        }
    }

    public void background() {
        say("the app goes to the background");
        top().controller.pause().stop();
        top().stopped = true;
    }

    public void foreground() {
        say("the app comes back");
        resumeTop();
    }

    /** Runs what is due now and answers each start, permission request and finish. */
    public void settle() {
        // Each helper handles at most one event, so the looper idles again between events; the ||
        // chain tries permissions only when no start is pending.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (openStarted() || answerPermissions() || closeFinished());
    }

    /**
     * Reads only the front activity's started intents; an implicit one, such as a settings action,
     * has no component and is printed, not opened.
     */
    private boolean openStarted() {
        ShadowActivity.IntentForResult started = stack.isEmpty() ? null
                : shadowOf(top().controller.get()).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        if (started.intent.getComponent() == null) {
            say("the system is asked for " + started.intent.getAction());
        } else {
            open(started.intent, top().controller.get(), started.requestCode);
        }
        return true;
    }

    /**
     * An unknown class becomes IllegalStateException. A previous front that background already
     * stopped is neither paused nor stopped again.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller, int requestCode) {
        Entry entry = new Entry();
        try {
            entry.controller = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        say("opens " + intent.getComponent().getShortClassName() + (requestCode >= 0 ? " for result " + requestCode : ""));
        Entry previous = stack.isEmpty() || top().stopped ? null : top();
        if (previous != null) {
            previous.controller.pause();
        }
        entry.caller = caller;
        entry.requestCode = requestCode;
        stack.add(entry);
        entry.controller.setup();
        if (previous != null) {
            previous.controller.stop();
            previous.stopped = true;
        }
    }

    /**
     * Handles the first finishing activity and returns at once, so the loop never runs on after
     * the removal. Removing first keeps find from seeing the finishing activity. A result goes
     * back only if one was requested and the same caller is still on the stack; for example,
     * request 0 finished with result 1 calls onActivityResult(0, 1, data) on that caller.
     */
    private boolean closeFinished() {
        for (Entry entry : stack) {
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = entry == top();
            stack.remove(entry);
            if (!entry.stopped) {
                entry.controller.pause();
            }
            int resultCode = shadowOf(activity).getResultCode();
            say(activity.getClass().getSimpleName() + " finishes with result " + resultCode);
            if (entry.requestCode >= 0 && find(entry.caller.getClass()) == entry.caller) {
                shadowOf(entry.caller).callOnActivityResult(entry.requestCode, resultCode, shadowOf(activity).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                resumeTop();
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
            return true;
        }
        return false;
    }

    private void resumeTop() {
        if (top().stopped) {
            top().controller.restart();
            top().stopped = false;
        }
        top().controller.resume();
    }

    /**
     * Scans every entry, not only the front, and answers one request per call.
     */
    private boolean answerPermissions() {
        for (Entry entry : stack) {
            Activity activity = entry.controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || answered.contains(request)) {
                continue;
            }
            answered.add(request);
            String[] permissions = request.requestedPermissions;
            int[] results = new int[permissions.length];
            if (grantPermissions) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            say("the user " + (grantPermissions ? "allows " : "denies ") + Arrays.toString(permissions));
            activity.onRequestPermissionsResult(request.requestCode, permissions, results);
            return true;
        }
        return false;
    }

    /** How many logs so far begin with that message. */
    public static long logged(String message) {
        // Matches by prefix over the whole test so far: logged("onBannerLoaded") counts every
        // message that starts that way.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(message)).count();
    }

    private static void say(String step) {
        System.out.println("[host] " + step);
    }
}
