// Replacement of the outside library com.qualarel.rx: creates the view holders of the items it matches.
package com.qualarel.rx.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.annotation.Nonnull;

public interface ViewHolderManager {

    boolean matches(@Nonnull BaseAdapterItem item);

    /**
     * The returned holder's view is not attached to parent; the adapter adds it.
     */
    @Nonnull
    BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater);

    abstract class BaseViewHolder<T extends BaseAdapterItem> extends RecyclerView.ViewHolder {

        public BaseViewHolder(@Nonnull View itemView) {
            super(itemView);
        }

        public abstract void bind(@Nonnull T item);

        /**
         * Called when the row is recycled; subclasses drop their subscriptions here.
         */
        public void onViewRecycled() {
        }
    }
}
