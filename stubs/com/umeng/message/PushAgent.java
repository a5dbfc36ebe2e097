// Stand-in for the UMeng push SDK: records the registration and each app start.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();
    public static boolean registered;
    public static int appStarts;

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void register() {
        registered = true;
    }

    public void onAppStart() {
        appStarts++;
    }
}
