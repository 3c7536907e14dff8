// Replacement of the outside library com.qualarel.rx: RecyclerView adapter fed with item lists, drawing each item with the first manager that matches it.
package com.qualarel.rx.android.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class UniversalAdapter extends RecyclerView.Adapter<ViewHolderManager.BaseViewHolder> implements Action1<List<BaseAdapterItem>> {

    @Nonnull
    private final List<ViewHolderManager> managers;
    @Nonnull
    private List<BaseAdapterItem> items = new ArrayList<>();

    public UniversalAdapter(@Nonnull List<ViewHolderManager> managers) {
        this.managers = managers;
    }

    /**
     * Takes a new list on the UI thread. Rows are matched with matches(); a matched row is rebound
     * when same() is false.
     */
    @Override
    public void call(final List<BaseAdapterItem> newItems) {
        final List<BaseAdapterItem> oldItems = items;
        final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).matches(newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).same(newItems.get(newPosition));
            }
        });
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    public BaseAdapterItem getItemAtPosition(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The index of the first manager that matches the item.
     */
    @Override
    public int getItemViewType(int position) {
        final BaseAdapterItem item = items.get(position);
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).matches(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No ViewHolderManager matches " + item);
    }

    @Override
    public ViewHolderManager.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return managers.get(viewType).createViewHolder(parent, LayoutInflater.from(parent.getContext()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolderManager.BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolderManager.BaseViewHolder holder) {
        holder.onViewRecycled();
    }
}
