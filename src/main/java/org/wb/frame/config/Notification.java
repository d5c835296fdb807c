/*
 * A small value object for app-wide events, plus a helper that listens for every Notification on
 * RxBus's default instance. Receivers tell events apart by code and id.
 */
package org.wb.frame.config;

import org.wb.frame.util.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * An app-wide event: a code saying what happened, the id of the thing it happened to and an
 * optional payload. Posted through RxBus; register delivers them on the main thread.
 */
public class Notification {
    private final int code;
    private final long id;
    private Object extra;

    public Notification(int code, long id) {
        this.code = code;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * Returns this, so a payload can be attached in the same expression that builds the event.
     */
    public Notification setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    /**
     * The action runs on the main thread whatever thread posted the event. The caller has to keep
     * the returned Subscription and unsubscribe it to stop listening.
     */
    public static Subscription register(Action1<Notification> action) {
        return RxBus.getDefault().toObservable(Notification.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }
}
