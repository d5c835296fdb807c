// Stand-in for Umeng push (com.umeng.message): there is no push service here, so registering and
// enabling fail (no device token); a message handed to the registered handler (a test can do so
// through getMessageHandler) is processed as a delivered push.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /**
     * Does nothing here; the SDK uses this call to count app starts for its push statistics.
     */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service unavailable");
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "push service unavailable");
    }
}
