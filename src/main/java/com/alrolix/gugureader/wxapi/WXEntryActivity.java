/*
 * Receives WeChat callbacks using only the behaviour inherited from Umeng's WXCallbackActivity.
 */
package com.alrolix.gugureader.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
