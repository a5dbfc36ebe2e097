package ybad;

/**
 * One remote config key: the RemoteConfig field of that name, its type and its check flags.
 */
public class ConfigItem {
    public final String key;
    public final String type;
    public final int flags;

    public ConfigItem(String key, String type, int flags) {
        this.key = key;
        this.type = type;
        this.flags = flags;
    }
}
