/*
 * One-method callback interface, kept by @Keep through code shrinking.
 */
package com.yb.adsdk.listener;

import androidx.annotation.Keep;

@Keep
public interface RemoteConfigChangeListener {
    void onActiveComplete();
}
