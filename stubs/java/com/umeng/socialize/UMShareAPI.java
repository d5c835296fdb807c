// Stand-in for Umeng share (com.umeng.socialize): no platform client is installed here, so
// sign-in and profile requests answer onError (not signed in).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0, ACTION_GET_PROFILE = 2;
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " client not installed: not signed in"));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " client not installed: not signed in"));
    }

    /**
     * Does nothing here; the SDK routes the platform client's result back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
