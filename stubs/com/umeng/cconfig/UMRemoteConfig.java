// Stand-in for the UMeng remote config service: SERVER holds what was published. Setting a
// listener fetches it (answering on the main looper, and only when there is content);
// activeFetchConfig makes the fetched values the active ones.
package com.umeng.cconfig;

import android.os.Handler;
import android.os.Looper;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {
    public static final Map<String, String> SERVER = new HashMap<>();
    private static final UMRemoteConfig instance = new UMRemoteConfig();
    private static final Map<String, String> fetched = new HashMap<>();
    private static final Map<String, String> active = new HashMap<>();
    private static RemoteConfigSettings settings = new RemoteConfigSettings.Builder().build();
    private static OnConfigStatusChangedListener listener;

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        UMRemoteConfig.settings = settings;
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        UMRemoteConfig.listener = listener;
        if (SERVER.isEmpty()) {
            return;
        }
        Map<String, String> content = new HashMap<>(SERVER);
        new Handler(Looper.getMainLooper()).post(() -> {
            fetched.putAll(content);
            if (settings.autoUpdateModeEnabled) {
                active.putAll(fetched);
            }
            listener.onFetchComplete();
        });
    }

    public void activeFetchConfig() {
        active.putAll(fetched);
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    public String getConfigValue(String key) {
        return active.get(key);
    }
}
