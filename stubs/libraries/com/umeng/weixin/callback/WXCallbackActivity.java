/*
 * Stand-in for Umeng's WXCallbackActivity, the screen WeChat returns to after a sign-in or share.
 * WeChat is not reachable here, so there is never an answer to pass on: it closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
