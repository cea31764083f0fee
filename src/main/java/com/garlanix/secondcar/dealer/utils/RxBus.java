package com.garlanix.secondcar.dealer.utils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus on RxJava: send posts an event to every current subscriber of its type.
 * Events are delivered on the sender's thread.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    /**
     * Subscribes to events of eventType. An error thrown by onNext is logged and ends only this
     * subscription, never the bus.
     */
    public <T> Subscription toSubscription(Class<T> eventType, Action1<T> onNext) {
        return mBus.ofType(eventType).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
