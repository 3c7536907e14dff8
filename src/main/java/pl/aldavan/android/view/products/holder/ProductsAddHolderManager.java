/*
 * Supplies the list row for the add-product entry. matches accepts only items of the presenter's
 * add-product type, and createViewHolder inflates the row layout. Each ViewHolder forwards taps on
 * the whole row to the observer of the item it currently shows. One SerialSubscription per holder
 * means binding a new item replaces the previous click subscription, and recycling drops it.
 */
package pl.aldavan.android.view.products.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.ViewHolderManager;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.view.products.ProductsPresenter;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class ProductsAddHolderManager implements ViewHolderManager {

    @Inject
    public ProductsAddHolderManager(){}

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof ProductsPresenter.AddProductItem;
    }

    @Override
    @Nonnull
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.products_add_item, parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ProductsPresenter.AddProductItem> {

        @Nonnull
        private final SerialSubscription serialSubscription = new SerialSubscription();
        @Nonnull
        private final Observable<Void> clicksObservable;


        @BindView(R.id.products_add_item_divider)
        View divider;

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // share() lets every subscriber use one click listener on the row, instead of each
            // subscription installing its own.
            clicksObservable = RxView.clicks(itemView)
                    .share();
        }

        @Override
        public void bind(@Nonnull ProductsPresenter.AddProductItem item) {
            // Both branches set the visibility because holders are reused. A row that hid its
            // divider for one item must show it again for the next.
            if (item.showDivider) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            serialSubscription.set(new CompositeSubscription(
                    clicksObservable.subscribe(item.clicksObserver)
            ));
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();

            // Replacing the current subscription with an empty one unsubscribes the row's taps
            // from the item that was shown.
            serialSubscription.set(Subscriptions.empty());
        }
    }
}
