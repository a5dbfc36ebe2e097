// Stand-in for the TopOn ad SDK. A load answers on the main looper:
// a fill once init has run and the placement id is set; the eCPM of a fill is the one set here.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    public static String appId;
    public static String appKey;
    private static final Map<String, Double> ecpms = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    /** The eCPM that fills of this placement report; 0 when unset. */
    public static void setEcpm(String placementId, double ecpm) {
        ecpms.put(placementId, ecpm);
    }

    static double getEcpm(String placementId) {
        return ecpms.getOrDefault(placementId, 0d);
    }

    /** Why a load of this placement fails, or null for a fill. */
    public static AdError checkLoad(String placementId) {
        if (appId == null) {
            return new AdError(AdError.NOT_INIT, "ATSDK.init has not run");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new AdError(AdError.NO_PLACEMENT, "placement id is empty");
        }
        return null;
    }

    public static void post(Runnable runnable, long delayMillis) {
        main.postDelayed(runnable, delayMillis);
    }

    /** What a filled banner or splash shows. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(30, 136, 229));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
