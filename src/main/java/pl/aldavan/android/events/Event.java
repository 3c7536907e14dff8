package pl.aldavan.android.events;

import javax.annotation.Nonnull;

/**
 * A change of a state: returns the new state built from the previous one.
 */
public interface Event<T> {
    @Nonnull
    T mutate(@Nonnull T input);
}
