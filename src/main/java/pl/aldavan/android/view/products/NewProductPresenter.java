/*
 * Validates a new-product form and submits it to ApiService. The view pushes each field's text
 * into the public observers and clicks into createClickObserver. Every field stream re-emits on
 * each click, so the error observables fire both while the user types and when create is pressed.
 * On a click, the latest values become a UserProduct, which is checked against the same limits,
 * normalized and sent. progressObservable turns true on a valid submit and false when its response
 * arrives.
 */
package pl.aldavan.android.view.products;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Floats;
import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.model.NewProductRequest;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.ProductResponse;
import pl.aldavan.android.api.model.UserProduct;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func9;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class NewProductPresenter {
	@Nonnull
	private final BehaviorSubject<CharSequence> nameSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> labelSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> caloriesSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> carbohydratesSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> proteinsSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> fatsSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> portionNameSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<CharSequence> portionValueSubject = BehaviorSubject.create();
	@Nonnull
	private final BehaviorSubject<String> portionUnitSubject = BehaviorSubject.create();
	@Nonnull
	private final PublishSubject<Object> createClickSubject = PublishSubject.create();

	@Nonnull
	public final Observer<CharSequence> nameObserver = nameSubject;
	@Nonnull
	public final Observer<CharSequence> labelObserver = labelSubject;
	@Nonnull
	public final Observer<CharSequence> caloriesObserver = caloriesSubject;
	@Nonnull
	public final Observer<CharSequence> carbohydratesObserver = carbohydratesSubject;
	@Nonnull
	public final Observer<CharSequence> proteinsObserver = proteinsSubject;
	@Nonnull
	public final Observer<CharSequence> fatsObserver = fatsSubject;
	@Nonnull
	public final Observer<CharSequence> portionNameObserver = portionNameSubject;
	@Nonnull
	public final Observer<CharSequence> portionValueObserver = portionValueSubject;
	@Nonnull
	public final Observer<String> portionUnitObserver = portionUnitSubject;
	@Nonnull
	public final Observer<Object> createClickObserver = createClickSubject;
	@Nonnull
	public final Observable<Object> createClickObservable = createClickSubject;
	/**
	 * Emits the name text only while it is empty, after an edit or on a create click.
	 */
	@Nonnull
	public final Observable<String> emptyNameObservable = mapIfEmptyString(nameSubject)
			.filter(Functions1.isNullOrEmpty());
	/**
	 * An empty or non-numeric field arrives as -1 from mapIfEmptyValue, and only negative values
	 * pass. So "" becomes -1 and is emitted, while "150" becomes 150 and is dropped.
	 */
	@Nonnull
	public final Observable<Float> errorCaloriesObservable = mapIfEmptyValue(caloriesSubject)
			.filter(filterNegativeFloat());
	@Nonnull
	public final Observable<Float> emptyCarbohydratesObservable = mapIfEmptyValue(carbohydratesSubject)
			.filter(filterNegativeFloat());
	@Nonnull
	public final Observable<Float> emptyProteinObservable = mapIfEmptyValue(proteinsSubject)
			.filter(filterNegativeFloat());
	@Nonnull
	public final Observable<Float> emptyFatsObservable = mapIfEmptyValue(fatsSubject).filter(filterNegativeFloat());
	@Nonnull
	public final Observable<String> emptyPortionNameObservable = mapIfEmptyString(portionNameSubject)
			.filter(Functions1.isNullOrEmpty());
	@Nonnull
	public final Observable<Float> emptyPortionValueObservable = mapIfEmptyValue(portionValueSubject)
			.filter(filterNegativeFloat());
	/**
	 * Fires only for values strictly above the limit, matching the submit filter. 20000 is silent,
	 * 20000.5 is emitted, and an empty field's -1 never counts as too high.
	 */
	@Nonnull
	public final Observable<Float> tooHighCaloriesValueObservable = mapIfEmptyValue(caloriesSubject)
			.filter(filterTooHighValue(20000));
	@Nonnull
	public final Observable<Float> tooHighCarbohydratesValueObservable = mapIfEmptyValue(carbohydratesSubject)
			.filter(filterTooHighValue(10000));
	@Nonnull
	public final Observable<Float> tooHighProteinsValueObservable = mapIfEmptyValue(proteinsSubject)
			.filter(filterTooHighValue(10000));
	@Nonnull
	public final Observable<Float> tooHighFatsValueObservable = mapIfEmptyValue(fatsSubject)
			.filter(filterTooHighValue(10000));
	@Nonnull
	public final Observable<ResponseOrError<ProductResponse>> addProductResponse;
	@Nonnull
	public final Observable<Boolean> progressObservable;

	@Inject
	public NewProductPresenter(@Nonnull final ApiService apiService,
							   @NetworkScheduler @Nonnull final Scheduler networkScheduler,
							   @UiScheduler @Nonnull final Scheduler uiScheduler) {

		// combineLatest emits nothing until every source has a value. The label starts with "", so
		// a product can form even if the label field never emits.
		final Observable<UserProduct> productFieldsObservable = Observable.combineLatest(
				mapIfEmptyString(nameSubject),
				mapIfEmptyString(labelSubject).startWith(""),
				mapIfEmptyValue(caloriesSubject),
				mapIfEmptyValue(carbohydratesSubject),
				mapIfEmptyValue(proteinsSubject),
				mapIfEmptyValue(fatsSubject),
				mapIfEmptyString(portionNameSubject),
				mapIfEmptyValue(portionValueSubject),
				portionUnitSubject.map(new Func1<String, String>() {
					// Any unit id other than exactly "Gram" becomes "ml", including text with
					// different casing. A null id throws here.
					@Override
					public String call(String unitId) {
						return unitId.equals("Gram") ? "g" : "ml";
					}
				}),
				new Func9<String, String, Float, Float, Float, Float, String, Float, String, UserProduct>() {
					@Override
					public UserProduct call(String name, String labels, Float calories, Float carbohydrates,
							Float proteins, Float fats, String portionName, Float portionValue, String portionUnit) {
						return new UserProduct(name, labels, calories, carbohydrates, proteins, fats,
								new Portion(portionName, portionValue), portionUnit);
					}
				});

		// Each click samples the latest combined product. Clicks that arrive before
		// productFieldsObservable has emitted once are dropped.
		final Observable<UserProduct> addProductRequest = createClickSubject
				.withLatestFrom(productFieldsObservable, Functions2.<UserProduct>secondParam())
				.filter(new Func1<UserProduct, Boolean>() {
					@Override
					public Boolean call(UserProduct product) {
						// Rejects the -1 of any empty numeric field, empty names, and values
						// beyond the upper limits of the tooHigh observables. Only input that
						// shows no error reaches the API.
						return product.carbohydrates >= 0 && product.calories >= 0 && product.protein >= 0
								&& product.fat >= 0 && product.alternativePortion.value >= 0 && !product.name.isEmpty()
								&& !product.alternativePortion.name.isEmpty() && product.calories <= 20000
								&& product.carbohydrates <= 10000 && product.protein <= 10000 && product.fat <= 10000;
					}
				}).map(new Func1<UserProduct, UserProduct>() {
					@Override
					public UserProduct call(UserProduct p) {
						// This map must stay after the filter, because substring(0, 1) throws on
						// an empty portion name. For example "cup" becomes "Cup".
						final String capitalizedPortion = p.alternativePortion.name.substring(0, 1).toUpperCase()
								+ p.alternativePortion.name.substring(1);
						return new UserProduct(p.name, p.brand, p.calories, p.carbohydrates, p.protein, p.fat,
								new Portion(capitalizedPortion, p.alternativePortion.value), p.unit);
					}
				});

		// switchMap drops an earlier request's response once a newer valid click arrives, so only
		// the latest submission's result is emitted. The call runs on the network scheduler, and
		// results come back on the UI scheduler.
		this.addProductResponse = addProductRequest.switchMap(new Func1<UserProduct, Observable<ResponseOrError<ProductResponse>>>() {
			@Override
			public Observable<ResponseOrError<ProductResponse>> call(UserProduct userProduct) {
				return apiService.addProduct(new NewProductRequest(userProduct))
						.subscribeOn(networkScheduler)
						.compose(ResponseOrError.<ProductResponse>toResponseOrErrorObservable());
			}
		}).compose(ObservableExtensions.<ResponseOrError<ProductResponse>>behaviorRefCount())
				.observeOn(uiScheduler);

		// Both halves subscribe to addProductRequest separately, so its filter and map run once
		// per subscriber. True comes from each valid click and false from each response.
		this.progressObservable = Observable.merge(addProductRequest.map(Functions1.returnTrue()),
				addProductResponse.map(Functions1.returnFalse()));
	}

	private Func1<Float, Boolean> filterTooHighValue(final float value) {
		return new Func1<Float, Boolean>() {
			@Override
			public Boolean call(Float aFloat) {
				return aFloat > value;
			}
		};
	}

	/**
	 * Passes every negative value, among them the -1 that marks an empty field or text that is
	 * not a number, so each of them gets the empty-field error.
	 */
	private Func1<Float, Boolean> filterNegativeFloat() {
		return new Func1<Float, Boolean>() {
			@Override
			public Boolean call(Float aFloat) {
				return aFloat < 0;
			}
		};
	}

	@Nonnull
	private Observable<String> mapIfEmptyString(@Nonnull final Observable<CharSequence> fieldObservable) {
		// Pairing the field with the click stream re-emits the current text on every create click
		// as well as on every edit. The null start value lets the pair form as soon as the field
		// emits. skip(1) drops that first pairing, so the field's initial value raises no error
		// before the user acts.
		return Observable.combineLatest(
				fieldObservable,
				createClickSubject.startWith((Object) null),
				Functions2.<CharSequence>firstParam())
				.skip(1)
				.map(Functions1.toStringFunction());
	}

	@Nonnull
	private Observable<Float> mapIfEmptyValue(@Nonnull final Observable<CharSequence> observable) {
		return Observable.combineLatest(
				observable,
				createClickSubject.startWith((Object) null),
				Functions2.<CharSequence>firstParam())
				.map(new Func1<CharSequence, Float>() {
					@Override
					public Float call(CharSequence charSequence) {
						// Empty text, or text that is not a number, maps to -1; anything else is
						// its number. The parse also runs on the first value that skip(1)
						// discards.
						return MoreObjects.firstNonNull(Floats.tryParse(charSequence.toString()), -1f);
					}
				}).skip(1);
	}
}
