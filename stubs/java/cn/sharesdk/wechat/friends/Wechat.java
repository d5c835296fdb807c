// Stand-in for ShareSDK 2.x (cn.sharesdk): the Wechat platform (no client here: never signed in).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
