// Stand-in for the UMeng push Xiaomi channel: records its keys.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static String xiaomiId;
    public static String xiaomiKey;

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        MiPushRegistar.xiaomiId = xiaomiId;
        MiPushRegistar.xiaomiKey = xiaomiKey;
    }
}
