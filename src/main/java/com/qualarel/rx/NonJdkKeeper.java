package com.qualarel.rx;

import com.qualarel.rx.internal.Preconditions;

import javax.annotation.Nonnull;

/**
 * Class that keep non Jdk elements
 */
public class NonJdkKeeper {
    @Nonnull
    private Object element;

    /**
     * Keep element
     *
     * @param element
     */
    public NonJdkKeeper(@Nonnull Object element) {
        // A null element fails here, so element() can rely on a non-null value.
        this.element = Preconditions.checkNotNull(element);
    }

    /**
     * Obtain element of type
     *
     * @param tClass class
     * @param <T>    class type
     * @return element
     */
    @Nonnull
    public <T> T element(Class<T> tClass) {
        // Fails fast with IllegalStateException when the stored element is not an instance of
        // tClass, so the unchecked cast below cannot fail later.
        Preconditions.checkState(tClass.isInstance(element));
        return (T) element;
    }

}
