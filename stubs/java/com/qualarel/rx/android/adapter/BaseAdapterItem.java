// Replacement of the outside library com.qualarel.rx: a row of a UniversalAdapter.
package com.qualarel.rx.android.adapter;

import javax.annotation.Nonnull;

public interface BaseAdapterItem {

    long adapterId();

    /**
     * True when item is the same row, even if its contents differ.
     */
    boolean matches(@Nonnull BaseAdapterItem item);

    /**
     * True when item has the same contents, so its row needs no rebinding.
     */
    boolean same(@Nonnull BaseAdapterItem item);
}
