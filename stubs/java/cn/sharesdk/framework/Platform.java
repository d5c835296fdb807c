// Stand-in for ShareSDK 2.x (cn.sharesdk): a sign-in/share platform. No platform client is
// installed here, so authorize/showUser/share answer onError: not signed in, not shared.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8, ACTION_SHARE = 9;

    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) {
            put("title", title);
        }

        public void setTitleUrl(String url) {
            put("titleUrl", url);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String url) {
            put("imageUrl", url);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setSite(String site) {
            put("site", site);
        }

        public void setSiteUrl(String url) {
            put("siteUrl", url);
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Always false in this stub, whereas ShareSDK answers true once the platform holds a valid
     * sign-in token.
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Ignored here; in ShareSDK, passing true turns off sign-in through the platform's installed
     * client (SSO).
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING, "not signed in");
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "not signed in");
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "not shared");
    }

    private void fail(int action, String why) {
        if (listener != null) listener.onError(this, action, new IllegalStateException(name + " client not installed: " + why));
    }
}
