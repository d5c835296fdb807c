// Stand-in for ShareSDK 2.x (cn.sharesdk): the SinaWeibo platform (no client here: never signed in).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
