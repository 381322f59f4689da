/*
 * Shares one line of text to a social platform through Umeng's ShareAction and reports the outcome
 * as a toast. The two public forms only choose the text, either a book's title and author or the
 * app name. Both lead into the private share, which resolves the platform name and starts the
 * share.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.content.Context;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.bean.BookBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares through Umeng to "WEIXIN", "WEIXIN_CIRCLE", "SINA" or "QZONE" and tells the user how it
 * went.
 */
public class ShareManager {
    private static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Example: a book named X by author Y shares the text 《X》 Y.
     */
    public void share(Context context, BookBean book, String platform) {
        share(context, platform, "《" + book.getBookName() + "》 " + book.getAuthor());
    }

    public void share(Context context, String platform) {
        share(context, platform, context.getString(R.string.app_name));
    }

    private void share(final Context context, String platform, String text) {
        Logger.logInfo("分享", platform + " " + text);
        // context must be an Activity, or the cast throws ClassCastException. platform must match
        // a SHARE_MEDIA constant name exactly, or valueOf throws IllegalArgumentException before
        // anything is shared.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.valueOf(platform))
                .withText(text).setCallback(new UMShareListener() {
            // The start of a share needs no feedback; only the three end states tell the user
            // something.
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                DensityUtil.showToast(context, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                DensityUtil.showToast(context, "分享失败：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                DensityUtil.showToast(context, "分享已取消");
            }
        }).share();
    }
}
