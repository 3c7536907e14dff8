/*
 * Turns the food journal into a stream of adapter rows (one header plus product rows or an empty
 * placeholder) and the streams the header binds to. Product lists come from two sources merged
 * into a single scan: each successful server response replaces the whole list, and local edit
 * events arrive through productsObserver. The list then feeds per-nutrient totals. Those totals
 * are combined with the goals from user preferences into remaining or eaten figures, and the arc
 * click chooses which set is shown. Removal requests, date changes, refreshes and the ripple hint
 * are routed to the DAOs and ApiService, and the loading flag is raised and lowered around them.
 */
package pl.aldavan.android.view.journal;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.ChangeProduct;
import pl.aldavan.android.api.model.JournalProduct;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.MacronutrientDataObservables;
import pl.aldavan.android.api.model.MacronutrientProgressData;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.RemoveJournalProduct;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.events.Event;
import pl.aldavan.android.utils.MathUtils;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * One instance per activity scope. Every stream is wired once in the constructor, so views only
 * subscribe to the public observables and push input into the public observers.
 */
@ActivitySingleton
public class JournalPresenter {

    /**
     * Emits every click pushed into a HeaderItem's addProductClicksObserver.
     */
    @Nonnull
    public final Observable<Object> addProductClicksObservable;
    @Nonnull
    public final Observable<Object> bumpCaloriesClicksObservable;
    /**
     * Emits a RemoveJournalProduct each time a product row is long-clicked.
     */
    @Nonnull
    public final Observable<RemoveJournalProduct> productLongClicksObservable;
    /**
     * Emits a ChangeProduct snapshot of a row's values each time that row is clicked.
     */
    @Nonnull
    public final Observable<ChangeProduct> productClickObservable;

    /**
     * Adapter rows, always starting with the header. Delivered on the UI scheduler.
     */
    @Nonnull
    public final Observable<List<BaseAdapterItem>> dataObservable;
    /**
     * True while a journal load or a removal request is in flight, false once data, an error or a
     * removal response arrives.
     */
    @Nonnull
    public final Observable<Boolean> progressViewVisibilityObservable;
    @Nonnull
    public final Observable<Throwable> errorVisibilityObservable;
    /**
     * Both date fields expose the same timeInMillisObservable from the user preferences DAO.
     */
    @Nonnull
    public final Observable<Long> dateChangeObservable;
    @Nonnull
    public final Observable<Long> everyDateChangeObservable;

    /**
     * Holds the subscription that copies each response's goal into user preferences. It is the
     * only subscription this class keeps a handle to.
     */
    @Nonnull
    public final Subscription subscription;
    @Nonnull
    public final Observable<String> userNameObservable;
    @Nonnull
    public final Observable<String> userRankObservable;
    /**
     * Emits every queued removal except the "-1" sentinel, so the view can offer to abort it.
     */
    @Nonnull
    public final Observable<RemoveJournalProduct> showRemoveProductAbortSnackbarObservable;
    /**
     * Dates pushed here go straight to userPreferencesDao.setTimeInMillisObserver.
     */
    @Nonnull
    public final Observer<Long> dateChangeObserver;
    /**
     * Local edits to the product list. Each Event's mutate receives the current list and returns
     * the new one.
     */
    @Nonnull
    public final Observer<Event<List<JournalProduct>>> productsObserver;
    /**
     * Marks the product whose row must be hidden while its removal can still be aborted.
     */
    @Nonnull
    public final Observer<RemoveJournalProduct> removeProductQueueObserver;
    @Nonnull
    public final Observer<Object> refreshObserver;
    /**
     * Each value pushed here starts an ApiService.removeFromJournal request.
     */
    @Nonnull
    public final Observer<RemoveJournalProduct> removeProductObserver;
    /**
     * Private subjects back the public observers and observables, so callers can push into or read
     * from them but cannot do both through one reference.
     */
    @Nonnull
    private final PublishSubject<Long> dateChangeSubject = PublishSubject.create();
    /**
     * Fed only by the header's arc observer. It toggles the eaten option and hides the ripple
     * hint.
     */
    @Nonnull
    private final PublishSubject<Object> arcProgressClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> addProductClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> bumpCaloriesClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<ChangeProduct> productClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<RemoveJournalProduct> productLongClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Event<List<JournalProduct>>> productEventsSubject = PublishSubject.create();
    /**
     * Seeded with a "-1" sentinel so the withLatestFrom in the product chain has a value at once.
     * Without the seed, product lists emitted before the first queued removal would be dropped.
     */
    @Nonnull
    private final BehaviorSubject<RemoveJournalProduct> removeProductQueueSubject = BehaviorSubject.create(new RemoveJournalProduct("-1", 0L));
    @Nonnull
    private final PublishSubject<RemoveJournalProduct> removeProductSubject = PublishSubject.create();

    /**
     * Everything is wired here, in order. Streams that are subscribed inside the constructor (the
     * eaten toggle, the goal copy, date forwarding, ripple dismissal) run for the presenter's
     * whole life. The rest run only while a view subscribes.
     */
    @Inject
    public JournalPresenter(@Nonnull final ApiService apiService,
                            @UiScheduler @Nonnull final Scheduler uiScheduler,
                            @NetworkScheduler @Nonnull final Scheduler networkScheduler,
                            @Nonnull final AppPreferencesDao appPreferencesDao,
                            @Nonnull final UserPreferencesDao userPreferencesDao,
                            @Nonnull final JournalDao journalDao) {

        addProductClicksObservable = addProductClicksSubject;
        bumpCaloriesClicksObservable = bumpCaloriesClicksSubject;
        productLongClicksObservable = productLongClicksSubject;
        productClickObservable = productClicksSubject;
        productsObserver = productEventsSubject;
        removeProductQueueObserver = removeProductQueueSubject;
        dateChangeObserver = dateChangeSubject;
        removeProductObserver = removeProductSubject;

        // Refresh requests are not handled here; they go directly to the journal DAO.
        this.refreshObserver = journalDao.refreshObserver;

        // On each arc click, takes the latest eaten option, negates it and writes it back,
        // flipping between the eaten and remaining views.
        arcProgressClicksSubject
                .withLatestFrom(userPreferencesDao.eatenOptionObservable, Functions2.secondParam())
                .map(Functions1.neg())
                .subscribe(userPreferencesDao.eatenOptionObserver);

        // Shares one subscription to the event subject among its subscribers.
        final Observable<Event<List<JournalProduct>>> productEventsObservable =
                productEventsSubject.publish().refCount();

        // Header name and rank come straight from the stored user preferences, not from the
        // journal response.
        userNameObservable = userPreferencesDao.userPreferencesDataObservable.map(new Func1<UserPreferencesDao.Data, String>() {
            @Override
            public String call(UserPreferencesDao.Data data) {
                return data.name;
            }
        });

        userRankObservable = userPreferencesDao.userPreferencesDataObservable.map(new Func1<UserPreferencesDao.Data, String>() {
            @Override
            public String call(UserPreferencesDao.Data data) {
                return data.rank;
            }
        });

        // Only successful responses pass; failures are split off into journalResponseError below.
        final Observable<JournalResponse> journalResponseSuccess
                = journalDao.journalResponse.compose(ResponseOrError.<JournalResponse>onlySuccess());
        // Copies each response's goal into user preferences through an Event that rebuilds Data
        // with every other field unchanged. goalObservables reads it back from there, so goals
        // always flow through preferences.
        subscription = journalResponseSuccess
                .map(new Func1<JournalResponse, MacronutrientData>() {
                    @Override
                    public MacronutrientData call(JournalResponse response) {
                        return response.goal;
                    }
                })
                .subscribe(new Action1<MacronutrientData>() {
                    @Override
                    public void call(final MacronutrientData macronutrientData) {
                        userPreferencesDao.userPreferencesDataObserver
                                .onNext(new Event<UserPreferencesDao.Data>() {
                                    @Nonnull
                                    @Override
                                    public UserPreferencesDao.Data mutate(@Nonnull UserPreferencesDao.Data input) {
                                        return new UserPreferencesDao.Data(input.id,
                                                input.name,
                                                input.rank,
                                                input.email,
                                                input.defaultProductsTab,
                                                macronutrientData);
                                    }
                                });
                    }
                });

        // Errors of the same response stream, used for the loading flag and the error view.
        final Observable<Throwable> journalResponseError
                = journalDao.journalResponse.compose(ResponseOrError.<JournalResponse>onlyError());

        // Server responses become Events whose mutate ignores the current list and returns
        // response.products, so a response replaces whatever local edits built up. The scan starts
        // from an empty list and emits that seed first; skip(1) drops it so the empty placeholder
        // is not shown before real data. The chain is shared and replays its latest list, so a
        // subscriber that comes later, such as a switched eaten stream, keeps the local edits.
        final Observable<List<JournalProduct>> productsObservable = productEventsObservable
                .mergeWith(journalResponseSuccess
                        .map(new Func1<JournalResponse, Event<List<JournalProduct>>>() {
                            @Override
                            public Event<List<JournalProduct>> call(final JournalResponse journalResponse) {
                                return new Event<List<JournalProduct>>() {
                                    @Nonnull
                                    @Override
                                    public List<JournalProduct> mutate(@Nonnull List<JournalProduct> input) {
                                        // The incoming list is discarded: for example, two locally
                                        // added products vanish if the next response does not
                                        // contain them.
                                        return journalResponse.products;
                                    }
                                };
                            }
                        }))
                .scan(Lists.<JournalProduct>newArrayList(),
                        new Func2<List<JournalProduct>, Event<List<JournalProduct>>, List<JournalProduct>>() {
                            @Override
                            public List<JournalProduct> call(List<JournalProduct> products, final Event<List<JournalProduct>> event) {
                                // Local events apply to the running list. For example, an event
                                // that appends a product turns a list of three into a list of
                                // four.
                                return event.mutate(products);
                            }
                        })
                .skip(1)
                // Hide the product that is currently queued for removal
                .withLatestFrom(removeProductQueueSubject,
                        new Func2<List<JournalProduct>, RemoveJournalProduct, List<JournalProduct>>() {
                            @Override
                            public List<JournalProduct> call(List<JournalProduct> products, final RemoveJournalProduct removedProduct) {
                                // The filter is reapplied only when a new product list arrives.
                                // Pushing into removeProductQueueObserver alone does not re-emit
                                // the current list. The result is an immutable copy.
                                return ImmutableList.copyOf(Iterables.filter(products, new Predicate<JournalProduct>() {
                                    @Override
                                    public boolean apply(@Nullable JournalProduct input) {
                                        // Keeps a product when the queued id is null, the product
                                        // is null, or the ids differ. The "-1" sentinel therefore
                                        // hides nothing unless a product's journalId is "-1".
                                        return removedProduct.journalId == null
                                                || input == null
                                                || !removedProduct.journalId.equals(input.journalId);
                                    }
                                }));
                            }
                        })
                .compose(ObservableExtensions.<List<JournalProduct>>behaviorRefCount());

        // Per-nutrient goal streams, split from the goal stored in user preferences.
        final MacronutrientDataObservables goalObservables = new MacronutrientDataObservables(
                userPreferencesDao.userPreferencesDataObservable.map(new Func1<UserPreferencesDao.Data, MacronutrientData>() {
                    @Override
                    public MacronutrientData call(UserPreferencesDao.Data data) {
                        return data.myGoals;
                    }
                })
        );

        // Sums the four macronutrients over the current list on each emission. flatMap over
        // Observable.just emits exactly one total per list.
        final MacronutrientDataObservables productsTotalsObservables = new MacronutrientDataObservables(productsObservable
                .flatMap(new Func1<List<JournalProduct>, Observable<MacronutrientData>>() {
                    @Override
                    public Observable<MacronutrientData> call(List<JournalProduct> products) {
                        // Starts from zero, so an empty journal gives totals of 0 for every
                        // nutrient.
                        MacronutrientData result = new MacronutrientData(0f, 0f, 0f, 0f);
                        for (JournalProduct product : products) {
                            // Branded products are scaled by the eaten weight (per 100 units)
                            float factor = 1f;
                            // Products with a null or empty brand keep factor 1, and their stored
                            // values are added as they are.
                            if (!Strings.isNullOrEmpty(product.brand)) {
                                // Example for eatType 2: eatWeight 2 with an alternative portion
                                // value of 50 gives 0.02 * 50 = 1.0.
                                if (product.eatType == 2) {
                                    factor = (product.eatWeight / 100f) * product.alternativePortion.value;
                                } else {
                                    // Example: eatWeight 150 gives factor 1.5, so a product
                                    // storing 200 calories adds 300.
                                    factor = product.eatWeight / 100f;
                                }
                            }

                            // Each nutrient is scaled by the same factor and added to a fresh
                            // MacronutrientData; the previous result is never modified.
                            MacronutrientData data = product.macronutrientData();
                            result = new MacronutrientData(
                                    result.calories + (data.calories * factor),
                                    result.carbohydrates + (data.carbohydrates * factor),
                                    result.proteins + (data.proteins * factor),
                                    result.fats + (data.fats * factor)
                            );
                        }
                        return Observable.just(result);
                    }
                }));

        // divideLeftFunction gives total/goal clamped to [0, 1]. For example, 1500 eaten against a
        // 2000 goal gives 0.75.
        final Observable<Float> progressLeftObservable = Observable.combineLatest(productsTotalsObservables.caloriesObservable, goalObservables.caloriesObservable, divideLeftFunction())
                .observeOn(uiScheduler);
        // divideEatenFunction gives the complement: with the same 1500 and 2000, 1 - 0.75 = 0.25.
        final Observable<Float> progressEatenObservable = Observable.combineLatest(productsTotalsObservables.caloriesObservable, goalObservables.caloriesObservable, divideEatenFunction())
                .observeOn(uiScheduler);

        // minusLeftFunction shows the truncated total: 1500.7 becomes 1500.
        final Observable<Integer> caloriesLeftObservable = Observable.combineLatest(productsTotalsObservables.caloriesObservable, goalObservables.caloriesObservable, minusLeftFunction())
                .observeOn(uiScheduler);
        // minusEatenFunction shows goal minus total, truncated toward zero. 2000 - 1500.7 gives
        // 499, and going past the goal gives a negative number.
        final Observable<Integer> caloriesEatenObservable = Observable.combineLatest(productsTotalsObservables.caloriesObservable, goalObservables.caloriesObservable, minusEatenFunction())
                .observeOn(uiScheduler);

        // Each nutrient gets both variants; only the one chosen by eatenVisibilityObservable is
        // subscribed at any time.
        final Observable<MacronutrientProgressData> carbohydratesLeftObservable = Observable.combineLatest(productsTotalsObservables.carbohydratesObservable, goalObservables.carbohydratesObservable, macronutrientProgressDataLeftFunction())
                .observeOn(uiScheduler);
        final Observable<MacronutrientProgressData> carbohydratesEatenObservable = Observable.combineLatest(productsTotalsObservables.carbohydratesObservable, goalObservables.carbohydratesObservable, macronutrientProgressDataEatenFunction())
                .observeOn(uiScheduler);

        final Observable<MacronutrientProgressData> proteinsLeftObservable = Observable.combineLatest(productsTotalsObservables.proteinsObservable, goalObservables.proteinsObservable, macronutrientProgressDataLeftFunction())
                .observeOn(uiScheduler);
        final Observable<MacronutrientProgressData> proteinsEatenObservable = Observable.combineLatest(productsTotalsObservables.proteinsObservable, goalObservables.proteinsObservable, macronutrientProgressDataEatenFunction())
                .observeOn(uiScheduler);

        final Observable<MacronutrientProgressData> fatsLeftObservable = Observable.combineLatest(productsTotalsObservables.fatsObservable, goalObservables.fatsObservable, macronutrientProgressDataLeftFunction())
                .observeOn(uiScheduler);
        final Observable<MacronutrientProgressData> fatsEatenObservable = Observable.combineLatest(productsTotalsObservables.fatsObservable, goalObservables.fatsObservable, macronutrientProgressDataEatenFunction())
                .observeOn(uiScheduler);

        // Shared view of arc clicks. It feeds only the ripple dismissal further down.
        final Observable<Object> arcProgressClicksObservable = arcProgressClicksSubject.publish().refCount();

        // startWith makes the first value read the stored option without a click. withLatestFrom
        // drops that start value if the preference has not emitted by then, and after that emits
        // the latest option on each click.
        final Observable<Boolean> eatenVisibilityObservable = arcProgressClicksSubject
                .startWith((Object) null)
                .withLatestFrom(userPreferencesDao.eatenOptionObservable, Functions2.secondParam());

        // switchMap unsubscribes from the previous variant whenever the flag changes, so only the
        // stream matching the current option feeds the header.
        final Observable<Float> progressObservable = eatenVisibilityObservable.switchMap(eatenSwitchMap(progressEatenObservable, progressLeftObservable));
        final Observable<Integer> caloriesObservable = eatenVisibilityObservable.switchMap(eatenSwitchMap(caloriesEatenObservable, caloriesLeftObservable));
        final Observable<MacronutrientProgressData> carbohydratesObservable = eatenVisibilityObservable.switchMap(eatenSwitchMap(carbohydratesEatenObservable, carbohydratesLeftObservable));
        final Observable<MacronutrientProgressData> proteinsObservable = eatenVisibilityObservable.switchMap(eatenSwitchMap(proteinsEatenObservable, proteinsLeftObservable));
        final Observable<MacronutrientProgressData> fatsObservable = eatenVisibilityObservable.switchMap(eatenSwitchMap(fatsEatenObservable, fatsLeftObservable));

        // Whether the touch ripple hint is still enabled in app preferences.
        final Observable<Boolean> journalRippleVisibleObservable = appPreferencesDao.appPreferencesDataObservable
                .map(new Func1<AppPreferencesDao.Data, Boolean>() {
                    @Override
                    public Boolean call(AppPreferencesDao.Data data) {
                        return data.journalRippleVisible;
                    }
                });

        // Ticks 1 second after subscription and then every 5 seconds. A tick passes only when the
        // latest ripple flag is true, and no tick passes before the flag's first value.
        final Observable<Object> touchRippleSuggestionAnimationObservable = Observable.interval(1L, 5L, TimeUnit.SECONDS)
                .withLatestFrom(journalRippleVisibleObservable, Functions2.secondParam())
                .filter(Functions1.<Boolean>isTrue())
                .map(Functions1.toObject())
                .observeOn(uiScheduler);

        // Built once and reused as the first row of every list. Its streams are the switched ones,
        // so it tracks the eaten option itself.
        final HeaderItem headerItem = new HeaderItem(
                touchRippleSuggestionAnimationObservable,
                progressObservable,
                eatenVisibilityObservable,
                caloriesObservable.map(Functions1.toStringFunction()),
                carbohydratesObservable,
                proteinsObservable,
                fatsObservable);
        // A single instance, reused whenever the product list is empty.
        final EmptyListPlaceholderItem emptyListPlaceholderItem = new EmptyListPlaceholderItem();
        // Rebuilt when either the products or the selected time change. The time is copied into
        // every ProductItem and later into its removal request.
        dataObservable = Observable.combineLatest(productsObservable, userPreferencesDao.timeInSecondsObservable, new Func2<List<JournalProduct>, Long, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(List<JournalProduct> products, final Long timestamp) {
                // The header always comes first, followed by either one placeholder or one row per
                // product.
                final ImmutableList.Builder<BaseAdapterItem> builder = ImmutableList.<BaseAdapterItem>builder().add(headerItem);

                // An empty list yields exactly two rows: the header and the placeholder.
                if (products.isEmpty()) {
                    builder.add(emptyListPlaceholderItem);
                } else {
                    builder.addAll(Lists.transform(products, new Function<JournalProduct, BaseAdapterItem>() {
                        @Nullable
                        @Override
                        public BaseAdapterItem apply(@Nullable JournalProduct product) {
                            assert product != null;
                            // ProductItem is an inner class, so every row's click observers push
                            // into this presenter's subjects.
                            return new ProductItem(product.id,
                                    product.name,
                                    product.brand,
                                    product.journalId,
                                    product.calories,
                                    product.carbohydrates,
                                    product.proteins,
                                    product.fats,
                                    product.eatWeight,
                                    product.alternativePortion,
                                    product.unit,
                                    timestamp,
                                    product.eatType);
                        }
                    }));
                }

                return builder.build();
            }
        }).observeOn(uiScheduler);

        // BehaviorSubject replays the latest queued removal to each new subscriber, so a view that
        // resubscribes sees the pending removal again.
        showRemoveProductAbortSnackbarObservable = removeProductQueueSubject
                .filter(new Func1<RemoveJournalProduct, Boolean>() {
                    @Override
                    public Boolean call(final RemoveJournalProduct journalProduct) {
                        // A null entry, a null id or the "-1" seed never reaches the snackbar.
                        return journalProduct != null && journalProduct.journalId != null
                                && !journalProduct.journalId.equals("-1");
                    }
                });

        // The chosen date is stored in user preferences and comes back through
        // timeInMillisObservable.
        dateChangeSubject
                .subscribe(userPreferencesDao.setTimeInMillisObserver);

        dateChangeObservable = userPreferencesDao.timeInMillisObservable;

        everyDateChangeObservable = userPreferencesDao.timeInMillisObservable;

        // The first arc click turns the ripple hint off for good: the Event discards the current
        // data and stores a new Data(false).
        arcProgressClicksObservable
                .map(new Func1<Object, Event<AppPreferencesDao.Data>>() {
                    @Override
                    public Event<AppPreferencesDao.Data> call(Object object) {
                        return new Event<AppPreferencesDao.Data>() {
                            @Nonnull
                            @Override
                            public AppPreferencesDao.Data mutate(@Nonnull AppPreferencesDao.Data input) {
                                return new AppPreferencesDao.Data(false);
                            }
                        };
                    }
                })
                .subscribe(appPreferencesDao.appPreferencesDataObserver);

        // flatMap keeps the previous request when a new removal arrives, so every removal is sent
        // and answered. Requests run on the network scheduler and results are delivered on the UI
        // scheduler.
        final Observable<ResponseOrError<Object>> removeResponse = removeProductSubject
                .flatMap(new Func1<RemoveJournalProduct, Observable<ResponseOrError<Object>>>() {
                    @Override
                    public Observable<ResponseOrError<Object>> call(RemoveJournalProduct journalProduct) {
                        // ResponseOrError wraps failures as values, so a failed removal does not
                        // end the stream.
                        return apiService.removeFromJournal(journalProduct)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<Object>>behaviorRefCount());

        // Later events override earlier ones: for example, a refresh emits true, and the following
        // data list emits false. removeResponse has no other subscriber here, so removal requests
        // are only sent while this flag is subscribed.
        progressViewVisibilityObservable = Observable.merge(
                dataObservable.map(Functions1.returnFalse()),
                journalResponseError.map(Functions1.returnFalse()),
                journalDao.refreshObservable.map(Functions1.returnTrue()),
                removeProductSubject.map(Functions1.returnTrue()),
                removeResponse.map(Functions1.returnFalse()))
                .startWith(true)
                .observeOn(uiScheduler);

        // Emits each failed journal load's error on the UI scheduler.
        errorVisibilityObservable = journalResponseError
                .doOnNext(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .observeOn(uiScheduler);
    }

    /**
     * Builds the switchMap selector shared by the progress, calorie and macronutrient streams.
     */
    @Nonnull
    private static <T> Func1<Boolean, Observable<? extends T>> eatenSwitchMap(final Observable<T> progressEatenObservable, final Observable<T> progressLeftObservable) {
        return new Func1<Boolean, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(Boolean eatenVisible) {
                // True selects the eaten stream and false selects the left stream; the value is
                // unboxed, so it must be non-null.
                return eatenVisible ? progressEatenObservable : progressLeftObservable;
            }
        };
    }

    /**
     * Produces goal minus total together with the complement of the progress fraction.
     */
    private static Func2<Float, Float, MacronutrientProgressData> macronutrientProgressDataEatenFunction() {
        return new Func2<Float, Float, MacronutrientProgressData>() {
            @Override
            public MacronutrientProgressData call(Float total, Float goal) {
                // Example: total 60 against a goal of 200 gives 140 and 1 - 0.3 = 0.7. A zero goal
                // makes the quotient infinite or NaN before MathUtils.between sees it.
                return new MacronutrientProgressData(
                        goal - total,
                        MathUtils.between(1 - (total / goal), 0, 1)
                );
            }
        };
    }

    /**
     * Produces the raw total together with the progress fraction.
     */
    private static Func2<Float, Float, MacronutrientProgressData> macronutrientProgressDataLeftFunction() {
        return new Func2<Float, Float, MacronutrientProgressData>() {
            @Override
            public MacronutrientProgressData call(Float total, Float goal) {
                // Example: total 60 against a goal of 200 gives 60 and 0.3.
                return new MacronutrientProgressData(
                        total,
                        MathUtils.between((total / goal), 0, 1)
                );
            }
        };
    }

    /**
     * The cast truncates toward zero, so fractional calories never round up.
     */
    private Func2<Float, Float, Integer> minusEatenFunction() {
        return new Func2<Float, Float, Integer>() {
            @Override
            public Integer call(Float total, Float goal) {
                return (int) (goal - total);
            }
        };
    }

    private Func2<Float, Float, Integer> minusLeftFunction() {
        return new Func2<Float, Float, Integer>() {
            @Override
            public Integer call(Float total, Float goal) {
                // intValue truncates the same way, so 99.9 is shown as 99.
                return total.intValue();
            }
        };
    }

    /**
     * The numerator is the total and the denominator the goal, in the order combineLatest supplies
     * them.
     */
    private Func2<Float, Float, Float> divideEatenFunction() {
        return new Func2<Float, Float, Float>() {
            @Override
            public Float call(Float numerator, Float denominator) {
                return MathUtils.between(1 - (numerator / denominator), 0, 1);
            }
        };
    }

    /**
     * Same argument order as divideEatenFunction, without the complement.
     */
    private Func2<Float, Float, Float> divideLeftFunction() {
        return new Func2<Float, Float, Float>() {
            @Override
            public Float call(Float numerator, Float denominator) {
                return MathUtils.between((numerator / denominator), 0, 1);
            }
        };
    }

    /**
     * One row per journal entry. Its two observers turn view clicks into ChangeProduct and
     * RemoveJournalProduct values on the presenter's subjects.
     */
    public class ProductItem implements BaseAdapterItem {

        @Nonnull
        public final String id;
        @Nonnull
        public final String name;
        @Nullable
        public final String brand;
        @Nonnull
        public final String journalId;
        public final float calories;
        public final float carbohydrates;
        public final float proteins;
        public final float fats;
        @Nonnull
        public final Observer<Object> clicksObserver;
        @Nonnull
        public final Observer<Object> longClicksObserver;
        @Nonnull
        public final Portion portion;
        @Nonnull
        public final String unit;
        /**
         * The selected journal time copied from dataObservable. It goes into the removal request
         * built on long click.
         */
        public final long timestamp;
        public final int eatType;
        /**
         * Holds the eatWeight passed in by the presenter.
         */
        public float mass;

        public ProductItem(@Nonnull final String id,
                           @Nonnull final String name,
                           @Nullable final String brand,
                           @Nonnull final String journalId,
                           final float calories,
                           final float carbohydrates,
                           final float proteins,
                           final float fats,
                           final float mass,
                           @Nonnull final Portion portion,
                           @Nonnull final String unit,
                           final long timestamp,
                           final int eatType) {
            this.calories = calories;
            this.carbohydrates = carbohydrates;
            this.proteins = proteins;
            this.fats = fats;
            this.portion = portion;
            this.unit = unit;
            this.timestamp = timestamp;
            this.eatType = eatType;
            // Throws NullPointerException when journalId, id or name is null.
            this.journalId = Preconditions.checkNotNull(journalId);
            this.id = Preconditions.checkNotNull(id);
            this.name = Preconditions.checkNotNull(name);
            this.brand = brand;
            this.mass = mass;

            // A click emits a ChangeProduct built from this row's constructor arguments.
            this.clicksObserver = Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    productClicksSubject.onNext(new ChangeProduct(
                            id,
                            name,
                            calories,
                            carbohydrates,
                            proteins,
                            fats,
                            portion,
                            unit,
                            mass,
                            eatType,
                            journalId
                    ));
                }
            });

            this.longClicksObserver = Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // A long click queues a removal for this entry at the row's timestamp.
                    productLongClicksSubject.onNext(new RemoveJournalProduct(journalId, timestamp));
                }
            });
        }

        /**
         * The row id comes from journalId, so two rows with the same journalId share an id.
         */
        @Override
        public long adapterId() {
            return journalId.hashCode();
        }

        /**
         * Rows with the same journalId count as the same row even when their values differ; same()
         * then compares the contents.
         */
        @Override
        public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
            return baseAdapterItem instanceof ProductItem
                    && this.journalId.equals(((ProductItem) baseAdapterItem).journalId);
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem baseAdapterItem) {
            return this.equals(baseAdapterItem);
        }

        /**
         * Compares every nutrient, the mass, the timestamp, the strings and the portion. It also
         * compares both observer references.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ProductItem)) return false;

            ProductItem that = (ProductItem) o;

            return Float.compare(that.calories, calories) == 0
                    && Float.compare(that.carbohydrates, carbohydrates) == 0
                    && Float.compare(that.proteins, proteins) == 0
                    && Float.compare(that.fats, fats) == 0
                    && timestamp == that.timestamp
                    && Float.compare(that.mass, mass) == 0
                    && Objects.equal(id, that.id)
                    && Objects.equal(name, that.name)
                    && Objects.equal(brand, that.brand)
                    && Objects.equal(journalId, that.journalId)
                    && Objects.equal(portion, that.portion)
                    && Objects.equal(unit, that.unit)
                    && Objects.equal(clicksObserver, that.clicksObserver)
                    && Objects.equal(longClicksObserver, that.longClicksObserver);
        }

        /**
         * Hashes the same fields that equals compares.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(id, name, brand, journalId, calories, carbohydrates, proteins, fats, portion, unit, timestamp, mass, clicksObserver, longClicksObserver);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("id", id)
                    .add("name", name)
                    .add("brand", brand)
                    .add("journalId", journalId)
                    .add("calories", calories)
                    .add("carbohydrates", carbohydrates)
                    .add("proteins", proteins)
                    .add("fats", fats)
                    .add("portion", portion)
                    .add("unit", unit)
                    .add("timestamp", timestamp)
                    .add("mass", mass)
                    .add("clicksObserver", clicksObserver)
                    .add("longClicksObserver", longClicksObserver)
                    .toString();
        }
    }

    /**
     * The journal's summary row. It carries the switched progress streams and exposes the
     * presenter's click subjects as observers.
     */
    public class HeaderItem implements BaseAdapterItem {

        @Nonnull
        public final Observable<Object> touchRippleSuggestionAnimationObservable;
        @Nonnull
        public final Observable<Float> progressObservable;
        @Nonnull
        public final Observable<Boolean> caloriesEatenVisibilityObservable;
        @Nonnull
        public final Observable<String> caloriesLeftObservable;
        @Nonnull
        public final Observable<MacronutrientProgressData> carbohydratesObservable;
        @Nonnull
        public final Observable<MacronutrientProgressData> proteinsObservable;
        @Nonnull
        public final Observable<MacronutrientProgressData> fatsObservable;
        /**
         * These fields are the presenter's own subjects, so clicks on any header feed the same
         * streams.
         */
        @Nonnull
        public final Observer<Object> arcProgressClicksObserver = arcProgressClicksSubject;
        @Nonnull
        public final Observer<Object> addProductClicksObserver = addProductClicksSubject;
        @Nonnull
        public final Observer<Object> bumpCaloriesClicksObserver = bumpCaloriesClicksSubject;

        /**
         * Stores the streams as given; nothing is subscribed here.
         */
        public HeaderItem(@Nonnull final Observable<Object> touchRippleSuggestionAnimationObservable,
                          @Nonnull final Observable<Float> progressObservable,
                          @Nonnull final Observable<Boolean> caloriesEatenVisibilityObservable,
                          @Nonnull final Observable<String> caloriesLeftObservable,
                          @Nonnull final Observable<MacronutrientProgressData> carbohydratesObservable,
                          @Nonnull final Observable<MacronutrientProgressData> proteinsObservable,
                          @Nonnull final Observable<MacronutrientProgressData> fatsObservable) {
            this.touchRippleSuggestionAnimationObservable = touchRippleSuggestionAnimationObservable;
            this.progressObservable = progressObservable;
            this.caloriesEatenVisibilityObservable = caloriesEatenVisibilityObservable;
            this.caloriesLeftObservable = caloriesLeftObservable;
            this.carbohydratesObservable = carbohydratesObservable;
            this.proteinsObservable = proteinsObservable;
            this.fatsObservable = fatsObservable;
        }

        /**
         * A fixed id, because there is only ever one header per list.
         */
        @Override
        public long adapterId() {
            return -1;
        }

        /**
         * Any HeaderItem matches any other, because each list has exactly one.
         */
        @Override
        public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
            return baseAdapterItem instanceof HeaderItem;
        }

        /**
         * The presenter reuses one instance, so the identity check in equals succeeds across every
         * emitted list.
         */
        @Override
        public boolean same(@Nonnull BaseAdapterItem baseAdapterItem) {
            return equals(baseAdapterItem);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HeaderItem)) return false;

            HeaderItem that = (HeaderItem) o;

            // Compares stream and observer references, not the values those streams emit.
            return Objects.equal(progressObservable, that.progressObservable)
                    && Objects.equal(caloriesLeftObservable, that.caloriesLeftObservable)
                    && Objects.equal(carbohydratesObservable, that.carbohydratesObservable)
                    && Objects.equal(proteinsObservable, that.proteinsObservable)
                    && Objects.equal(fatsObservable, that.fatsObservable)
                    && Objects.equal(addProductClicksObserver, that.addProductClicksObserver)
                    && Objects.equal(bumpCaloriesClicksObserver, that.bumpCaloriesClicksObserver);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(progressObservable, caloriesLeftObservable, carbohydratesObservable, proteinsObservable, fatsObservable, addProductClicksObserver, bumpCaloriesClicksObserver);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("progressObservable", progressObservable)
                    .add("caloriesLeftObservable", caloriesLeftObservable)
                    .add("carbohydratesObservable", carbohydratesObservable)
                    .add("proteinsObservable", proteinsObservable)
                    .add("fatsObservable", fatsObservable)
                    .add("addProductClicksObserver", addProductClicksObserver)
                    .add("bumpCaloriesClicksObserver", bumpCaloriesClicksObserver)
                    .toString();
        }
    }

    /**
     * Shown in place of product rows when the list is empty. It carries no data of its own.
     */
    public class EmptyListPlaceholderItem implements BaseAdapterItem {

        @Override
        public long adapterId() {
            // Returns -2, a fixed id apart from the header's -1.
            return -2;
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
            return baseAdapterItem instanceof EmptyListPlaceholderItem;
        }

        /**
         * equals is inherited from Object, so only the reused instance counts as the same item.
         */
        @Override
        public boolean same(@Nonnull BaseAdapterItem baseAdapterItem) {
            return equals(baseAdapterItem);
        }
    }
}
