/*
 * Groups the enum types for ad formats, ad networks, a metric choice, a platform and payment
 * methods; the constants carry only their names and order.
 */
package com.yb.adsdk.polyutils;

import androidx.annotation.Keep;

@Keep
public class EnumUtil {

    @Keep
    public enum AdType {
        InterImage,
        InterVideo,
        RewardVideo,
        Banner,
        Splash,
        Native,
    }

    @Keep
    public enum NetWork {
        bytedance,
        qq,
        mintegral,
        topon,
        kuaishou,
        sigmob,
        oppo,
        mobrain,
        two
    }

    @Keep
    public enum CoreMono{
        IPU,
        ECPM,
        LTV
    }

    @Keep
    public enum Platform {
        oppo
    }

    @Keep
    public enum PayType {
        None,
        WeChatH5,
        AliPayH5,
        UnionPayH5,
        WeChatScan,
        WeChatSub
    }
}
