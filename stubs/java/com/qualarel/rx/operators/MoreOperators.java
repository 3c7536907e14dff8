// Replacement of the outside library com.qualarel.rx: refresh and retry transformers.
package com.qualarel.rx.operators;

import com.qualarel.rx.ResponseOrError;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observers.SerializedSubscriber;
import rx.subscriptions.SerialSubscription;

public final class MoreOperators {

    private static final int RETRY_DELAY_SECONDS = 5;

    private MoreOperators() {
    }

    /**
     * Subscribes to the source at once and again on every trigger emission, passing on only the
     * newest subscription's items. The previous subscription ends only after the new one has
     * started, so a shared (behaviorRefCount) source stays connected and replays its latest value.
     * Completion of the source or the trigger is not passed on.
     */
    public static <T> Observable.Transformer<T, T> refresh(@Nonnull final Observable<?> trigger) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> source) {
                return Observable.create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> child) {
                        final Subscriber<T> out = new SerializedSubscriber<>(child);
                        final AtomicReference<Subscriber<T>> newest = new AtomicReference<>();
                        final SerialSubscription current = new SerialSubscription();
                        final Subscriber<Object> triggerSubscriber = new Subscriber<Object>() {
                            @Override
                            public void onNext(Object ignored) {
                                final Subscriber<T> subscriber = new Subscriber<T>() {
                                    @Override
                                    public void onNext(T t) {
                                        if (newest.get() == this) {
                                            out.onNext(t);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (newest.get() == this) {
                                            out.onError(e);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                };
                                newest.set(subscriber);
                                source.unsafeSubscribe(subscriber);
                                current.set(subscriber);
                            }

                            @Override
                            public void onError(Throwable e) {
                                out.onError(e);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        };
                        child.add(current);
                        child.add(triggerSubscriber);
                        Observable.<Object>just(null).concatWith(trigger).unsafeSubscribe(triggerSubscriber);
                    }
                });
            }
        };
    }

    /**
     * Passes every item on; when the source completes right after an error item, subscribes to it
     * again after a delay on scheduler. A completion after a success item completes downstream.
     */
    public static <T extends ResponseOrError<?>> Observable.Transformer<T, T> repeatOnError(@Nonnull final Scheduler scheduler) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> source) {
                return Observable.defer(new Func0<Observable<T>>() {
                    @Override
                    public Observable<T> call() {
                        final AtomicBoolean lastWasError = new AtomicBoolean();
                        return source
                                .doOnNext(new Action1<T>() {
                                    @Override
                                    public void call(T response) {
                                        lastWasError.set(!response.isData());
                                    }
                                })
                                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Observable<? extends Void> completions) {
                                        return completions
                                                .takeWhile(new Func1<Object, Boolean>() {
                                                    @Override
                                                    public Boolean call(Object ignored) {
                                                        return lastWasError.getAndSet(false);
                                                    }
                                                })
                                                .concatMap(new Func1<Object, Observable<Long>>() {
                                                    @Override
                                                    public Observable<Long> call(Object ignored) {
                                                        return Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS, scheduler);
                                                    }
                                                });
                                    }
                                });
                    }
                });
            }
        };
    }
}
