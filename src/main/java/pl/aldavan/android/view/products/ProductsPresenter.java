/*
 * Turns the products DAO's data streams into adapter item lists, empty-state flags and progress
 * flags for four product lists: database results, the user's own products, starred products and
 * recently eaten products. It also turns user input coming back from those items into requests and
 * events. Every list is recombined with the DAO's debounced search query, so a new query or a new
 * response rebuilds the items. The item classes are inner classes, and their click observers push
 * into the presenter's private subjects, which the view reads through the public observables. The
 * constructor also starts three pipelines into the DAO, held in subscription, and they run until
 * that subscription is unsubscribed.
 */
package pl.aldavan.android.view.products;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.Functions1;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.ProductsDao;
import pl.aldavan.android.api.dao.StarredDaos;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AddProduct;
import pl.aldavan.android.api.model.AddRecentProduct;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.StarProductRequest;
import pl.aldavan.android.api.model.StarredProduct;
import pl.aldavan.android.api.model.StarredProductsResponse;
import pl.aldavan.android.api.model.TimedProduct;
import pl.aldavan.android.api.model.TimedProductsResponse;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.widget.BaseAdapterItemWithLetter;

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
import rx.subscriptions.CompositeSubscription;

/**
 * One instance per activity scope. Every stream is built once in the constructor and exposed as a
 * final public field, so a view wires itself by subscribing to the observables and pushing values
 * into the observers.
 */
@ActivitySingleton
public class ProductsPresenter {

    /**
     * Emits once per click on an AddProductItem; it is the same object as newProductClicksSubject,
     * assigned in the instance initializer.
     */
    @Nonnull
    public final Observable<Object> newProductObservable;

    @Nonnull
    public final Observable<String> searchQueryObservable;

    /**
     * Takes a product id, which scrollToProductObservable turns into a position in the my-products
     * list.
     */
    @Nonnull
    public final Observer<String> scrollToNewProductObserver;

    /**
     * Raw query input. It is the same subject as searchQueryObservable, and subscription forwards
     * it to the DAO.
     */
    @Nonnull
    public final Observer<String> searchQueryObserver;

    @Nonnull
    public final Observable<Integer> startPageSelectionObservable;
    /**
     * The refresh, remove and load-more observers are the DAO's own subjects, so values pushed
     * into them reach the DAO directly.
     */
    @Nonnull
    public final Observer<Object> refreshFavoriteProductsObserver;
    @Nonnull
    public final Observer<Object> refreshMyProductsObserver;
    @Nonnull
    public final Observer<Object> refreshRecentProductsObserver;
    /**
     * Shared with the DAO. Star clicks on items are written here, and starProductSuccessObservable
     * reads the latest request to tell a star from an unstar.
     */
    @Nonnull
    private final PublishSubject<StarProductRequest> starProductRequestSubject;
    @Nonnull
    public final Observer<String> removeMyProductObserver;
    /**
     * Backed by a BehaviorSubject, so a subscriber that arrives late still receives the last
     * product clicked.
     */
    @Nonnull
    public final Observable<AddProduct> addProductObservable;
    @Nonnull
    public final Observable<List<BaseAdapterItem>> databaseProductsObservable;
    @Nonnull
    public final Observable<List<BaseAdapterItem>> myProductsObservable;
    @Nonnull
    public final Observable<List<BaseAdapterItem>> starredProductsObservable;
    @Nonnull
    public final Observable<List<BaseAdapterItem>> recentProductsObservable;
    /**
     * Emits the id of each product item that is long clicked.
     */
    @Nonnull
    public final Observable<String> productLongClicksObservable;
    @Nonnull
    public final Observable<Throwable> starProductErrorObservable;
    @Nonnull
    public final Observable<Object> starProductObservable;
    @Nonnull
    public final Observable<Object> unstarProductObservable;
    /**
     * Successful removals. Through subscription, each one also triggers a refresh of the
     * my-products list.
     */
    @Nonnull
    public final Observable<Object> removeProductSuccessResponseObservable;
    @Nonnull
    public final Observable<Throwable> removeProductErrorResponseObservable;
    @Nonnull
    public final Observable<Boolean> emptyDatabaseProductsObservable;
    @Nonnull
    public final Observable<Boolean> emptyMyProductsObservable;
    @Nonnull
    public final Observable<Boolean> emptyStarredProductsObservable;
    @Nonnull
    public final Observable<Boolean> emptyRecentProductsObservable;
    /**
     * Progress flags, one per list, each built from that list's responses and the raw query; see
     * dbProgressObservable in the constructor.
     */
    @Nonnull
    public final Observable<Boolean> dbProgressObservable;
    @Nonnull
    public final Observable<Boolean> myProgressObservable;
    @Nonnull
    public final Observable<Boolean> favProgressObservable;
    @Nonnull
    public final Observable<Boolean> recentProgressObservable;
    @Nonnull
    public final Observable<Boolean> showSearchPlaceholderObservable;
    /**
     * Position in the my-products item list for each id pushed to scrollToNewProductObserver.
     */
    @Nonnull
    public final Observable<Integer> scrollToProductObservable;
    @Nonnull
    public final Observer<Object> loadMoreBaseProductsObserver;
    @Nonnull
    public final Observer<Object> loadMoreMyProductsObserver;
    @Nonnull
    public final Observer<Object> loadMoreFavoriteProductsObserver;
    @Nonnull
    public final Observer<Object> loadMoreRecentProductsObserver;
    /**
     * Holds the constructor's side-effect pipelines into the DAO; they keep running until the
     * owner unsubscribes it.
     */
    public final Subscription subscription;

    @Inject
    public ProductsPresenter(@Nonnull UserPreferencesDao userPreferencesDao,
                             @Nonnull ProductsDao productsDao,
                             @Nonnull StarredDaos starredDaos,
                             @UiScheduler @Nonnull Scheduler uiScheduler) {

        // Takes only the first preferences value, so later preference changes do not move the
        // selected page.
        startPageSelectionObservable = userPreferencesDao.userPreferencesDataObservable
                .map(new Func1<UserPreferencesDao.Data, Integer>() {
                    @Override
                    public Integer call(UserPreferencesDao.Data data) {
                        return data.defaultProductsTab;
                    }
                })
                .first();

        // searchQuerySubject is already set here even though it is declared further down, because
        // field initializers and the instance initializer block run before the constructor body.
        // behaviorRefCount shares this one upstream among the DAO forwarding, progress and
        // placeholder streams.
        final Observable<String> searchQuerySubject$ = searchQuerySubject.compose(ObservableExtensions.<String>behaviorRefCount());

        // These observers are the DAO's subjects themselves, with no presenter logic between the
        // view and the DAO.
        refreshFavoriteProductsObserver = productsDao.refreshFavoriteProductsSubject;
        refreshMyProductsObserver = productsDao.refreshMyProductsSubject;
        refreshRecentProductsObserver = productsDao.refreshRecentProductsSubject;
        starProductRequestSubject = productsDao.starProductRequestSubject;
        removeMyProductObserver = productsDao.removeProductRequestSubject;

        // onlySuccess drops error responses, so the list keeps its last successful content when a
        // request fails.
        final Observable<List<StarredProduct>> baseProductsSuccessObservable = productsDao.baseProductsResponseOrErrorObservable
                .compose(ResponseOrError.<StarredProductsResponse>onlySuccess())
                .map(new Func1<StarredProductsResponse, List<StarredProduct>>() {
                    @Override
                    public List<StarredProduct> call(StarredProductsResponse productsResponse) {
                        return productsResponse.products;
                    }
                });
        // Rebuilt whenever either the response or the debounced query emits; nothing is emitted
        // until both have emitted at least once. Here the query is only copied into each item.
        databaseProductsObservable = Observable.combineLatest(baseProductsSuccessObservable,
                productsDao.debouncedSearchQueryObservable,
                new Func2<List<StarredProduct>, String, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<StarredProduct> products, String searchQuery) {
                        // Iterables.transform is lazy. copyOf forces it, so each item and its
                        // click observers are built once per emission.
                        return ImmutableList.copyOf(Iterables.transform(products, transformToBaseAdapterItem(searchQuery, starredDaos)));
                    }
                });

        final Observable<List<StarredProduct>> myUnfilteredProductsObservable = productsDao.myProductsResponseOrErrorObservable
                .compose(ResponseOrError.<StarredProductsResponse>onlySuccess())
                .map(new Func1<StarredProductsResponse, List<StarredProduct>>() {
                    @Override
                    public List<StarredProduct> call(StarredProductsResponse productsResponse) {
                        return productsResponse.products;
                    }
                });

        // My products are filtered locally. A product stays if its name or brand (a missing brand
        // counts as empty), lowercased in the default locale, contains the query; an empty query
        // keeps every product. Example: the query "mil" keeps a product named "Milk", because
        // "milk" contains "mil".
        final Observable<List<StarredProduct>> myProductsSuccessObservable = Observable.combineLatest(
                myUnfilteredProductsObservable,
                productsDao.debouncedSearchQueryObservable,
                new Func2<List<StarredProduct>, String, List<StarredProduct>>() {
                    @Override
                    public List<StarredProduct> call(List<StarredProduct> starredProducts,
                                                     final String searchQuery) {
                        return Lists.newArrayList(Collections2.filter(starredProducts, new Predicate<StarredProduct>() {
                            @Override
                            public boolean apply(@Nullable final StarredProduct input) {
                                return input != null && (input.name.toLowerCase(Locale.getDefault()).contains(searchQuery) || Strings.nullToEmpty(input.brand).toLowerCase(Locale.getDefault()).contains(searchQuery));
                            }
                        }));
                    }
                });

        // Combined with the query a second time so that each item carries it. An AddProductItem
        // always comes first, with showDivider true only when at least one product passed the
        // filter; for example, two matching products give three items.
        myProductsObservable = Observable.combineLatest(myProductsSuccessObservable,
                productsDao.debouncedSearchQueryObservable,
                new Func2<List<StarredProduct>, String, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<StarredProduct> products, String searchQuery) {
                        return ImmutableList.<BaseAdapterItem>builder()
                                .add(new AddProductItem(products.size() != 0))
                                .addAll(Iterables.transform(products, transformToBaseAdapterItem(searchQuery, starredDaos)))
                                .build();
                    }
                });

        // Each id is paired with the latest my-products list. withLatestFrom drops ids that arrive
        // before that list has emitted.
        this.scrollToProductObservable = scrollToNewProductSubject
                .withLatestFrom(myProductsObservable, new Func2<String, List<BaseAdapterItem>, Integer>() {
                    @Override
                    public Integer call(String id, List<BaseAdapterItem> baseAdapterItems) {
                        // Stays 0 when no product item matches, so position 0, the AddProductItem,
                        // is returned.
                        int position = 0;
                        for (int pos = 0; pos < baseAdapterItems.size(); pos++) {
                            if (baseAdapterItems.get(pos) instanceof BaseProductItem) {
                                BaseProductItem productItem = (BaseProductItem) baseAdapterItems.get(pos);
                                // String.matches treats the requested id as a regular expression
                                // that must match the whole item id.
                                if (productItem.id.matches(id)) {
                                    position = pos;
                                    break;
                                }
                            }
                        }
                        return position;
                    }
                });

        // Same unwrapping as the base products, for the starred list.
        final Observable<List<StarredProduct>> starredProductsSuccessObservable = productsDao.starredProductsResponseOrErrorObservable
                .compose(ResponseOrError.<StarredProductsResponse>onlySuccess())
                .map(new Func1<StarredProductsResponse, List<StarredProduct>>() {
                    @Override
                    public List<StarredProduct> call(StarredProductsResponse productsResponse) {
                        return productsResponse.products;
                    }
                });

        starredProductsObservable = Observable.combineLatest(starredProductsSuccessObservable,
                productsDao.debouncedSearchQueryObservable,
                new Func2<List<StarredProduct>, String, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<StarredProduct> products, String searchQuery) {
                        return ImmutableList.copyOf(Iterables.transform(products, transformToBaseAdapterItem(searchQuery, starredDaos)));
                    }
                });

        // Recent products arrive as TimedProduct, which carries a timestamp, a portion eaten and
        // an eat type.
        final Observable<List<TimedProduct>> recentProductsSuccessObservable = productsDao.recentProductsResponseOrErrorObservable
                .compose(ResponseOrError.<TimedProductsResponse>onlySuccess())
                .map(new Func1<TimedProductsResponse, List<TimedProduct>>() {
                    @Override
                    public List<TimedProduct> call(TimedProductsResponse productsResponse) {
                        return productsResponse.products;
                    }
                });

        recentProductsObservable = Observable.combineLatest(recentProductsSuccessObservable,
                productsDao.debouncedSearchQueryObservable,
                new Func2<List<TimedProduct>, String, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<TimedProduct> products, String searchQuery) {
                        // Sorted on a copy so the response's own list is left untouched. The
                        // comparator swaps its arguments, which puts the newest timestamp first.
                        List<TimedProduct> sortedProducts = new ArrayList<>();
                        sortedProducts.addAll(products);

                        Collections.sort(sortedProducts, new Comparator<TimedProduct>() {
                            @Override
                            public int compare(TimedProduct timedProduct, TimedProduct t1) {
                                return t1.timestamp.compareTo(timedProduct.timestamp);
                            }
                        });

                        List<BaseAdapterItem> newAdapterList = new ArrayList<>();
                        // One Calendar is reused for every product, and getDateInMillis overwrites
                        // its time on each call.
                        Calendar calendar = Calendar.getInstance();
                        // Holds the local-midnight value of the previous product in the sorted
                        // list.
                        long lastDate = 0L;
                        for (int pos = 0; pos < sortedProducts.size(); pos++) {
                            TimedProduct product = sortedProducts.get(pos);

                            long dateInMillis = getDateInMillis(product.getTimestampInMillis(), calendar);
                            // The first product always gets a header, and the pos != 0 check below
                            // keeps it from getting a second one while lastDate is still 0.
                            // Example: products at 20:00 and 09:00 on day 2 and 18:00 on day 1
                            // give [Date day 2, item, item, Date day 1, item].
                            if (newAdapterList.isEmpty())
                                newAdapterList.add(new DateItem(getDateInMillis(product.getTimestampInMillis(), calendar)));
                            if (pos != 0 && dateInMillis != lastDate) {
                                newAdapterList.add(new DateItem(dateInMillis));
                            }

                            lastDate = dateInMillis;

                            // Checked only when assertions are enabled.
                            assert product.alternativePortion != null;
                            // Unlike database items, recent items also carry eatWeight and
                            // eatType, so their click can emit an AddRecentProduct with them.
                            newAdapterList.add(new RecentProductItem(product.id, product.name, product.brand, searchQuery, product.calories, product.carbohydrates,
                                    product.proteins, product.fats, product.unit, product.alternativePortion, product.isStarred, starredDaos.getDao(product.id).getIsLikedObservable(), product.eatWeight, product.eatType));
                        }
                        return newAdapterList;
                    }
                });

        // Failed star or unstar requests, passed to the view unchanged.
        this.starProductErrorObservable = productsDao.starProductResponseObservable
                .compose(ResponseOrError.onlyError());
        // A successful star response is labelled with the star flag of the most recent request at
        // the moment the response arrives. behaviorRefCount shares the result among
        // starProductObservable, unstarProductObservable and subscription.
        final Observable<Boolean> starProductSuccessObservable = productsDao.starProductResponseObservable
                .compose(ResponseOrError.onlySuccess())
                .withLatestFrom(starProductRequestSubject, new Func2<Object, StarProductRequest, Boolean>() {
                    @Override
                    public Boolean call(Object o, StarProductRequest starProductRequest) {
                        return starProductRequest.star;
                    }
                }).compose(ObservableExtensions.<Boolean>behaviorRefCount());
        // true means a star succeeded and false means an unstar did; both branches map the flag to
        // a plain event.
        this.starProductObservable = starProductSuccessObservable
                .filter(Functions1.isTrue())
                .map(Functions1.toObject());
        this.unstarProductObservable = starProductSuccessObservable
                .filter(Functions1.isFalse())
                .map(Functions1.toObject());
        this.removeProductSuccessResponseObservable = productsDao.removeProductResponseObservable
                .compose(ResponseOrError.onlySuccess());

        // Successful removals refresh my products, every successful star or unstar refreshes
        // favourites, and raw queries go to the DAO's search observer. The Void null values are
        // plain refresh signals.
        subscription = new CompositeSubscription(
                removeProductSuccessResponseObservable
                        .map(Functions1.returnJust((Void) null))
                        .subscribe(productsDao.refreshMyProductsSubject),
                starProductSuccessObservable
                        .map(Functions1.returnJust((Void) null))
                        .subscribe(productsDao.refreshFavoriteProductsSubject),
                searchQuerySubject$.subscribe(productsDao.searchQueryObserver)
        );

        this.removeProductErrorResponseObservable = productsDao.removeProductResponseObservable
                .compose(ResponseOrError.onlyError());
        // A new query emits false at once, so the empty state is hidden while typing until the
        // next result list decides again.
        this.emptyDatabaseProductsObservable = databaseProductsObservable
                .map(isProductsEmpty())
                .mergeWith(searchQuerySubject.map(Functions1.returnFalse()));
        this.emptyMyProductsObservable = myProductsObservable
                .map(new Func1<List<BaseAdapterItem>, Boolean>() {
                    @Override
                    public Boolean call(List<BaseAdapterItem> baseAdapterItems) {
                        // the first item is always the "add product" entry
                        return baseAdapterItems.size() <= 1;
                    }
                });
        // The starred and recent lists have no leading AddProductItem, so plain emptiness is
        // enough. A recent list is empty only when it has no products, because any product also
        // adds a DateItem.
        this.emptyStarredProductsObservable = starredProductsObservable
                .map(isProductsEmpty());
        this.emptyRecentProductsObservable = recentProductsObservable
                .map(isProductsEmpty());

        // Every progress stream starts with this false.
        final Observable<Boolean> resultFalseObservable = Observable.just(false);

        // A non-empty query emits true once no new query has come for 500 ms, and every response,
        // success or error, emits false 500 ms after it arrives. Example: typing "eg" at 0 ms and
        // "egg" at 200 ms gives one true at 700 ms; a response at 1200 ms gives false at 1700 ms.
        // Clearing the query emits nothing here.
        this.dbProgressObservable = Observable.merge(
                productsDao.baseProductsResponseOrErrorObservable
                        .map(Functions1.returnFalse())
                        .delay(500, TimeUnit.MILLISECONDS, uiScheduler),
                searchQuerySubject$.filter(Functions1.neg(Functions1.isNullOrEmpty()))
                        .map(Functions1.returnTrue())
                        .throttleWithTimeout(500, TimeUnit.MILLISECONDS, uiScheduler))
                .startWith(resultFalseObservable);

        // Same timing as dbProgressObservable, ended by my-products responses.
        this.myProgressObservable = Observable.merge(
                productsDao.myProductsResponseOrErrorObservable
                        .map(Functions1.returnFalse())
                        .delay(500, TimeUnit.MILLISECONDS, uiScheduler),
                searchQuerySubject$.filter(Functions1.neg(Functions1.isNullOrEmpty()))
                        .map(Functions1.returnTrue())
                        .throttleWithTimeout(500, TimeUnit.MILLISECONDS, uiScheduler))
                .startWith(resultFalseObservable);

        // Same timing as dbProgressObservable, ended by starred-products responses.
        this.favProgressObservable = Observable.merge(
                productsDao.starredProductsResponseOrErrorObservable
                        .map(Functions1.returnFalse())
                        .delay(500, TimeUnit.MILLISECONDS, uiScheduler),
                searchQuerySubject$.filter(Functions1.neg(Functions1.isNullOrEmpty()))
                        .map(Functions1.returnTrue())
                        .throttleWithTimeout(500, TimeUnit.MILLISECONDS, uiScheduler))
                .startWith(resultFalseObservable);

        // Same timing as dbProgressObservable, ended by recent-products responses.
        this.recentProgressObservable = Observable.merge(
                productsDao.recentProductsResponseOrErrorObservable
                        .map(Functions1.returnFalse())
                        .delay(500, TimeUnit.MILLISECONDS, uiScheduler),
                searchQuerySubject$.filter(Functions1.neg(Functions1.isNullOrEmpty()))
                        .map(Functions1.returnTrue())
                        .throttleWithTimeout(500, TimeUnit.MILLISECONDS, uiScheduler))
                .startWith(resultFalseObservable);

        // True whenever the query is null or empty, false after any non-empty query and after
        // every database response.
        this.showSearchPlaceholderObservable = productsDao.baseProductsResponseOrErrorObservable
                .map(Functions1.returnFalse())
                .mergeWith(searchQuerySubject$.map(Functions1.isNullOrEmpty()));

        // Load-more requests go straight to the DAO's subjects.
        this.loadMoreBaseProductsObserver = productsDao.loadMoreBaseProductsSubject;
        this.loadMoreMyProductsObserver = productsDao.loadMoreMyProductsSubject;
        this.loadMoreFavoriteProductsObserver = productsDao.loadMoreFavoriteProductsSubject;
        this.loadMoreRecentProductsObserver = productsDao.loadMoreRecentProductsSubject;
    }

    /**
     * Shared emptiness check for the lists that have no leading AddProductItem.
     */
    private Func1<List<BaseAdapterItem>, Boolean> isProductsEmpty() {
        return new Func1<List<BaseAdapterItem>, Boolean>() {
            @Override
            public Boolean call(List<BaseAdapterItem> baseAdapterItems) {
                return baseAdapterItems.isEmpty();
            }
        };
    }

    /**
     * These subjects are created in field initializers, which run before the constructor body, so
     * the constructor can already build streams on them.
     */
    @Nonnull
    private final PublishSubject<Object> newProductClicksSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so it replays the last AddProduct or AddRecentProduct to new subscribers.
     */
    @Nonnull
    private final BehaviorSubject<AddProduct> addProductClickSubject = BehaviorSubject.create();
    @Nonnull
    private final PublishSubject<String> scrollToNewProductSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<String> longClickSubject = PublishSubject.create();
    /**
     * A PublishSubject, so a query pushed while nothing is subscribed is lost. The forwarding in
     * subscription subscribes during construction.
     */
    @Nonnull
    private final PublishSubject<String> searchQuerySubject = PublishSubject.create();

    {
        // Each public field is the same object as its private subject: the view reads the
        // observable side and writes the observer side.
        newProductObservable = newProductClicksSubject;
        addProductObservable = addProductClickSubject;
        productLongClicksObservable = longClickSubject;
        searchQueryObservable = searchQuerySubject;
        scrollToNewProductObserver = scrollToNewProductSubject;
        searchQueryObserver = searchQuerySubject;
    }

    /**
     * Truncates a timestamp to midnight in the calendar's time zone, mutating cal. Example:
     * 14:35:20.123 becomes 00:00:00.000 of the same day, so all products from one day share one
     * key.
     */
    public long getDateInMillis(long timeInMillis, Calendar cal) {

        cal.setTimeInMillis(timeInMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Builds the ProductItem for each product, attaching the query and the per-id liked observable
     * from starredDaos.
     */
    private Function<StarredProduct, BaseAdapterItem> transformToBaseAdapterItem(final String searchQuery, @Nonnull final StarredDaos starredDaos) {
        return new Function<StarredProduct, BaseAdapterItem>() {
            @Nullable
            @Override
            public BaseAdapterItem apply(@Nullable StarredProduct product) {
                // Checked only when assertions are enabled.
                assert product != null;
                assert product.alternativePortion != null;
                return new ProductItem(product.id, product.name, product.brand, searchQuery, product.calories, product.carbohydrates,
                        product.proteins, product.fats, product.unit, product.alternativePortion, product.isStarred, starredDaos.getDao(product.id).getIsLikedObservable());
            }
        };
    }

    /**
     * An inner class, so every item holds its presenter and writes into its subjects. Long clicks
     * send the item's id, and star clicks send a StarProductRequest with the id and the requested
     * flag.
     */
    public class BaseProductItem implements BaseAdapterItemWithLetter {

        @Nonnull
        public final String id;
        @Nonnull
        public final String unit;
        public final boolean isStarred;
        @Nonnull
        public final String name;
        @Nullable
        public final String brand;
        @Nonnull
        public final String searchQuery;
        public final float calories;
        public final float carbohydrates;
        public final float proteins;
        public final float fats;
        @Nonnull
        public final Portion portion;
        /**
         * Not final, unlike the other fields, but it is still set only in the constructor.
         */
        @Nonnull
        public Observable<Boolean> starredObservable;

        @Nonnull
        public final Observer<Object> longClicksObserver;
        @Nonnull
        public final Observer<Boolean> starClicksObserver;

        public BaseProductItem(@Nonnull String id, @Nonnull String name, @Nullable String brand,
                               @Nonnull String searchQuery, float calories, float carbohydrates, float proteins,
                               float fats, @Nonnull String unit, @Nonnull Portion portion, boolean isStarred, @Nonnull Observable<Boolean> starredObservable) {
            this.id = id;
            this.unit = unit;
            this.isStarred = isStarred;
            this.name = Preconditions.checkNotNull(name);
            this.brand = brand;
            this.searchQuery = Preconditions.checkNotNull(searchQuery);
            this.calories = calories;
            this.carbohydrates = carbohydrates;
            this.proteins = proteins;
            this.fats = fats;
            this.portion = portion;
            this.starredObservable = starredObservable;
            // The observers capture the constructor's id parameter, not the field.
            this.longClicksObserver = Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    longClickSubject.onNext(id);
                }
            });
            this.starClicksObserver = Observers.create(new Action1<Boolean>() {
                @Override
                public void call(Boolean isStarred) {
                    starProductRequestSubject.onNext(new StarProductRequest(id, isStarred));
                }
            });
        }

        /**
         * Items match only with the same id and the same isStarred, so an item whose star state
         * changed no longer matches its earlier version.
         */
        @Override
        public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
            return baseAdapterItem instanceof BaseProductItem && id.equals(((BaseProductItem) baseAdapterItem).id) && isStarred == ((BaseProductItem) baseAdapterItem).isStarred;
        }

        /**
         * Relies on equals, which also compares starredObservable and the two observers created in
         * each constructor.
         */
        @Override
        public boolean same(@Nonnull BaseAdapterItem baseAdapterItem) {
            return this.equals(baseAdapterItem);
        }

        /**
         * Every product item reports 0.
         */
        @Override
        public long adapterId() {
            return 0;
        }

        /**
         * Needs a non-empty name, because substring(0, 1) throws on an empty one.
         */
        @Override
        public String letter() {
            return name.substring(0, 1).toUpperCase(Locale.getDefault());
        }

        /**
         * Compares every field, including the observable and the per-instance observers, so items
         * built separately are equal only if those objects are.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BaseProductItem)) return false;
            BaseProductItem that = (BaseProductItem) o;
            return com.google.common.base.Objects.equal(isStarred, that.isStarred) &&
                    com.google.common.base.Objects.equal(calories, that.calories) &&
                    com.google.common.base.Objects.equal(carbohydrates, that.carbohydrates) &&
                    com.google.common.base.Objects.equal(proteins, that.proteins) &&
                    com.google.common.base.Objects.equal(fats, that.fats) &&
                    com.google.common.base.Objects.equal(id, that.id) &&
                    com.google.common.base.Objects.equal(name, that.name) &&
                    com.google.common.base.Objects.equal(brand, that.brand) &&
                    com.google.common.base.Objects.equal(searchQuery, that.searchQuery) &&
                    com.google.common.base.Objects.equal(portion, that.portion) &&
                    com.google.common.base.Objects.equal(starredObservable, that.starredObservable) &&
                    com.google.common.base.Objects.equal(longClicksObserver, that.longClicksObserver) &&
                    com.google.common.base.Objects.equal(starClicksObserver, that.starClicksObserver);
        }

        /**
         * Hashes the same fields that equals compares, which keeps the two consistent.
         */
        @Override
        public int hashCode() {
            return com.google.common.base.Objects.hashCode(id, isStarred, name,
                    brand, searchQuery, calories, carbohydrates, proteins, fats,
                    portion, starredObservable, longClicksObserver, starClicksObserver);
        }

        @Override
        public String toString() {
            return com.google.common.base.MoreObjects.toStringHelper(this)
                    .add("id", id)
                    .add("isStarred", isStarred)
                    .add("name", name)
                    .add("brand", brand)
                    .add("searchQuery", searchQuery)
                    .add("calories", calories)
                    .add("carbohydrates", carbohydrates)
                    .add("proteins", proteins)
                    .add("fats", fats)
                    .add("portion", portion)
                    .add("starredObservable", starredObservable)
                    .add("longClicksObserver", longClicksObserver)
                    .add("starClicksObserver", starClicksObserver)
                    .toString();
        }
    }


    /**
     * An item in the database, my-products and starred lists; its click emits an AddProduct built
     * from the item's values.
     */
    public class ProductItem extends BaseProductItem {

        @Nonnull
        public final Observer<Object> clicksObserver;

        public ProductItem(@Nonnull String id, @Nonnull String name, @Nullable String brand,
                           @Nonnull String searchQuery,
                           float calories, float carbohydrates, float proteins, float fats,
                           @Nonnull String unit,
                           @Nonnull final Portion portion, boolean isStarred, @Nonnull Observable<Boolean> starredObservable) {
            super(id, name, brand, searchQuery, calories, carbohydrates, proteins, fats, unit, portion, isStarred, starredObservable);
            this.clicksObserver = Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The last AddProduct argument is passed as 0 here, where RecentProductItem
                    // passes mass and eatType.
                    addProductClickSubject.onNext(new AddProduct(id, name, calories, carbohydrates, proteins, fats, portion, unit, 0));
                }
            });
        }


    }

    /**
     * An item in the recent list. It keeps the amount and eat type of the recorded entry and emits
     * them in an AddRecentProduct on click.
     */
    public class RecentProductItem extends BaseProductItem {

        @Nonnull
        public final Observer<Object> clicksObserver;
        public final float mass;
        public final int eatType;

        public RecentProductItem(@Nonnull String id, @Nonnull String name, @Nullable String brand,
                                 @Nonnull String searchQuery,
                                 float calories, float carbohydrates, float proteins, float fats,
                                 @Nonnull String unit,
                                 @Nonnull final Portion portion, boolean isStarred, @Nonnull Observable<Boolean> starredObservable, final float mass, final int eatType) {
            super(id, name, brand, searchQuery, calories, carbohydrates, proteins, fats, unit, portion, isStarred, starredObservable);
            this.mass = mass;
            this.eatType = eatType;
            this.clicksObserver = Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    addProductClickSubject.onNext(new AddRecentProduct(id, name, calories, carbohydrates, proteins, fats, portion, unit, mass, eatType));
                }
            });
        }


    }

    /**
     * A day header in the recent list, holding the local midnight from getDateInMillis. Any
     * DateItem matches any other DateItem. same falls back to Object identity, because equals is
     * not overridden.
     */
    public class DateItem implements BaseAdapterItem {
        public final long timeInMillis;

        public DateItem(long timeInMillis) {
            this.timeInMillis = timeInMillis;
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
            return baseAdapterItem instanceof DateItem;
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem baseAdapterItem) {
            return this.equals(baseAdapterItem);
        }

        @Override
        public long adapterId() {
            // Header and add items report -1, and product items report 0.
            return -1;
        }

    }

    /**
     * Always the first entry of the my-products list; its click pushes into
     * newProductClicksSubject.
     */
    public class AddProductItem implements BaseAdapterItemWithLetter {

        public final boolean showDivider;
        @Nonnull
        public final Observer<Object> clicksObserver;

        /**
         * True when at least one product follows this item, as set in myProductsObservable.
         */
        public AddProductItem(boolean showDivider) {
            this.showDivider = showDivider;
            this.clicksObserver = Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Pushes null, so subscribers receive only the fact that a click happened.
                    newProductClicksSubject.onNext(null);
                }
            });
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
            return baseAdapterItem instanceof AddProductItem;
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem baseAdapterItem) {
            return this.equals(baseAdapterItem);
        }

        @Override
        public long adapterId() {
            return -1;
        }

        /**
         * The add entry's letter is always "+".
         */
        @Override
        public String letter() {
            return "+";
        }
    }
}
