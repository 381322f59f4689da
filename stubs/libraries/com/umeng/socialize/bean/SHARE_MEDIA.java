/*
 * Stand-in for Umeng's SHARE_MEDIA: the platforms the code names (toString() is the name, "QQ"...).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
