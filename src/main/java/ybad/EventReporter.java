/*
 * Logs every event and, once setEnable(true) has been called, also sends it to MobclickAgent with
 * project, channel and the detail attached. init must run before enabling, so that the context and
 * both tags are set.
 */
package ybad;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own events: logged, and sent to the analytics service once switched on.
 */
public class EventReporter {
    private static boolean enable = false;
    private static Context context;
    private static String project;
    private static String channel;

    public static void init(Context context, String project, String channel) {
        EventReporter.context = context;
        EventReporter.project = project;
        EventReporter.channel = channel;
    }

    public static void setEnable(boolean enable) {
        EventReporter.enable = enable;
    }

    public static void report(String event, String detail) {
        LogUtil.d("EventReporter", event + ":" + detail);
        // Events reported before enabling are only logged; they are not queued for later sending.
        if (!enable) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("project", project);
        values.put("channel", channel);
        values.put("detail", detail);
        MobclickAgent.onEventObject(context, event, values);
    }
}
