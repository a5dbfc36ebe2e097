/*
 * Holds SDK tuning values and ad keys as public static fields that start with built-in defaults
 * and are overwritten from Umeng remote config. init installs settings with automatic update
 * turned off, plus a callback. When a fetch completes, the callback activates the fetched config.
 * On activation, initConfig copies each listed key by reflection into the static field of the same
 * name, then the registered RemoteConfigChangeListener is notified. Callers read the fields
 * directly, so until activation they see the defaults.
 */
package com.yb.adsdk.polysdk;

import android.util.Log;

import androidx.annotation.Keep;

import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.yb.adsdk.listener.RemoteConfigChangeListener;
import com.yb.adsdk.polyutils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ybad.ConfigItem;
import ybad.EventReporter;

@Keep
public class RemoteConfig {
    public static int BANNER_REFRESH_TIME = 60000;
    public static int EX_REWARD_COOL_DOWN = 180000;
    public static int COOL_DOWN = 0;
    public static int COUNT_DOWN = Integer.MAX_VALUE;
    public static int INTERIMAGAE_COUNT_DOWN = Integer.MAX_VALUE;
    public static boolean CRAZY_NETWORK_CHECKER = false;
    public static int INTER_AD_GAP = Integer.MAX_VALUE;
    public static boolean DEBUG_MODE = false;
    public static int LAUNCH_FREE_INTER = 0;
    public static int NOVICE_FREE_INTER = 0;
    public static int DAILY_FREE_INTER = 0;

    public static boolean PAY_MODE = false;
    public static boolean NEED_PERMANENT_PRIVACY = false;

    public static int DESTORY_PERMANENT_PRIVACY_TIME = 0;

    public static boolean WJ_ENABLE = true;


    public static String NAK = "";
    public static String IVK = "";
    public static String RVK = "";
    public static String SK = "";
    public static String BK = "";
    public static String BSK = "";
    public static String NK = "";
    public static String IMK = "";

    /**
     * Each key name must equal a field declared in this class, because initConfig looks the field
     * up by that name. initConfig appends to this list without clearing it, so after a second
     * activation every key appears, and is applied, twice.
     */
    private static List<ConfigItem> configList = new ArrayList<>();

    private static RemoteConfigChangeListener listener;

    /**
     * Returns false for null. When FLAG_NON_EMPTY is set it also rejects "", and when
     * FLAG_NON_ZERO is set it also rejects "0". Example: flag 17 (1|16) rejects null, "" and "0",
     * while flag 1 accepts "0".
     */
    private static boolean checkValue(String paramValue,int flag) {
        if (paramValue == null)
            return false;
        if ((flag & FLAG_NON_EMPTY) != 0) {
            if (paramValue.equals(""))
                return false;
        }
        if ((flag & FLAG_NON_ZERO) != 0) {
            if (paramValue.equals("0"))
                return false;
        }
        return true;
    }

    public final static int FLAG_NON_EMPTY = 1;
    public final static int FLAG_NON_ZERO = 16;

    public static String dumpParam(){
       return "[um_app_channel:"+InitManager.um_app_channel+"][INTER_VIDEO_KEY:"+IVK+"][REWARD_VIDEO_KEY:"+RVK+"][BANNER_KEY:"+BK+"][SPLASH_KEY:"+SK+"]";
    }


    /**
     * Registers settings and callbacks only; nothing here starts a fetch.
     */
    public static void init() {
        Log.i("RemoteConfig","init");
        UMRemoteConfig instance = UMRemoteConfig.getInstance();
        RemoteConfigSettings settings = new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false).build();
        instance.setConfigSettings(settings);
        instance.setOnNewConfigfecthed(
                new OnConfigStatusChangedListener() {
                    @Override
                    public void onFetchComplete() {
                        Log.i("RemoteConfig","onFetchComplete");
                        // With automatic update off, fetched values become active only through
                        // this call.
                        UMRemoteConfig.getInstance().activeFetchConfig();
                    }

                    @Override
                    public void onActiveComplete() {
                        Log.i("RemoteConfig","onActiveComplete");
                        // Fields are updated before the listener is told, so the listener already
                        // reads the new values.
                        initConfig();
                        if(listener!=null)
                        listener.onActiveComplete();
                    }
                });
    }

    public static void initConfig() {
        // The type string ("int", "bool" or "string") selects the setter in the loop below and
        // must match the field's Java type. Every entry uses FLAG_NON_EMPTY alone, so a remote "0"
        // is applied.
        configList.add(new ConfigItem("BANNER_REFRESH_TIME", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("EX_REWARD_COOL_DOWN", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("COOL_DOWN", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("INTER_AD_GAP", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("COUNT_DOWN", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("LAUNCH_FREE_INTER", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("INTERIMAGAE_COUNT_DOWN", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("DAILY_FREE_INTER", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("NOVICE_FREE_INTER", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("DEBUG_MODE", "bool",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("WJ_ENABLE", "bool",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("NEED_PERMANENT_PRIVACY", "bool",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("DESTORY_PERMANENT_PRIVACY_TIME", "int",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("PAY_MODE", "bool",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("NAK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("IVK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("RVK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("SK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("BK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("BSK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("NK", "string",FLAG_NON_EMPTY));
        configList.add(new ConfigItem("IMK", "string",FLAG_NON_EMPTY));

        try {
            for (ConfigItem c : configList) {
                String configValue = UMRemoteConfig.getInstance().getConfigValue(c.key);
                // The field is looked up before the value check, so a key with no matching field
                // throws NoSuchFieldException even when no remote value exists.
                Field declaredField = RemoteConfig.class.getDeclaredField(c.key);
                if (checkValue(configValue,c.flags)) {
                    if (c.type.equals("int")) {
                        // For a static field the object argument is ignored. A value that is not a
                        // plain decimal int, such as "60s", throws NumberFormatException. That
                        // ends the whole loop in the catch, and later keys keep their previous
                        // values.
                        declaredField.setInt(RemoteConfig.class, Integer.parseInt(configValue));
                    }
                    if (c.type.equals("string")) {
                        declaredField.set(RemoteConfig.class, configValue);
                    }
                    if (c.type.equals("bool")) {
                        // Only exact lowercase "true" or "false" is applied; any other text, such
                        // as "TRUE" or "1", leaves the field unchanged.
                        if (configValue.equals("true")) {
                            declaredField.set(RemoteConfig.class, true);
                        }
                        if (configValue.equals("false")) {
                            declaredField.set(RemoteConfig.class, false);
                        }
                    }
                }
                LogUtil.d(c.key+"|Remote:"+configValue+"|Local:"+declaredField.get(RemoteConfig.class));
            }
        } catch (Exception e) {
            // Any single exception stops the rest of the list; it is reported as a
            // RemoteConfigError event and logged.
            EventReporter.report("RemoteConfigError", e.getMessage());
            Log.e("RemoteConfig","RemoteConfigError:",e);
        }
    }

    /**
     * Replaces any earlier listener; it must be set before an activation to be told about that
     * activation.
     */
    public static void setListener(RemoteConfigChangeListener listener) {
        RemoteConfig.listener = listener;
    }
}
