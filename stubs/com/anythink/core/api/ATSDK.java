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
import java.util.function.Consumer;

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

    /** Answers a load of this placement on the main looper: a fill, or the error that says why not. */
    public static void load(String placementId, Runnable onFill, Consumer<AdError> onError) {
        post(() -> {
            if (appId == null) {
                onError.accept(new AdError(AdError.NOT_INIT, "ATSDK.init has not run"));
            } else if (placementId == null || placementId.isEmpty()) {
                onError.accept(new AdError(AdError.NO_PLACEMENT, "placement id is empty"));
            } else {
                onFill.run();
            }
        }, 0);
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
