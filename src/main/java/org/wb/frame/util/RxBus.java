/*
 * Process-wide event bus built on one RxJava subject: post pushes an event in, and toObservable
 * returns a stream filtered by class.
 */
package org.wb.frame.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: post() reaches every current subscriber of the event's type.
 */
public class RxBus {
    private static final RxBus defaultInstance = new RxBus();
    /**
     * Serialized so post can be called from several threads. A PublishSubject stores nothing, so
     * subscribers see only events posted after they subscribe.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType keeps instances of the type, so events of subclasses match too.
        return bus.ofType(type);
    }
}
