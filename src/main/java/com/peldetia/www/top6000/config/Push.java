/*
 * Keeps one process-wide device token, which the register callback fills asynchronously after
 * init; until then getDeviceToken returns the empty string. init takes the Application and
 * installs the custom-message handler before registering, so it should run before any message can
 * arrive. enable works later, through the WApp instance, on the same PushAgent singleton.
 */
package com.peldetia.www.top6000.config;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.peldetia.www.top6000.model.PushMsg;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import io.realm.Realm;

import org.wb.frame.WApp;

/**
 * Push channel: registers the device (its token goes with every login) and stores each custom
 * message, a PushMsg in JSON, in Realm where the message screens read it.
 */
public class Push {
    private static String deviceToken = "";

    public static void init(Application application) {
        PushAgent agent = PushAgent.getInstance(application);
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                // Gson returns null for a null or empty payload, and the next line drops that
                // case; malformed JSON makes fromJson throw instead.
                final PushMsg msg = new Gson().fromJson(message.custom, PushMsg.class);
                if (msg == null) return;
                // Each message opens its own Realm instance, and the finally block closes it even
                // when the transaction throws. executeTransaction cancels the write on an
                // exception, so a failed copy leaves nothing half stored.
                Realm db = Realm.getDefaultInstance();
                try {
                    db.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealm(msg);
                        }
                    });
                } finally {
                    db.close();
                }
            }
        });
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                // Each success overwrites the earlier token. A failed registration keeps the
                // previous value, which is the empty string at first.
                deviceToken = token;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /** Turns push on again after a login. */
    public static void enable() {
        PushAgent.getInstance(WApp.getInstance()).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public static String getDeviceToken() {
        return deviceToken;
    }
}
