package com.yb.adsdk.polysdk;

import androidx.annotation.Keep;

/**
 * One ad unit of a network: its ad key from the remote config.
 */
@Keep
public class AdUnitProp {
    /**
     * Fixed at creation; a new key needs a new AdUnitProp from initPolyAdProp.
     */
    public final String adKey;

    public AdUnitProp(String adKey) {
        this.adKey = adKey;
    }
}
