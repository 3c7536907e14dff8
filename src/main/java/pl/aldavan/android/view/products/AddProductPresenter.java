/*
 * Drives an add-to-journal screen. The chosen product, the typed mass and the selected unit feed
 * live macronutrient previews, a share of the daily calorie goal and, on click, a journal request.
 * The previews combine a converted mass from multiplyByPortion with the product's per-unit values.
 * Clicks take the latest built request. Values from 0 to MAX_VALUE go to
 * journalDao.addToJournalObserver, but only once subscribe() has been called; larger values
 * surface through tooHighValueObservable. Success and error outputs read the journal DAO's add
 * response.
 */
package pl.aldavan.android.view.products;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.functions.BothParams;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.primitives.Floats;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AddProduct;
import pl.aldavan.android.api.model.AddToJournalRequest;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.MacronutrientDataObservables;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class AddProductPresenter {
    /**
     * Upper bound on a request's value; values above it are held back and reported instead of
     * being sent.
     */
    private static final int MAX_VALUE = 10000;

    @Nonnull
    private final BehaviorSubject<AddProduct> productSubject = BehaviorSubject.create();
    @Nonnull
    private final BehaviorSubject<CharSequence> massSubject = BehaviorSubject.create();
    @Nonnull
    private final BehaviorSubject<String> portionUnitSubject = BehaviorSubject.create();
    @Nonnull
    private final PublishSubject<Void> addClickSubject = PublishSubject.create();

    @Nonnull
    public final Observer<CharSequence> massObserver = massSubject;
    @Nonnull
    public final Observer<AddProduct> productObserver = productSubject;
    @Nonnull
    public final Observer<String> portionUnitObserver = portionUnitSubject;
    @Nonnull
    public final Observer<Void> addClickObserver = addClickSubject;

    @Nonnull
    private final JournalDao journalDao;
    @Nonnull
    public final Observer<Object> refreshObserver;

    @Nonnull
    public final Observable<AddProduct> productObservable;
    @Nonnull
    public final Observable<Boolean> disableParamsObservable;
    @Nonnull
    public final Observable<String> setTitleObservable;
    @Nonnull
    public final Observable<Integer> changeValueObservable;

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
    private final Observable<AddToJournalRequest> requestToApi;

    @Nonnull
    public final Observable<Object> addProductSuccessObservable;
    @Nonnull
    public final Observable<Throwable> addProductErrorObservable;
    @Nonnull
    public final Observable<BothParams<String, Float>> tooHighValueObservable;

    @Inject
    public AddProductPresenter(@Nonnull final UserPreferencesDao userPreferencesDao,
                               @Nonnull final JournalDao journalDao) {
        this.journalDao = journalDao;
        refreshObserver = journalDao.refreshObserver;

        // Every per-product stream below hangs off this one, so none of them emits until a product
        // has been pushed into productObserver.
        productObservable = productSubject.compose(ObservableExtensions.<AddProduct>behaviorRefCount());
        final Observable<Float> carbohydratesValue = productObservable.map(new Func1<AddProduct, Float>() {
            @Override
            public Float call(AddProduct product) {
                return product.carbohydrates;
            }
        });
        final Observable<Float> proteinsValue = productObservable.map(new Func1<AddProduct, Float>() {
            @Override
            public Float call(AddProduct product) {
                return product.proteins;
            }
        });
        final Observable<Float> fatsValue = productObservable.map(new Func1<AddProduct, Float>() {
            @Override
            public Float call(AddProduct product) {
                return product.fats;
            }
        });
        final Observable<Float> caloriesValue = productObservable.map(new Func1<AddProduct, Float>() {
            @Override
            public Float call(AddProduct product) {
                return product.calories;
            }
        });
        // Emits false only for products with no unit; products that have a unit emit nothing here.
        disableParamsObservable = productObservable.filter(new Func1<AddProduct, Boolean>() {
            @Override
            public Boolean call(AddProduct addProduct) {
                return Strings.isNullOrEmpty(addProduct.unit);
            }
        }).map(Functions1.returnFalse());

        setTitleObservable = productObservable.map(new Func1<AddProduct, String>() {
            @Override
            public String call(AddProduct product) {
                return product.name;
            }
        });

        // Only successful journal responses count; the goal's calories, carbohydrates, proteins
        // and fats are copied into a new MacronutrientData.
        Observable<MacronutrientData> goalResponse = journalDao.journalResponse
                .compose(ResponseOrError.<JournalResponse>onlySuccess())
                .map(new Func1<JournalResponse, MacronutrientData>() {
                    @Override
                    public MacronutrientData call(JournalResponse journalResponse) {
                        MacronutrientData goal = journalResponse.goal;
                        return new MacronutrientData(goal.calories, goal.carbohydrates, goal.proteins, goal.fats);
                    }
                });
        final MacronutrientDataObservables goalObservables = new MacronutrientDataObservables(goalResponse);

        // Emits nothing until a product, a mass and a portion unit have all arrived; after that, a
        // change to any of them recomputes the converted mass.
        final Observable<Float> convertedMassObservable = Observable.combineLatest(productObservable, massSubject, portionUnitSubject, multiplyByPortion())
                .compose(ObservableExtensions.<Float>behaviorRefCount());


        // Fires only when the portion unit changes, using the latest product: 1 for the product's
        // own portion, 100 otherwise. A unit chosen before any product arrives is dropped.
        changeValueObservable = portionUnitSubject.withLatestFrom(productObservable, new Func2<String, AddProduct, Integer>() {
            @Override
            public Integer call(String portionUnit, AddProduct product) {
                // The unit selector matches a portion by case-insensitive prefix, so "Slice (30
                // g)" matches a portion named "slice"; a portion without a name matches nothing.
                return !Strings.isNullOrEmpty(product.portion.name)
                        && portionUnit.toLowerCase().startsWith(product.portion.name.toLowerCase()) ? 1 : 100;
            }
        });

        // Each preview is the converted mass times the product's value for that nutrient, e.g. 2.5
        // times 10 carbohydrates gives 25.
        carbohydratesObservable = Observable.combineLatest(convertedMassObservable, carbohydratesValue,
                multiplierMacronutrientValue());
        proteinsObservable = Observable.combineLatest(convertedMassObservable, proteinsValue,
                multiplierMacronutrientValue());
        fatsObservable = Observable.combineLatest(convertedMassObservable, fatsValue,
                multiplierMacronutrientValue());
        caloriesObservable = Observable.combineLatest(convertedMassObservable, caloriesValue,
                multiplierMacronutrientValue());



        // Whole percent of the daily calorie goal, truncated, e.g. 450 calories against a 2000
        // goal gives 22.
        progressObservable = Observable.combineLatest(caloriesObservable, goalObservables.caloriesObservable, divideFunction());


        // The request is rebuilt whenever mass, product, unit or selected day changes, and a click
        // takes the latest one; a click before all four have emitted produces nothing.
        final Observable<AddToJournalRequest> addToJournalRequest = addClickSubject.withLatestFrom(Observable.combineLatest(massSubject, productObservable,
                portionUnitSubject, userPreferencesDao.timeInSecondsObservable, new Func4<CharSequence, AddProduct,
                        String, Long, AddToJournalRequest>() {
                    @Override
                    public AddToJournalRequest call(CharSequence mass, AddProduct addProduct, String portionUnit, Long timeInSeconds) {
                        // 1 = mass given directly, 2 = mass given in portions
                        int typeUnit = 1;
                        float currentMass = 0f;
                        // An empty field counts as zero mass; text that isn't a number gives NaN,
                        // which the request filter drops.
                        if (!mass.toString().isEmpty()) {
                            currentMass = MoreObjects.firstNonNull(Floats.tryParse(mass.toString()), Float.NaN);
                        }
                        int portion = 0;
                        if (!Strings.isNullOrEmpty(addProduct.portion.name) && portionUnit.toLowerCase().startsWith(addProduct.portion.name.toLowerCase())) {
                            typeUnit = 2;
                            // In portion mode the typed number counts portions: "2" with a portion
                            // value of 30 gives portion 2 and value 60. Math.round of NaN gives 0.
                            portion = Math.round(currentMass);
                            currentMass = currentMass * addProduct.portion.value;
                        }
                        // Only year, month and day come from the selected day, while the time of
                        // day stays at the current clock time. The result is then converted back
                        // to seconds.
                        Calendar currentDate = Calendar.getInstance();
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.setTimeInMillis(timeInSeconds * 1000);
                        currentDate.set(selectedDate.get(Calendar.YEAR),
                                selectedDate.get(Calendar.MONTH),
                                selectedDate.get(Calendar.DAY_OF_MONTH));
                        return new AddToJournalRequest(currentDate.getTimeInMillis() / 1000,
                                addProduct.id,
                                currentMass, typeUnit, portion);
                    }
                }), Functions2.<AddToJournalRequest>secondParam());

        // Keeps values in the inclusive range 0..MAX_VALUE; e.g. 10000 passes, while 10000.5 is
        // held back and reported through tooHighValueObservable.
        requestToApi = addToJournalRequest.filter(new Func1<AddToJournalRequest, Boolean>() {
            @Override
            public Boolean call(AddToJournalRequest request) {
                return request.value >= 0 && request.value <= MAX_VALUE;
            }
        });

        addProductSuccessObservable = journalDao.addToJournalResponse.compose(ResponseOrError.onlySuccess());
        addProductErrorObservable = journalDao.addToJournalResponse.compose(ResponseOrError.onlyError());

        // Fires on clicks whose latest built request exceeds MAX_VALUE. It reports the product's
        // unit with MAX_VALUE divided by the portion value, or an empty unit and 0 when the
        // product has no named portion.
        tooHighValueObservable = addClickSubject
                .withLatestFrom(addToJournalRequest, Functions2.<AddToJournalRequest>secondParam())
                .filter(new Func1<AddToJournalRequest, Boolean>() {
                    @Override
                    public Boolean call(AddToJournalRequest request) {
                        return request.value > MAX_VALUE;
                    }
                })
                .withLatestFrom(productSubject, new Func2<AddToJournalRequest, AddProduct, BothParams<String, Float>>() {
                    @Override
                    public BothParams<String, Float> call(AddToJournalRequest request, AddProduct product) {
                        return Strings.isNullOrEmpty(product.portion.name) ?
                                new BothParams<>("", 0f) :
                                new BothParams<>(product.unit,
                                        MAX_VALUE/product.portion.value);
                    }
                });
    }

    @Nonnull
    public Subscription subscribe() {
        return requestToApi.subscribe(journalDao.addToJournalObserver);
    }

    private Func2<Float, Float, Float> multiplierMacronutrientValue() {
        return new Func2<Float, Float, Float>() {
            @Override
            public Float call(Float mass, Float value) {
                return mass * value;
            }
        };
    }


    /**
     * Factor applied to a product's nutrient values. With a matching named portion it is mass
     * times portion value over 100. With no unit it is the mass as typed. Otherwise it is mass
     * over 100. E.g. "250" gives 2.5, and "2" portions with value 30 gives 0.6.
     */
    private Func3<AddProduct, CharSequence, String, Float> multiplyByPortion() {
        return new Func3<AddProduct, CharSequence, String, Float>() {
            @Override
            public Float call(AddProduct product, CharSequence mass, String selectedPortion) {
                // An empty field, or text that isn't a number, counts as one unit, not zero, so
                // the preview shows per-gram values before typing.
                float currentMass = 1f;
                float multiplier = 0.01f;
                if (!mass.toString().isEmpty()) {
                    currentMass = MoreObjects.firstNonNull(Floats.tryParse(mass.toString()), 1f);
                }
                if (!Strings.isNullOrEmpty(product.portion.name) &&
                        selectedPortion.toLowerCase().startsWith(product.portion.name.toLowerCase())) {
                    multiplier = product.portion.value / 100f;
                } else if (Strings.isNullOrEmpty(product.unit)) {
                    multiplier = 1f;
                }
                return currentMass * multiplier;
            }
        };
    }

    private Func2<Float, Float, Integer> divideFunction() {
        return new Func2<Float, Float, Integer>() {
            @Override
            public Integer call(Float numerator, Float denominator) {
                // Float division, so a zero calorie goal gives Infinity or NaN, which the int cast
                // turns into Integer.MAX_VALUE or 0.
                return (int) (100 * numerator / denominator);
            }
        };
    }
}
