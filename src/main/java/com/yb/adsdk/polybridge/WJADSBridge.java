package com.yb.adsdk.polybridge;

import androidx.annotation.Keep;

/**
 * The switch of the WJ ads; the SDK only turns it off, the game reads it.
 */
@Keep
public class WJADSBridge {
    /**
     * Starts true, so the ads stay on until setEnable(false) is called.
     */
    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        WJADSBridge.enable = enable;
    }

    public static boolean isEnable() {
        return enable;
    }
}
