/*
 * Handles the journal's empty-list placeholder row in an adapter. matches accepts only
 * JournalPresenter.EmptyListPlaceholderItem instances. createViewHolder inflates the placeholder
 * layout into a ViewHolder whose bind leaves the view as inflated.
 */
package pl.aldavan.android.view.journal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.ViewHolderManager;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;

public class EmptyListPlaceholderHolderManager implements ViewHolderManager {

    @Inject
    public EmptyListPlaceholderHolderManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof JournalPresenter.EmptyListPlaceholderItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup viewGroup,
                                           @Nonnull LayoutInflater layoutInflater) {
        // With attachToRoot false, the view is returned unattached and the parent supplies only
        // its layout parameters.
        return new ViewHolder(layoutInflater.inflate(R.layout.journal_empty_list_placeholder, viewGroup, false));
    }

    public class ViewHolder extends BaseViewHolder<JournalPresenter.EmptyListPlaceholderItem> {

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(@Nonnull JournalPresenter.EmptyListPlaceholderItem item) {

        }
    }
}
