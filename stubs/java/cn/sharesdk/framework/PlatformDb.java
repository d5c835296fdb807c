// Stand-in for ShareSDK 2.x (cn.sharesdk): the signed-in account of a platform (empty: no one is
// signed in here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
