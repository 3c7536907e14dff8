// Replacement of the outside library com.qualarel.rx: ready-made one-argument functions.
package com.qualarel.rx.functions;

import javax.annotation.Nonnull;

import rx.functions.Func1;

public final class Functions1 {

    private Functions1() {
    }

    public static Func1<Object, Boolean> returnFalse() {
        return returnJust(false);
    }

    public static Func1<Object, Boolean> returnTrue() {
        return returnJust(true);
    }

    /**
     * Returns value, which may be null, for any input.
     */
    public static <T> Func1<Object, T> returnJust(final T value) {
        return new Func1<Object, T>() {
            @Override
            public T call(Object ignored) {
                return value;
            }
        };
    }

    public static Func1<Boolean, Boolean> neg() {
        return new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean value) {
                return !value;
            }
        };
    }

    public static <T> Func1<T, Boolean> neg(@Nonnull final Func1<T, Boolean> predicate) {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T value) {
                return !predicate.call(value);
            }
        };
    }

    /**
     * A null input counts as neither true nor false.
     */
    public static Func1<Boolean, Boolean> isTrue() {
        return new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean value) {
                return Boolean.TRUE.equals(value);
            }
        };
    }

    public static Func1<Boolean, Boolean> isFalse() {
        return new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean value) {
                return Boolean.FALSE.equals(value);
            }
        };
    }

    public static Func1<CharSequence, Boolean> isNullOrEmpty() {
        return new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence text) {
                return text == null || text.length() == 0;
            }
        };
    }

    public static <T> Func1<T, String> toStringFunction() {
        return new Func1<T, String>() {
            @Override
            public String call(T value) {
                return value.toString();
            }
        };
    }

    public static Func1<Object, Object> toObject() {
        return new Func1<Object, Object>() {
            @Override
            public Object call(Object value) {
                return value;
            }
        };
    }
}
