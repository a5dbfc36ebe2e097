/*
 * Works by reflection over the named classes. The first restore call snapshots every static field,
 * private and final ones included, and each call then resets the fields from that snapshot.
 */
package com.yb.adsdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts the SDK's static state (and its stand-ins') back as it was before the first test of this
 * Robolectric sandbox ran, since the classes outlive a test.
 */
public class FirstState {
    private static final String[] CLASSES = {"com.yb.adsdk.core.InitUtils",
            "com.yb.adsdk.polyactivity.ExcuteInitActivity", "com.yb.adsdk.polyactivity.NetErrorDialog",
            "com.yb.adsdk.polysdk.InitManager", "com.yb.adsdk.polysdk.RemoteConfig",
            "com.yb.adsdk.polysdk.UnclockSplashManager", "com.yb.adsdk.polysdk.AdTimerManager",
            "com.yb.adsdk.polybridge.SDKBridge", "com.yb.adsdk.polybridge.WJADSBridge",
            "com.yb.adsdk.polyutils.LogUtil", "ybad.EventReporter", "ybad.NetDialogController",
            "com.anythink.core.api.ATSDK", "com.umeng.cconfig.UMRemoteConfig",
            "com.iqiyi.qilin.trans.QiLinTrans", "com.umeng.analytics.MobclickAgent"};
    private static final Map<Field, Object> first = new HashMap<>();

    /** Collections start empty; other fields get their first value back. */
    @SuppressWarnings("rawtypes")
    public static void restore() throws Exception {
        // The snapshot is taken only once, so the values the fields hold at the first call become
        // the baseline for every later call.
        if (first.isEmpty()) {
            for (String name : CLASSES) {
                // Class.forName also initializes each class, so its static initializers have run
                // before the snapshot is taken.
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        first.put(field, field.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : first.entrySet()) {
            Object value = entry.getKey().get(null);
            // Maps and collections are cleared in place rather than replaced, which also covers
            // final ones such as SDKBridge's EnumMaps. The snapshot holds the same instance, so
            // setting it back would not undo its contents.
            if (value instanceof Map) {
                ((Map) value).clear();
            } else if (value instanceof Collection) {
                ((Collection) value).clear();
            } else if (!Modifier.isFinal(entry.getKey().getModifiers())) {
                entry.getKey().set(null, entry.getValue());
            }
        }
    }
}
