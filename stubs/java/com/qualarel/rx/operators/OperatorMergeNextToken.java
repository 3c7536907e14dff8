// Replacement of the outside library com.qualarel.rx: paging operator that feeds each key and the last page state to a page function.
package com.qualarel.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

/**
 * For every upstream key calls nextPage(state, key), where state is the last item emitted downstream
 * (null at first), and emits the items of the returned Observable. A new key drops the page still
 * loading for the previous one. State is kept per subscription, so subscribing again starts over.
 */
public class OperatorMergeNextToken<T, K> implements Observable.Operator<T, K> {

    @Nonnull
    private final Func2<T, K, Observable<T>> nextPage;

    private OperatorMergeNextToken(@Nonnull Func2<T, K, Observable<T>> nextPage) {
        this.nextPage = nextPage;
    }

    public static <T, K> OperatorMergeNextToken<T, K> create(@Nonnull Func2<T, K, Observable<T>> nextPage) {
        return new OperatorMergeNextToken<>(nextPage);
    }

    @Override
    public Subscriber<? super K> call(Subscriber<? super T> child) {
        final AtomicReference<T> state = new AtomicReference<>();
        final PublishSubject<K> keys = PublishSubject.create();
        keys.switchMap(new Func1<K, Observable<T>>() {
                    @Override
                    public Observable<T> call(K key) {
                        return nextPage.call(state.get(), key);
                    }
                })
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T page) {
                        state.set(page);
                    }
                })
                .unsafeSubscribe(child);
        final Subscriber<K> parent = new Subscriber<K>() {
            @Override
            public void onNext(K key) {
                keys.onNext(key);
            }

            @Override
            public void onError(Throwable e) {
                keys.onError(e);
            }

            @Override
            public void onCompleted() {
                keys.onCompleted();
            }
        };
        child.add(parent);
        return parent;
    }
}
