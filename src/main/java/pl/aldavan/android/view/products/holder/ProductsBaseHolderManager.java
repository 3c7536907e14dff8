/*
 * Supplies the list row for a single product and wires its user actions back to the item. The
 * holder's constructor builds shared streams for row taps, row long presses and star-button taps.
 * bind fills the name, brand, details and star from the item, then subscribes those streams to the
 * item's observers. All of one row's subscriptions live in one SerialSubscription, so binding
 * another item or recycling the row cancels the previous set. The injected Resources must be set
 * before bind runs, since bind uses it to format the details text.
 */
package pl.aldavan.android.view.products.holder;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.ViewHolderManager;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.utils.SearchHighlightHelper;
import pl.aldavan.android.view.products.ProductsPresenter;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class ProductsBaseHolderManager implements ViewHolderManager {

    @Inject
    Resources resources;

    @Inject
    public ProductsBaseHolderManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof ProductsPresenter.ProductItem;
    }

    @Override
    @Nonnull
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.products_base_item, parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ProductsPresenter.ProductItem> {

        @Nonnull
        private final SerialSubscription serialSubscription = new SerialSubscription();
        @Nonnull
        private final Observable<Void> clicksObservable;
        @Nonnull
        private final Observable<Boolean> starClicksObservable;
        private final Observable<Void> longClicksObservable;


        @BindView(R.id.products_base_item_name)
        TextView name;

        @BindView(R.id.products_base_item_brand)
        TextView brand;

        @BindView(R.id.products_base_item_details)
        TextView details;

        @BindView(R.id.products_base_item_star)
        AppCompatCheckBox star;

        @BindView(R.id.products_base_item_star_button)
        View starButton;

        @BindColor(R.color.products_search_query_highlight)
        int searchQueryColor;

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            clicksObservable = RxView.clicks(itemView)
                    .share();
            // Each tap on the star button emits the state the star should switch to, without
            // toggling the checkbox here. For example, an unchecked star yields true and a checked
            // one yields false. The checkbox itself changes only when the item's starred stream
            // reports a new value.
            starClicksObservable = RxView.clicks(starButton)
                    .map(new Func1<Void, Boolean>() {
                        @Override
                        public Boolean call(Void aVoid) {
                            return !star.isChecked();
                        }
                    })
                    .share();

            longClicksObservable = RxView.longClicks(itemView)
                    .share();
        }

        @Override
        public void bind(@Nonnull ProductsPresenter.ProductItem item) {
            name.setText(SearchHighlightHelper.highlightQuery(item.name, item.searchQuery, searchQueryColor));

            // Brand and star are shown only when the item has a unit; without one the brand and
            // the star button are hidden and the star keeps its previous checked state.
            if (!Strings.isNullOrEmpty(item.unit)) {
                brand.setVisibility(View.VISIBLE);
                // An empty brand is hidden. Otherwise a trailing comma is added, so the brand
                // "Brand" is shown as "Brand,".
                if (Strings.isNullOrEmpty(item.brand)) {
                    brand.setText(SearchHighlightHelper.highlightQuery(item.brand,
                            item.searchQuery, searchQueryColor));
                    brand.setVisibility(View.GONE);
                } else {
                    brand.setVisibility(View.VISIBLE);
                    brand.setText(SearchHighlightHelper.highlightQuery(item.brand + ",",
                            item.searchQuery, searchQueryColor));
                }
                starButton.setVisibility(View.VISIBLE);
                star.setChecked(item.isStarred);

            } else {
                brand.setVisibility(View.GONE);
                starButton.setVisibility(View.GONE);
            }

            // Details are cleared when there is no unit, so a reused row does not keep the
            // previous product's calories.
            if (!Strings.isNullOrEmpty(item.unit)) {
                details.setText(resources.getString(R.string.products_base_item_details_fmt,
                        item.calories));
            } else {
                details.setText(null);
            }

            serialSubscription.set(new CompositeSubscription(
                    clicksObservable.subscribe(item.clicksObserver),
                    starClicksObservable.subscribe(item.starClicksObserver),
                    item.starredObservable.skip(1).subscribe(RxCompoundButton.checked(star)),
                    longClicksObservable.subscribe(item.longClicksObserver)
            ));
        }

        @Override
        public void onViewRecycled() {
            // Replacing the group with an empty subscription unsubscribes every stream bound to
            // the previous item.
            serialSubscription.set(Subscriptions.empty());
            super.onViewRecycled();
        }
    }
}
