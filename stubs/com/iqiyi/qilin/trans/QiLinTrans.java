// Stand-in for the iQiyi attribution SDK: records the init and each uploaded event; an upload
// before init is dropped.
package com.iqiyi.qilin.trans;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class QiLinTrans {
    public static String appId;
    public static String channelId;
    public static String oaid;
    public static final List<String> uploaded = new ArrayList<>();

    public static void init(Application application, String appId, String channelId, String oaid) {
        QiLinTrans.appId = appId;
        QiLinTrans.channelId = channelId;
        QiLinTrans.oaid = oaid;
    }

    public static void uploadTrans(String event) {
        if (appId != null) {
            uploaded.add(event);
        }
    }
}
