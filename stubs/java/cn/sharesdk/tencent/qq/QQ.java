// Stand-in for ShareSDK 2.x (cn.sharesdk): the QQ platform (no client here: never signed in).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
