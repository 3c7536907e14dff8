/*
 * Supplies the row view for recent-product items: matches accepts only
 * ProductsPresenter.RecentProductItem, createViewHolder inflates products_base_item, and the inner
 * ViewHolder fills the row and wires its clicks. Each ViewHolder builds shared click, long-click
 * and star-click streams once. On every bind it subscribes the item's observers to them through a
 * SerialSubscription that replaces the previous item's subscriptions, and onViewRecycled empties
 * it. The injected resources are read by the ViewHolders when formatting the details line.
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

public class ProductsRecentHolderManager implements ViewHolderManager {

	@Inject Resources resources;

	@Inject
	public ProductsRecentHolderManager() {
	}

	@Override
	public boolean matches(@Nonnull BaseAdapterItem item) {
		return item instanceof ProductsPresenter.RecentProductItem;
	}

	@Nonnull
	@Override
	public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent,
										   @Nonnull LayoutInflater inflater) {
		// attachToRoot is false, so parent only supplies layout parameters and the view is
		// returned without being added to it.
		return new ViewHolder(inflater.inflate(R.layout.products_base_item,
				parent, false));
	}


	public class ViewHolder extends BaseViewHolder<ProductsPresenter.RecentProductItem> {
		@BindView(R.id.products_base_item_name) TextView name;
		@BindView(R.id.products_base_item_brand) TextView brand;
		@BindView(R.id.products_base_item_details) TextView details;
		@BindView(R.id.products_base_item_star) AppCompatCheckBox star;
		@BindView(R.id.products_base_item_star_button) View starButton;
		@BindColor(R.color.products_search_query_highlight) int searchQueryColor;
		@Nonnull
		private final Observable<Void> clicksObservable;
		@Nonnull
		private final Observable<Boolean> starClicksObservable;
		private final Observable<Void> longClicksObservable;
		@Nonnull
		private final SerialSubscription serialSubscription = new SerialSubscription();

		public ViewHolder(@Nonnull View itemView) {
			super(itemView);
			// Views must be bound before the streams below, because RxView.clicks(starButton) and
			// the star lookup need these fields set.
			ButterKnife.bind(this, itemView);
			// share() lets the subscribers of successive binds use one listener on the view.
			clicksObservable = RxView.clicks(itemView).share();
			starClicksObservable = RxView.clicks(starButton)
					.map(new Func1<Void, Boolean>() {
						@Override
						public Boolean call(Void aVoid) {
							// Emits the state the star would take after the click, e.g. an
							// unchecked star yields true.
							return !star.isChecked();
						}
					})
					.share();
			longClicksObservable = RxView.longClicks(itemView).share();
		}

		@Override
		public void bind(@Nonnull ProductsPresenter.RecentProductItem item) {
			name.setText(SearchHighlightHelper.highlightQuery(item.name, item.searchQuery, searchQueryColor));
			// A null or empty brand hides the view and clears its text, so a reused row shows
			// nothing left from an earlier item.
			if (!Strings.isNullOrEmpty(item.brand)) {
				brand.setVisibility(View.VISIBLE);
				brand.setText(SearchHighlightHelper.highlightQuery(item.brand + ",", item.searchQuery, searchQueryColor));
			} else {
				brand.setVisibility(View.GONE);
				brand.setText(null);
			}

			if (!Strings.isNullOrEmpty(item.unit)) {
				starButton.setVisibility(View.VISIBLE);
				star.setChecked(item.isStarred);
				// Example for the portion branch: mass 2 with portion value 150 passes 300 as the
				// third format argument, after the portion name and mass.
				if (item.eatType == 1) {
					details.setText(resources.getString(R.string.activity_products_details_fmt, item.mass,  item.unit));
				} else {
					details.setText(resources.getString(R.string.activity_products_details_with_portion,
							item.portion.getCapitalizedName(), item.mass, item.mass * item.portion.value, item.unit));
				}
			} else {
				// Items without a unit show nutrient values instead and hide the star control.
				details.setText(resources.getString(R.string.activity_products_details_calories, item.calories, item.carbohydrates, item.proteins, item.fats));
				starButton.setVisibility(View.GONE);
			}

			// set unsubscribes the composite from the previous bind, so a reused holder stops
			// sending events to the old item's observers.
			serialSubscription.set(new CompositeSubscription(
					clicksObservable.subscribe(item.clicksObserver),
					starClicksObservable.subscribe(item.starClicksObserver),
					item.starredObservable
							.skip(1)
							.subscribe(RxCompoundButton.checked(star)),
					longClicksObservable.subscribe(item.longClicksObserver)
			));

		}

		@Override
		public void onViewRecycled() {
			// Replacing with an empty subscription releases the item's observers while the view
			// waits for reuse.
			serialSubscription.set(Subscriptions.empty());
			super.onViewRecycled();
		}
	}
}
