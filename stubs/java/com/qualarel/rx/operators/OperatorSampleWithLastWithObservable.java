// Replacement of the outside library com.qualarel.rx: operator that emits the latest source value on every sampler emission.
package com.qualarel.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.observers.SerializedSubscriber;

/**
 * Unlike sample, the same latest value is emitted again on every sampler emission; nothing is
 * emitted before the source has emitted once.
 */
public class OperatorSampleWithLastWithObservable<T> implements Observable.Operator<T, T> {

    private static final Object NONE = new Object();

    @Nonnull
    private final Observable<?> sampler;

    private OperatorSampleWithLastWithObservable(@Nonnull Observable<?> sampler) {
        this.sampler = sampler;
    }

    public static <T> OperatorSampleWithLastWithObservable<T> create(@Nonnull Observable<?> sampler) {
        return new OperatorSampleWithLastWithObservable<>(sampler);
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        final Subscriber<T> out = new SerializedSubscriber<>(child);
        final AtomicReference<Object> latest = new AtomicReference<>(NONE);
        final Subscriber<Object> samplerSubscriber = new Subscriber<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object ignored) {
                final Object value = latest.get();
                if (value != NONE) {
                    out.onNext((T) value);
                }
            }

            @Override
            public void onError(Throwable e) {
                out.onError(e);
            }

            @Override
            public void onCompleted() {
                out.onCompleted();
            }
        };
        child.add(samplerSubscriber);
        sampler.unsafeSubscribe(samplerSubscriber);
        final Subscriber<T> parent = new Subscriber<T>() {
            @Override
            public void onNext(T t) {
                latest.set(t);
            }

            @Override
            public void onError(Throwable e) {
                out.onError(e);
            }

            @Override
            public void onCompleted() {
                out.onCompleted();
            }
        };
        child.add(parent);
        return parent;
    }
}
