/*
 * One app-wide subject: post pushes an event to all current subscribers, and each subscriber picks
 * out events by class.
 */
package com.alvatix.mamiaomiao.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 页面间的事件总线 (RxJava).
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    /**
     * A PublishSubject delivers nothing posted before the subscription. The serialized wrapper
     * lets post be called from several threads.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** 只接收 eventType 类型的事件 */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
