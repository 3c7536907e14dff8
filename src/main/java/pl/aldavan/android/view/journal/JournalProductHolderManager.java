/*
 * Supplies the adapter with journal product rows: it claims product items, inflates the product
 * layout, and on each bind fills in name, brand and a details line chosen from the item's portion,
 * unit and eat type. Clicks and long clicks on the whole row go to the item's observers. Clicks
 * pass only when the item has both a unit and a portion name. Subscriptions live in a serial
 * subscription, so rebinding or recycling drops the previous item's wiring.
 */
package pl.aldavan.android.view.journal;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.ViewHolderManager;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class JournalProductHolderManager implements ViewHolderManager {

    @Inject
    Resources resources;

    @Inject
    public JournalProductHolderManager() {}

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        return (item instanceof JournalPresenter.ProductItem);
    }

    @SuppressWarnings("ConstantConditions")
    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.journal_product, parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unused")
    public class ViewHolder extends BaseViewHolder<JournalPresenter.ProductItem> {

        @BindView(R.id.journal_product_name) TextView name;
        @BindView(R.id.journal_product_brand) TextView brand;
        @BindView(R.id.journal_product_details) TextView details;

        @Nonnull
        private final SerialSubscription serialSubscription = new SerialSubscription();

        @Nonnull
        private final Observable<Void> clicksObservable;

        @Nonnull
        private final Observable<Void> longClicksObservable;

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            clicksObservable = RxView.clicks(itemView).share();
            longClicksObservable = RxView.longClicks(itemView).share();
        }

        @Override
        public void bind(@Nonnull final JournalPresenter.ProductItem item) {
            name.setText(item.name);
            // The comma is appended before the emptiness check, and the view is hidden for a null
            // or empty brand, so the text shows only when a brand exists.
            brand.setText(item.brand + ",");
            if (!Strings.isNullOrEmpty(item.brand)) {
                brand.setVisibility(View.VISIBLE);
            } else {
                brand.setVisibility(View.GONE);
            }

            // Without a portion name or a unit, the line shows calories and macronutrients;
            // otherwise it shows the mass in one of two formats.
            if (Strings.isNullOrEmpty(item.portion.name) || Strings.isNullOrEmpty(item.unit)) {
                details.setText(resources.getString(R.string.activity_products_details_calories, item.calories, item.carbohydrates, item.proteins, item.fats));
            } else {
                // For eat type 1 only the mass and unit appear. For any other type it shows the
                // portion name, the mass, and the mass times the portion value: a mass of 2 with a
                // portion value of 50 gives 100.
                if (item.eatType == 1) {
                    details.setText(resources.getString(R.string.activity_products_details_fmt, item.mass, item.unit));
                } else {
                    details.setText(resources.getString(R.string.activity_products_details_with_portion, item.portion.getCapitalizedName(), item.mass, item.mass * item.portion.value, item.unit));
                }
            }
            serialSubscription.set(new CompositeSubscription(
                    clicksObservable.filter(new Func1<Void, Boolean>() {
                        @Override
                        public Boolean call(Void aVoid) {
                            // Same condition as the mass branch above, so only rows that show mass
                            // details forward their clicks; long clicks are not filtered.
                            return !(Strings.isNullOrEmpty(item.unit) || Strings.isNullOrEmpty(item.portion.name));
                        }
                    }).subscribe(item.clicksObserver),
                    longClicksObservable.subscribe(item.longClicksObserver)
                    ));
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
            // Unsubscribes the bound item's observers so the recycled row no longer forwards
            // clicks to it.
            serialSubscription.set(Subscriptions.empty());
        }
    }
}
