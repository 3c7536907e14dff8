// Replacement of the outside library com.qualarel.rx: a response value or the error that replaced it.
package com.qualarel.rx;

import javax.annotation.Nullable;

import rx.Observable;
import rx.functions.Func1;

public class ResponseOrError<T> {

    @Nullable
    private final T data;
    @Nullable
    private final Throwable error;

    private ResponseOrError(@Nullable T data, @Nullable Throwable error) {
        this.data = data;
        this.error = error;
    }

    /**
     * True for a success, whose data may be null.
     */
    public boolean isData() {
        return error == null;
    }

    /**
     * Wraps each item as a success; an upstream error becomes one error value and then completion.
     */
    public static <T> Observable.Transformer<T, ResponseOrError<T>> toResponseOrErrorObservable() {
        return new Observable.Transformer<T, ResponseOrError<T>>() {
            @Override
            public Observable<ResponseOrError<T>> call(Observable<T> source) {
                return source
                        .map(new Func1<T, ResponseOrError<T>>() {
                            @Override
                            public ResponseOrError<T> call(T data) {
                                return new ResponseOrError<>(data, null);
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, ResponseOrError<T>>() {
                            @Override
                            public ResponseOrError<T> call(Throwable error) {
                                return new ResponseOrError<>(null, error);
                            }
                        });
            }
        };
    }

    /**
     * Emits the data of successes and drops errors.
     */
    public static <T> Observable.Transformer<ResponseOrError<T>, T> onlySuccess() {
        return new Observable.Transformer<ResponseOrError<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseOrError<T>> source) {
                return source
                        .filter(new Func1<ResponseOrError<T>, Boolean>() {
                            @Override
                            public Boolean call(ResponseOrError<T> response) {
                                return response.isData();
                            }
                        })
                        .map(new Func1<ResponseOrError<T>, T>() {
                            @Override
                            public T call(ResponseOrError<T> response) {
                                return response.data;
                            }
                        });
            }
        };
    }

    /**
     * Emits the original Throwable of errors and drops successes.
     */
    public static <T> Observable.Transformer<ResponseOrError<T>, Throwable> onlyError() {
        return new Observable.Transformer<ResponseOrError<T>, Throwable>() {
            @Override
            public Observable<Throwable> call(Observable<ResponseOrError<T>> source) {
                return source
                        .filter(new Func1<ResponseOrError<T>, Boolean>() {
                            @Override
                            public Boolean call(ResponseOrError<T> response) {
                                return !response.isData();
                            }
                        })
                        .map(new Func1<ResponseOrError<T>, Throwable>() {
                            @Override
                            public Throwable call(ResponseOrError<T> response) {
                                return response.error;
                            }
                        });
            }
        };
    }
}
