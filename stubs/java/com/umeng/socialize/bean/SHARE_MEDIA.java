// Stand-in for Umeng share (com.umeng.socialize): the share/sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five platforms here; the SDK's enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
