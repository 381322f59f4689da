/*
 * Stand-in for Umeng's PlatformConfig: keeps each platform's keys as given (nothing here uses them:
 * no platform is reachable).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    /** The keys given per platform, in the order given. */
    public static final Map<SHARE_MEDIA, String[]> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }
}
