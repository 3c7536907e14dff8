/*
 * Turns a journal product being edited, the typed amount and the chosen unit into live nutrient
 * values, a share of the calorie goal and a change request. The view pushes input through the
 * public observers, which are the backing subjects themselves, and reads results from the public
 * observables. All of these streams are wired once in the constructor. Product, amount and unit
 * combine into one factor against per-100 values, and each nutrient multiplies that factor. Goal
 * calories come from the journal responses of JournalDao. A change click takes the latest request;
 * it reaches the DAO only after subscribe() has been called and only if it is in range, while
 * oversized requests are reported on their own stream.
 */
package pl.aldavan.android.view.products;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.BothParams;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.primitives.Floats;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AddProduct;
import pl.aldavan.android.api.model.ChangeProduct;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.MacronutrientDataObservables;
import pl.aldavan.android.api.model.UpdateJournalProduct;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ChangeProductPresenter {

    /**
     * Latest product being edited. As a BehaviorSubject it replays that product to later
     * subscribers, so streams subscribed after the product was pushed still receive it.
     */
    @Nonnull
    private final BehaviorSubject<ChangeProduct> productSubject = BehaviorSubject.create();
    /**
     * Raw amount text exactly as typed; it is parsed only downstream.
     */
    @Nonnull
    private final BehaviorSubject<CharSequence> massSubject = BehaviorSubject.create();
    /**
     * Label of the selected unit. It counts as a portion when it starts with the product's portion
     * name, compared without regard to case.
     */
    @Nonnull
    private final BehaviorSubject<String> portionUnitSubject = BehaviorSubject.create();
    /**
     * A PublishSubject, so clicks made before anything subscribes are lost rather than replayed.
     */
    @Nonnull
    private final PublishSubject<Void> changeClickSubject = PublishSubject.create();

    /**
     * The view writes its input here. Each observer is the subject above it, so onNext feeds the
     * derived streams directly.
     */
    @Nonnull
    public final Observer<CharSequence> massObserver = massSubject;
    @Nonnull
    public final Observer<ChangeProduct> productObserver = productSubject;
    @Nonnull
    public final Observer<String> portionUnitObserver = portionUnitSubject;
    @Nonnull
    public final Observer<Void> changeClickObserver = changeClickSubject;

    @Nonnull
    private final JournalDao journalDao;

    /**
     * Passes straight through to the journal DAO's refresh input.
     */
    @Nonnull
    public final Observer<Object> refreshObserver;

    @Nonnull
    public final Observable<ChangeProduct> productObservable;

    @Nonnull
    public final Observable<Boolean> disableParamsObservable;

    @Nonnull
    public final Observable<Integer> changeValueObservable;

    @Nonnull
    public final Observable<String> setTitleObservable;

    @Nonnull
    public final Observable<Float> carbohydratesObservable;

    @Nonnull
    public final Observable<Float> proteinsObservable;

    @Nonnull
    public final Observable<Float> fatsObservable;

    @Nonnull
    public final Observable<Float> caloriesObservable;

    @Nonnull
    public final Observable<Integer> progressObservable;

    @Nonnull
    private final Observable<UpdateJournalProduct> requestToApi;

    @Nonnull
    public final Observable<Object> productChangedSuccessObservable;

    @Nonnull
    public final Observable<Throwable> productChangedErrorObservable;

    @Nonnull
    public final Observable<BothParams<String, Float>> tooHighValueObservable;

    @Inject
    public ChangeProductPresenter(@UiScheduler @Nonnull final Scheduler uiScheduler,
                                  @Nonnull final UserPreferencesDao userPreferencesDao,
                                  @Nonnull final JournalDao journalDao) {

        this.journalDao = journalDao;
        refreshObserver = journalDao.refreshObserver;

        // Shared source from which every product-derived stream below is built.
        productObservable = productSubject
                .compose(ObservableExtensions.<ChangeProduct>behaviorRefCount());

        // The four per-100 values are split out so each nutrient stream can pair its own value
        // with the mass factor.
        final Observable<Float> carbohydratesValue = productObservable
                .map(new Func1<ChangeProduct, Float>() {
                    @Override
                    public Float call(ChangeProduct product) {
                        return product.carbohydrates;
                    }
                });

        final Observable<Float> proteinsValue = productObservable
                .map(new Func1<ChangeProduct, Float>() {
                    @Override
                    public Float call(ChangeProduct product) {
                        return product.proteins;
                    }
                });

        final Observable<Float> fatsValue = productObservable
                .map(new Func1<ChangeProduct, Float>() {
                    @Override
                    public Float call(ChangeProduct product) {
                        return product.fats;
                    }
                });

        final Observable<Float> caloriesValue = productObservable
                .map(new Func1<ChangeProduct, Float>() {
                    @Override
                    public Float call(ChangeProduct product) {
                        return product.calories;
                    }
                });

        // Emits false for each product that has no unit and emits nothing for other products, so
        // it never emits true.
        disableParamsObservable = productObservable
                .filter(new Func1<ChangeProduct, Boolean>() {
                    @Override
                    public Boolean call(ChangeProduct addProduct) {
                        return addProduct.unit == null;
                    }
                })
                .map(Functions1.returnFalse());

        // Emits 1 when the chosen unit names the product's portion and 100 otherwise (a portion
        // without a name matches nothing), but only when the unit changes. It also waits until a
        // product has arrived, because withLatestFrom drops earlier units.
        changeValueObservable = portionUnitSubject
                .withLatestFrom(productObservable, new Func2<String, AddProduct, Integer>() {
                    @Override
                    public Integer call(String portionUnit, AddProduct product) {
                        return !Strings.isNullOrEmpty(product.portion.name)
                                && portionUnit.toLowerCase().startsWith(product.portion.name.toLowerCase()) ? 1 : 100;
                    }
                });

        // The product name, delivered on the UI scheduler.
        setTitleObservable = productObservable
                .map(new Func1<ChangeProduct, String>() {
                    @Override
                    public String call(ChangeProduct product) {
                        return product.name;
                    }
                })
                .observeOn(uiScheduler);

        // Error responses are dropped. The goal is copied into a new MacronutrientData, passing
        // calories, carbohydrates, proteins and fats in that order.
        final Observable<MacronutrientData> goalResponse = journalDao.journalResponse
                .compose(ResponseOrError.<JournalResponse>onlySuccess())
                .map(new Func1<JournalResponse, MacronutrientData>() {
                    @Override
                    public MacronutrientData call(JournalResponse journalResponse) {
                        MacronutrientData goal = journalResponse.goal;
                        return new MacronutrientData(
                                goal.calories,
                                goal.carbohydrates,
                                goal.proteins,
                                goal.fats);
                    }
                });

        final MacronutrientDataObservables goalObservables = new MacronutrientDataObservables(goalResponse);

        // Nothing is emitted until product, amount and unit have each emitted at least once. After
        // that, a change to any of them recomputes the factor.
        final Observable<Float> convertedMassObservable = Observable.combineLatest(productObservable,
                massSubject, portionUnitSubject, multiplyByPortion())
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<Float>behaviorRefCount());

        // Each nutrient is the factor times its per-100 value. For example, a factor of 2.5 with
        // 12 g of carbohydrates per 100 g gives 30.
        carbohydratesObservable = Observable.combineLatest(convertedMassObservable,
                carbohydratesValue, multiplierMacronutrientValue());

        proteinsObservable = Observable.combineLatest(convertedMassObservable,
                proteinsValue, multiplierMacronutrientValue());

        fatsObservable = Observable.combineLatest(convertedMassObservable,
                fatsValue, multiplierMacronutrientValue());

        caloriesObservable = Observable.combineLatest(convertedMassObservable,
                caloriesValue, multiplierMacronutrientValue());

        // Percent of the goal, truncated to an int. For example, 450 kcal against a 2000 kcal goal
        // gives 100 × 450 / 2000 = 22.5, which becomes 22.
        progressObservable = Observable.combineLatest(caloriesObservable,
                goalObservables.caloriesObservable, divideFunction())
                .observeOn(uiScheduler);

        // Each click takes the newest request combined from amount, product, unit and time. A
        // click made before all four have emitted produces nothing.
        final Observable<UpdateJournalProduct> changeJournalRequest = changeClickSubject
                .withLatestFrom(Observable
                        .combineLatest(massSubject,
                                productObservable,
                                portionUnitSubject,
                                userPreferencesDao.timeInSecondsObservable,
                                new Func4<CharSequence, ChangeProduct, String, Long, UpdateJournalProduct>() {
                                    @Override
                                    public UpdateJournalProduct call(CharSequence mass,
                                                                     ChangeProduct addProduct,
                                                                     String portionUnit,
                                                                     Long timeInSeconds) {

                                        // Empty text counts as 0 mass here, whereas
                                        // multiplyByPortion treats it as 1. Text that is not a
                                        // number gives NaN, which the request filter drops.
                                        float currentMass = 0f;

                                        if (!mass.toString().isEmpty()) {
                                            currentMass = MoreObjects.firstNonNull(Floats.tryParse(mass.toString()), Float.NaN);
                                        }

                                        // Type 1 sends the plain mass with portion 0. Type 2 marks
                                        // an amount entered in portions.
                                        int type = 1;
                                        int portion = 0;

                                        // entered as a number of portions: send the count and the converted mass
                                        if (!Strings.isNullOrEmpty(addProduct.portion.name)
                                                && portionUnit.toLowerCase().startsWith(addProduct.portion.name.toLowerCase())) {
                                            type = 2;
                                            // The count is rounded, but the mass is scaled by the
                                            // unrounded amount. For example, 2.5 portions of 150 g
                                            // give portion 3 and value 375.
                                            portion = Math.round(currentMass);
                                            currentMass *= addProduct.portion.value;
                                        }

                                        return new UpdateJournalProduct(
                                                addProduct.journalId,
                                                currentMass,
                                                type,
                                                portion);
                                    }
                                }), Functions2.<UpdateJournalProduct>secondParam());

        // Only requests with a value from 0 to MAX_VALUE inclusive go on to the DAO.
        requestToApi = changeJournalRequest
                .filter(new Func1<UpdateJournalProduct, Boolean>() {
                    @Override
                    public Boolean call(UpdateJournalProduct request) {
                        return request.value >= 0 && request.value <= MAX_VALUE;
                    }
                });

        // The change response is split into two streams: successes here and errors below.
        productChangedSuccessObservable = journalDao.changeJournalResponse
                .compose(ResponseOrError.<Object>onlySuccess());

        productChangedErrorObservable = journalDao.changeJournalResponse
                .compose(ResponseOrError.<Object>onlyError());

        // On a click, it takes the latest request and keeps it only if its value is above
        // MAX_VALUE, then pairs it with the current product for a warning.
        tooHighValueObservable = changeClickSubject
                .withLatestFrom(changeJournalRequest, Functions2.<UpdateJournalProduct>secondParam())
                .filter(new Func1<UpdateJournalProduct, Boolean>() {
                    @Override
                    public Boolean call(UpdateJournalProduct request) {
                        return request.value > MAX_VALUE;
                    }
                })
                .withLatestFrom(productSubject,
                        new Func2<UpdateJournalProduct, AddProduct, BothParams<String, Float>>() {
                            @Override
                            public BothParams<String, Float> call(UpdateJournalProduct request,
                                                                  AddProduct product) {

                                // Without a portion name it gives ("", 0). Otherwise it gives the
                                // unit and the largest portion count, e.g. 10000 / 250 = 40 for
                                // 250 g portions.
                                return Strings.isNullOrEmpty(product.portion.name) ?
                                        new BothParams<String, Float>("", 0f) :
                                        new BothParams<>(
                                                product.unit,
                                                MAX_VALUE / product.portion.value);
                            }
                        });
    }

    /**
     * Nothing is sent to the DAO until this is called. The caller keeps the Subscription and
     * unsubscribes it to stop sending.
     */
    @Nonnull
    public Subscription subscribe() {
        return requestToApi.subscribe(journalDao.changeJournalObserver);
    }

    /**
     * Multiplies the mass factor by a per-100 value.
     */
    private Func2<Float, Float, Float> multiplierMacronutrientValue() {
        return new Func2<Float, Float, Float>() {
            @Override
            public Float call(Float mass, Float value) {
                return mass * value;
            }
        };
    }

    /**
     * Converts the typed amount into a factor for per-100 values. For example, 250 g gives 250 ×
     * 0.01 = 2.5. Two portions of 150 g give 2 × 1.5 = 3. A product without a unit takes the
     * amount as is. Empty text, or text that is not a number, counts as 1.
     */
    private Func3<ChangeProduct, CharSequence, String, Float> multiplyByPortion() {
        return new Func3<ChangeProduct, CharSequence, String, Float>() {
            @Override
            public Float call(ChangeProduct product, CharSequence mass, String selectedPortion) {
                float currentMass = 1f;

                if (!mass.toString().isEmpty()) {
                    currentMass = MoreObjects.firstNonNull(Floats.tryParse(mass.toString()), 1f);
                }

                float multiplier = 0.01f;
                // The portion match is checked first, so a named portion wins even when the
                // product has no unit.
                if (!Strings.isNullOrEmpty(product.portion.name)
                        && selectedPortion.toLowerCase().startsWith(product.portion.name.toLowerCase())) {
                    multiplier = product.portion.value / 100f;
                } else if (product.unit == null) {
                    multiplier = 1f;
                }

                return currentMass * multiplier;
            }
        };
    }

    /**
     * Returns 100 × numerator / denominator, truncated toward zero. With a zero denominator the
     * float division gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    private Func2<Float, Float, Integer> divideFunction() {
        return new Func2<Float, Float, Integer>() {
            @Override
            public Integer call(Float numerator, Float denominator) {
                return (int) (100 * numerator / denominator);
            }
        };
    }

    /**
     * The upper limit for a request value. The send filter accepts it as an inclusive bound, and
     * tooHighValueObservable reports only values strictly above it.
     */
    private static final int MAX_VALUE = 10000;
}
