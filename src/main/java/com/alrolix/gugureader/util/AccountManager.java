/*
 * Writes a log line and posts LogOffEvent on the default EventBus; the state itself is cleared by
 * the subscriber that handles the event.
 */
package com.alrolix.gugureader.util;

import android.content.Context;

import com.alrolix.gugureader.event.LogOffEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs the user out. Mine_Setting, the only screen with the log-off dialog, subscribes to
 * LogOffEvent: it clears the login prefs and posts HeadImageEvent, so Mine shows logged out.
 */
public class AccountManager {
    private static AccountManager instance;

    /**
     * Makes the single instance the first time it is asked for and returns the same one after
     * that.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * loginType is the stored "plate": 0 phone, 1 QQ, 2 WeChat, 3 Weibo. The Umeng in use keeps no
     * third-party session, so there is nothing to sign out of there.
     */
    public void logout(Context context, int loginType) {
        Logger.logInfo("退出登录", "plate=" + loginType);
        // post reaches only the subscribers registered at that moment; if none is registered,
        // nothing is cleared.
        EventBus.getDefault().post(new LogOffEvent());
    }
}
