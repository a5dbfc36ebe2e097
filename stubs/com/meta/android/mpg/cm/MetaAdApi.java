// Stand-in for the 233 ad SDK: records its app id.
package com.meta.android.mpg.cm;

import android.app.Application;

public class MetaAdApi {
    public static String appId;

    public static void init(Application application, String appId) {
        MetaAdApi.appId = appId;
    }
}
