/*
 * Static helpers that return new immutable lists: the input list with an element removed, with one
 * element appended, or with a second list appended. The input lists are only read.
 */
package pl.aldavan.android.utils;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nonnull;

public class ImmutableListExtension {
    @Nonnull
    public static <T> ImmutableList<T> without(@Nonnull List<T> elements, @Nonnull T element) {
        Preconditions.checkNotNull(elements);
        Preconditions.checkNotNull(element);

        // Every occurrence equal to the element is dropped, not just the first. For example, [a,
        // b, a] without a gives [b]. A null entry in the list throws NullPointerException at
        // equals.
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (T product : elements) {
            if (!product.equals(element)) {
                builder.add(product);
            }
        }

        return builder.build();
    }

    @Nonnull
    public static <T> ImmutableList<T> with(@Nonnull List<T> elements, @Nonnull T element) {
        Preconditions.checkNotNull(elements);
        Preconditions.checkNotNull(element);

        // The element is appended at the end even if it is already present, so duplicates can
        // appear. ImmutableList rejects null entries.
        return ImmutableList.<T>builder()
                .addAll(elements)
                .add(element)
                .build();
    }

    @Nonnull
    public static <T> ImmutableList<T> with(@Nonnull List<T> elements, @Nonnull List<T> otherElements) {
        Preconditions.checkNotNull(elements);
        Preconditions.checkNotNull(otherElements);

        return ImmutableList.<T>builder()
                .addAll(elements)
                .addAll(otherElements)
                .build();
    }
}
