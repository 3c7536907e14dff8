// Replacement of the outside library com.qualarel.rx: ready-made two-argument functions.
package com.qualarel.rx.functions;

import rx.functions.Func2;

public final class Functions2 {

    private Functions2() {
    }

    public static <T> Func2<T, Object, T> firstParam() {
        return new Func2<T, Object, T>() {
            @Override
            public T call(T first, Object ignored) {
                return first;
            }
        };
    }

    public static <T> Func2<Object, T, T> secondParam() {
        return new Func2<Object, T, T>() {
            @Override
            public T call(Object ignored, T second) {
                return second;
            }
        };
    }

    public static <A, B> Func2<A, B, BothParams<A, B>> bothParams() {
        return new Func2<A, B, BothParams<A, B>>() {
            @Override
            public BothParams<A, B> call(A param1, B param2) {
                return new BothParams<>(param1, param2);
            }
        };
    }
}
