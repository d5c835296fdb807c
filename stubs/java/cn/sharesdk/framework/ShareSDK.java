// Stand-in for ShareSDK 2.x (cn.sharesdk): the registry of the platforms the app names.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    public static synchronized void initSDK(Context context) {
        if (!platforms.isEmpty()) return;
        // The context is ignored and the platform set is fixed here, whereas ShareSDK reads it
        // from the app's configuration.
        for (Platform p : new Platform[]{new QQ(), new Wechat(), new SinaWeibo()}) platforms.put(p.getName(), p);
    }

    public static synchronized Platform getPlatform(String name) {
        initSDK(null);
        return platforms.get(name);
    }

    public static synchronized Platform[] getPlatformList() {
        initSDK(null);
        return platforms.values().toArray(new Platform[0]);
    }
}
