// Stand-in for the TopOn ad SDK's fill info.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
        // This stub's eCPM is whatever ATSDK.setEcpm stored for the placement, unlike TopOn, where
        // the filling ad source supplies it.
        this.ecpm = ATSDK.getEcpm(placementId);
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + "}";
    }
}
