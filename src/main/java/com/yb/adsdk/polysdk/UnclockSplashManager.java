/*
 * Decides whether to open a splash screen when the app comes back to the foreground. onStop
 * records whether the stop was a transition while SDKBridge wanted a splash. The next onStart
 * opens the splash only if more than 10000 ms passed since the previous onStart.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;

import androidx.annotation.Keep;

import com.yb.adsdk.polybridge.SDKBridge;

@Keep
public class UnclockSplashManager {
  private static long lastShowTime = 0;
  private static int COOL_DOWN_TIME = 10000;
  private static boolean isNeedShowSplash = false;
  private static boolean ispay = false;

  /**
   * One-shot skip: the next onStart consumes it and resets it.
   */
  public static void IsPay() {
    ispay = true;
  }

  public static void onStart(Activity activity) {
    if (!InitManager.HAS_UNLOCK_SPLASH_AD || ispay) {
      lastShowTime = System.currentTimeMillis();
      ispay = false;
      return;
    }
    if (isNeedShowSplash && SDKBridge.isNeedShowSplash()) {
      if (System.currentTimeMillis() - lastShowTime > COOL_DOWN_TIME) {
        SDKBridge.openSplashActivity(activity);
        lastShowTime = System.currentTimeMillis();
      }
    }
    // Set on every onStart, so the cooldown counts from the last start, not the last splash.
    // Example: starts at 0 and 12000 ms allow a splash, while starts at 0 and 8000 ms do not.
    lastShowTime = System.currentTimeMillis();
    ispay = false;
  }

  public static void onStop(boolean isTransition) {
    if (isTransition && SDKBridge.isNeedShowSplash()) {
      isNeedShowSplash = true;
    } else {
      isNeedShowSplash = false;
    }
  }
}
