/*
 * Holds the Xiaomi push id and key that SDKBridge.initUMPush reads; the setter returns this for
 * chaining.
 */
package com.yb.adsdk.push;

import androidx.annotation.Keep;

@Keep
public class UMPushConfig {
    public String xiaomiId;
    public String xiaomiKey;

    public UMPushConfig setXiaomiPushConfig(String id, String key) {
        xiaomiId = id;
        xiaomiKey = key;
        return this;
    }
}
