/*
 * Builds reactive pipelines for four paged product lists (base, own, starred and recent), all
 * driven by one shared search query, plus pipelines for starring and removing products. Callers
 * push values into the public subjects (the search query observer, load-more, refresh, star and
 * remove requests) and subscribe to the matching response observables, which deliver
 * ResponseOrError values on the UI scheduler. Each list goes through getProductsObservable. For
 * each query or load-more signal it either starts again from the first page or appends the next
 * page, using the server's next token kept in ProductsWithQuery or TimedProductsWithQuery. Star
 * responses also push the resulting like state into the per-product StarredDao taken from
 * StarredDaos.
 */
package pl.aldavan.android.api.dao;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.operators.MoreOperators;
import com.qualarel.rx.operators.OperatorMergeNextToken;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.model.ProductsResponse;
import pl.aldavan.android.api.model.StarProductRequest;
import pl.aldavan.android.api.model.StarredProduct;
import pl.aldavan.android.api.model.StarredProductsResponse;
import pl.aldavan.android.api.model.TimedProduct;
import pl.aldavan.android.api.model.TimedProductsResponse;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.subjects.PublishSubject;

/**
 * One instance per injector, so every subscriber of a given list shares the same subjects and
 * cached observables.
 */
@Singleton
public class ProductsDao {

    /**
     * API calls are subscribed on this scheduler.
     */
    @Nonnull
    private final Scheduler networkScheduler;

    /**
     * Results are delivered on this scheduler, and the search query is debounced on it.
     */
    @Nonnull
    private final Scheduler uiScheduler;

    @Nonnull
    private final ApiService apiService;

    @Nonnull
    public final Observable<ResponseOrError<StarredProductsResponse>> baseProductsResponseOrErrorObservable;

    /**
     * A value pushed into a refresh subject is debounced by 500 ms and then passed to the outer
     * refresh step of getProductsObservable, downstream of the paging logic.
     */
    @Nonnull
    public final PublishSubject<Object> refreshBaseProductsSubject = PublishSubject.create();

    @Nonnull
    public final PublishSubject<Object> refreshMyProductsSubject = PublishSubject.create();

    @Nonnull
    public final PublishSubject<Object> refreshFavoriteProductsSubject = PublishSubject.create();

    @Nonnull
    public final PublishSubject<Object> refreshRecentProductsSubject = PublishSubject.create();

    /**
     * A value pushed into a load-more subject is debounced by 500 ms, so several signals within
     * that window reach the paging step as one.
     */
    @Nonnull
    public final PublishSubject<Object> loadMoreBaseProductsSubject = PublishSubject.create();

    @Nonnull
    public final PublishSubject<Object> loadMoreMyProductsSubject = PublishSubject.create();

    @Nonnull
    public final PublishSubject<Object> loadMoreFavoriteProductsSubject = PublishSubject.create();

    @Nonnull
    public final PublishSubject<Object> loadMoreRecentProductsSubject = PublishSubject.create();

    @Nonnull
    public final Observable<ResponseOrError<StarredProductsResponse>> myProductsResponseOrErrorObservable;

    @Nonnull
    public final Observable<ResponseOrError<StarredProductsResponse>> starredProductsResponseOrErrorObservable;

    @Nonnull
    public final Observable<ResponseOrError<TimedProductsResponse>> recentProductsResponseOrErrorObservable;

    /**
     * Each request pushed here leads to one starProduct call for the request's id.
     */
    @Nonnull
    public final PublishSubject<StarProductRequest> starProductRequestSubject = PublishSubject.create();

    @Nonnull
    public final Observable<ResponseOrError<Object>> starProductResponseObservable;

    /**
     * Private, so callers can only feed queries through searchQueryObserver and read them back
     * through debouncedSearchQueryObservable.
     */
    @Nonnull
    private final PublishSubject<String> searchQuerySubject = PublishSubject.create();

    @Nonnull
    public final Observable<String> debouncedSearchQueryObservable;

    @Nonnull
    public final PublishSubject<String> removeProductRequestSubject = PublishSubject.create();

    @Nonnull
    public final Observer<String> searchQueryObserver = searchQuerySubject;

    @Nonnull
    public final Observable<ResponseOrError<Object>> removeProductResponseObservable;

    /**
     * Sent as the limit argument of every page request.
     */
    private static final int PRODUCTS_PER_PAGE = 20;

    /**
     * One window, shared by the search query, load-more signals and refresh signals.
     */
    private static final int DEBOUNCE_MS = 500;

    @Inject
    public ProductsDao(@NetworkScheduler @Nonnull Scheduler networkScheduler,
                       @UiScheduler @Nonnull Scheduler uiScheduler,
                       @Nonnull final ApiService apiService,
                       @Nonnull final StarredDaos starredDaos) {
        this.networkScheduler = networkScheduler;
        this.uiScheduler = uiScheduler;
        this.apiService = apiService;

        // Example: typing "Ph" and then "Pho" less than 500 ms apart emits only "pho". Every list
        // pipeline subscribes to this single debounced stream.
        this.debouncedSearchQueryObservable = searchQuerySubject
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS, uiScheduler)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(final String searchQuery) {
                        // A null query is mapped to "", so the later isEmpty and equals calls
                        // never see null.
                        return searchQuery == null ? "" : searchQuery.toLowerCase();
                    }
                })
                .startWith("") // Start the chain so anything downstream is triggered on subscription
                .compose(ObservableExtensions.<String>behaviorRefCount()); // Cache

        // The base list receives only non-empty queries.
        baseProductsResponseOrErrorObservable = getProductsObservable(loadMoreBaseProductsSubject, refreshBaseProductsSubject, new Func3<String, Integer, String, Observable<StarredProductsResponse>>() {
            @Override
            public Observable<StarredProductsResponse> call(final String searchQuery, final Integer limit, final String nextToken) {
                return apiService.getBaseProducts(searchQuery, limit, nextToken);
            }
        }, debouncedSearchQueryObservable.filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(final String s) {
                // This also drops the "" seed from startWith, so no base products are requested
                // until a non-empty query arrives.
                return !s.isEmpty();
            }
        }));

        // Own and starred products use the query unfiltered, so they load at once with "" on
        // subscription.
        myProductsResponseOrErrorObservable = getProductsObservable(loadMoreMyProductsSubject, refreshMyProductsSubject, new Func3<String, Integer, String, Observable<StarredProductsResponse>>() {
            @Override
            public Observable<StarredProductsResponse> call(final String searchQuery, final Integer limit, final String nextToken) {
                return apiService.getMyProducts(searchQuery, limit, nextToken);
            }
        }, debouncedSearchQueryObservable);

        starredProductsResponseOrErrorObservable = getProductsObservable(loadMoreFavoriteProductsSubject, refreshFavoriteProductsSubject, new Func3<String, Integer, String, Observable<StarredProductsResponse>>() {
            @Override
            public Observable<StarredProductsResponse> call(final String searchQuery, final Integer limit, final String nextToken) {
                return apiService.getStarredProducts(searchQuery, limit, nextToken);
            }
        }, debouncedSearchQueryObservable);

        // Recent products use the overload without a Func3, which calls getRecentProducts
        // directly.
        recentProductsResponseOrErrorObservable = getProductsObservable(loadMoreRecentProductsSubject, refreshRecentProductsSubject, debouncedSearchQueryObservable);

        // flatMap runs one network call per request, and responses arrive in whatever order the
        // calls finish.
        starProductResponseObservable = starProductRequestSubject
                .flatMap(new Func1<StarProductRequest, Observable<ResponseOrError<Object>>>() {
                    @Override
                    public Observable<ResponseOrError<Object>> call(final StarProductRequest starProductRequest) {
                        return apiService.starProduct(starProductRequest.id, starProductRequest)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<Object>toResponseOrErrorObservable())
                                .doOnNext(new Action1<ResponseOrError<Object>>() {
                                    @Override
                                    public void call(final ResponseOrError<Object> response) {
                                        final StarredDaos.StarredDao dao = starredDaos.getDao(starProductRequest.id);
                                        // Trace: star=true with a data response pushes true, and
                                        // star=true with an error pushes false. star=false with
                                        // data pushes false, and star=false with an error pushes
                                        // true. So the local state follows the request on success
                                        // and shows its opposite on failure.
                                        dao.getUpdatedLikeLocally().onNext(response.isData() == starProductRequest.star);
                                    }
                                });
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<Object>>behaviorRefCount());

        // flatMap keeps an earlier removal still in flight when a new id arrives, so every
        // removal's response reaches observers.
        removeProductResponseObservable = removeProductRequestSubject
                .flatMap(new Func1<String, Observable<ResponseOrError<Object>>>() {
                    @Override
                    public Observable<ResponseOrError<Object>> call(final String id) {
                        return apiService.removeMyProduct(id)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<Object>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<Object>>behaviorRefCount());
    }

    /**
     * Combines the query stream, load-more signals and refresh signals into one cached stream of
     * accumulated pages. apiParamsToProductsResponseObservable receives the query, the page size
     * and the next token (null for the first page).
     */
    public <T extends ProductsResponse> Observable<ResponseOrError<StarredProductsResponse>> getProductsObservable(@Nonnull final PublishSubject<Object> loadMoreSubject,
                                                                                                                   @Nonnull final Observable<Object> refreshSubject,
                                                                                                                   @Nonnull final Func3<String, Integer, String, Observable<StarredProductsResponse>> apiParamsToProductsResponseObservable,
                                                                                                                   @Nonnull final Observable<String> debouncedSearchQueryObservable) {
        // The function receives the last accumulated result (null at first) and the query, and
        // returns the next accumulated result.
        final OperatorMergeNextToken<ProductsWithQuery, String> nextToken = OperatorMergeNextToken.create(new Func2<ProductsWithQuery, String, Observable<ProductsWithQuery>>() {
            @Override
            public Observable<ProductsWithQuery> call(final ProductsWithQuery response, final String query) {
                // Trace: when the result is null or was built for another query, it fetches the
                // first page from an empty list with a null token. When the query matches and the
                // token is non-null, it fetches the next page and appends it to the earlier
                // products. When the query matches and the token is null, it re-emits the same
                // result with just, so no request is made.
                return response == null || !query.equals(response.query)
                        ? downloadProductsPage(query, ImmutableList.<StarredProduct>of(), null, apiParamsToProductsResponseObservable)
                        : !query.equals(response.query) || response.productResponse.nextToken != null
                        ? response.productResponse.nextToken == null
                        ? Observable.<ProductsWithQuery>never()
                        : downloadProductsPage(query, response.productResponse.products, response.productResponse.nextToken, apiParamsToProductsResponseObservable)
                        : Observable.just(response);
            }
        });

        // Load-more signals are composed before the token step and refresh signals after the error
        // handling, so a refresh wraps the whole paging chain. Errors are converted into
        // ResponseOrError values before repeatOnError and the cache, and delivery ends on the UI
        // scheduler.
        return debouncedSearchQueryObservable
                .compose(MoreOperators.<String>refresh(loadMoreSubject.debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)))
                .lift(nextToken)
                .map(new Func1<ProductsWithQuery, StarredProductsResponse>() {
                    @Override
                    public StarredProductsResponse call(final ProductsWithQuery productsWithQuery) {
                        return productsWithQuery.productResponse;
                    }
                })
                .compose(ResponseOrError.<StarredProductsResponse>toResponseOrErrorObservable())
                .compose(MoreOperators.<ResponseOrError<StarredProductsResponse>>repeatOnError(networkScheduler))
                .compose(MoreOperators.<ResponseOrError<StarredProductsResponse>>refresh(refreshSubject.debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)))
                .compose(ObservableExtensions.<ResponseOrError<StarredProductsResponse>>behaviorRefCount())
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Same pipeline as the other overload, for recent products, which carry the TimedProduct type
     * and always call getRecentProducts.
     */
    public <T extends ProductsResponse> Observable<ResponseOrError<TimedProductsResponse>> getProductsObservable(@Nonnull final PublishSubject<Object> loadMoreSubject,
                                                                                                                 @Nonnull final Observable<Object> refreshSubject,
                                                                                                                 @Nonnull final Observable<String> debouncedSearchQueryObservable) {
        final OperatorMergeNextToken<TimedProductsWithQuery, String> nextToken = OperatorMergeNextToken.create(new Func2<TimedProductsWithQuery, String, Observable<TimedProductsWithQuery>>() {
            @Override
            public Observable<TimedProductsWithQuery> call(final TimedProductsWithQuery response, final String query) {
                // Same branches as the starred-products function: a new query or no earlier result
                // starts over, a matching query with a token appends the next page, and a matching
                // query without a token re-emits the result unchanged.
                return response == null || !query.equals(response.query)
                        ? downloadRecentProductsPage(query, ImmutableList.<TimedProduct>of(), null)
                        : !query.equals(response.query) || response.productResponse.nextToken != null
                        ? response.productResponse.nextToken == null
                        ? Observable.<TimedProductsWithQuery>never()
                        : downloadRecentProductsPage(query, response.productResponse.products, response.productResponse.nextToken)
                        : Observable.just(response);
            }
        });

        return debouncedSearchQueryObservable
                .compose(MoreOperators.<String>refresh(loadMoreSubject.debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)))
                .lift(nextToken)
                .map(new Func1<TimedProductsWithQuery, TimedProductsResponse>() {
                    @Override
                    public TimedProductsResponse call(final TimedProductsWithQuery productsWithQuery) {
                        return productsWithQuery.productResponse;
                    }
                })
                .compose(ResponseOrError.<TimedProductsResponse>toResponseOrErrorObservable())
                .compose(MoreOperators.<ResponseOrError<TimedProductsResponse>>repeatOnError(networkScheduler))
                .compose(MoreOperators.<ResponseOrError<TimedProductsResponse>>refresh(refreshSubject.debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)))
                .compose(ObservableExtensions.<ResponseOrError<TimedProductsResponse>>behaviorRefCount())
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Fetches one page and returns it joined onto previousItems, tagged with the query it was
     * fetched for.
     */
    private Observable<ProductsWithQuery> downloadProductsPage(final String query,
                                                               final List<StarredProduct> previousItems,
                                                               final String nextToken,
                                                               final Func3<String, Integer, String, Observable<StarredProductsResponse>> apiParamsToProductsResponseObservable) {
        return apiParamsToProductsResponseObservable.call(query, PRODUCTS_PER_PAGE, nextToken)
                .map(new Func1<StarredProductsResponse, ProductsWithQuery>() {
                    @Override
                    public ProductsWithQuery call(StarredProductsResponse productResponse) {
                        // The page's products are appended after the earlier ones, so the list
                        // only grows while the query stays the same.
                        final List<StarredProduct> newItems = productResponse.products;
                        final ImmutableList<StarredProduct> allItems = ImmutableList.<StarredProduct>builder()
                                .addAll(previousItems)
                                .addAll(newItems).build();
                        // An empty page clears the token and so ends paging for this query.
                        // Example: 20 earlier items plus 0 new ones gives 20 == 20, so the token
                        // becomes null. 20 plus 20 gives 40 and keeps the server's token.
                        return allItems.size() == previousItems.size()
                                ? new ProductsWithQuery(new StarredProductsResponse(null, allItems), query)
                                : new ProductsWithQuery(new StarredProductsResponse(productResponse.nextToken, allItems), query);
                    }
                })
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Same as downloadProductsPage, but for recent products through apiService.getRecentProducts.
     */
    private Observable<TimedProductsWithQuery> downloadRecentProductsPage(final String query,
                                                                          final List<TimedProduct> previousItems,
                                                                          final String nextToken) {
        return apiService.getRecentProducts(query, PRODUCTS_PER_PAGE, nextToken)
                .map(new Func1<TimedProductsResponse, TimedProductsWithQuery>() {
                    @Override
                    public TimedProductsWithQuery call(TimedProductsResponse productResponse) {
                        final List<TimedProduct> newItems = productResponse.products;
                        final ImmutableList<TimedProduct> allItems = ImmutableList.<TimedProduct>builder()
                                .addAll(previousItems)
                                .addAll(newItems).build();
                        // Same rule as above: if no new items arrive, the token becomes null,
                        // which stops further page requests.
                        return allItems.size() == previousItems.size()
                                ? new TimedProductsWithQuery(new TimedProductsResponse(null, allItems), query)
                                : new TimedProductsWithQuery(new TimedProductsResponse(productResponse.nextToken, allItems), query);
                    }
                })
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Pairs the accumulated recent-products response with its query, so the token function can
     * tell a new query from a load-more.
     */
    public static class TimedProductsWithQuery {
        private final TimedProductsResponse productResponse;
        private final String query;

        private TimedProductsWithQuery(@Nonnull final TimedProductsResponse productResponse, final String query) {
            this.productResponse = productResponse;
            this.query = query;
        }
    }

    /**
     * Pairs the accumulated starred-products response with its query, so the token function can
     * tell whether the query has changed since the last page.
     */
    public static class ProductsWithQuery {
        private final StarredProductsResponse productResponse;
        private final String query;

        /**
         * Private constructor: only the enclosing ProductsDao creates these.
         */
        private ProductsWithQuery(@Nonnull final StarredProductsResponse productResponse, final String query) {
            this.productResponse = productResponse;
            this.query = query;
        }
    }
}
