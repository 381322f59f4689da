/*
 * Stand-in for Umeng's UMShareAPI (sign-in through QQ, WeChat, Weibo). No platform is reachable
 * here: getPlatformInfo answers onStart, then onError, unless a test has given the platform a
 * profile with setTestProfile, which it then answers through onComplete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action reported to UMAuthListener for getPlatformInfo (Umeng's ACTION_GET_PROFILE). */
    private static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> testProfiles = new EnumMap<>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: getPlatformInfo(…, platform, …) answers onComplete with a copy of profile (keys as
     * the platform's: "openid" or "uid", "screen_name", "profile_image_url"); null puts the
     * platform back to answering onError.
     */
    public static synchronized void setTestProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            testProfiles.remove(platform);
        } else {
            testProfiles.put(platform, new HashMap<>(profile));
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = testProfiles.containsKey(platform) ? new HashMap<>(testProfiles.get(platform)) : null;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new UnsupportedOperationException("暂不支持" + platform + "登录"));
                }
            }
        });
    }

    /** No platform screen is ever opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
