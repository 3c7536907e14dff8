/*
 * Keeps one StarredDao per product id in a Guava LoadingCache, so every caller asking for the same
 * id shares the same like state. ProductsDao pushes like values into a StarredDao through
 * getUpdatedLikeLocally, and views read them through getIsLikedObservable, delivered on the UI
 * scheduler.
 */
package pl.aldavan.android.api.dao;

import com.qualarel.rx.dagger.UiScheduler;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;

@Singleton
public class StarredDaos {

    @Nonnull
    private Scheduler uiScheduler;

    @Nonnull
    private final LoadingCache<String, StarredDao> cache;

    /**
     * Inner class: it reads the outer uiScheduler when its fields are initialized, so uiScheduler
     * must be set before the first getDao call.
     */
    public class StarredDao {

        /**
         * A BehaviorSubject keeps the latest pushed like value and replays it to each new
         * subscriber.
         */
        @Nonnull
        private final BehaviorSubject<Boolean> updatedLikeLocally = BehaviorSubject.create();

        /**
         * Emits false first, then every value pushed through updatedLikeLocally. Merging with
         * never() keeps the stream from completing after the initial false.
         */
        @Nonnull
        private final Observable<Boolean> isLikedObservable = Observable
                .just(false)
                .mergeWith(Observable.<Boolean>never())
                .mergeWith(updatedLikeLocally)
                .observeOn(uiScheduler);

        @Nonnull
        public Observer<Boolean> getUpdatedLikeLocally() {
            return updatedLikeLocally;
        }

        @Nonnull
        public Observable<Boolean> getIsLikedObservable() {
            return isLikedObservable;
        }
    }

    @Inject
    public StarredDaos(@UiScheduler @Nonnull Scheduler uiScheduler) {
        this.uiScheduler = uiScheduler;
        // Built with no size or expiry limit, so each loaded StarredDao is kept for the life of
        // this object.
        this.cache = CacheBuilder.newBuilder()
                .build(new CacheLoader<String, StarredDao>() {
                    @Override
                    public StarredDao load(@Nonnull String itemId) throws Exception {
                        return new StarredDao();
                    }
                });
    }

    @Nonnull
    public StarredDao getDao(String itemId) {
        // Creates the StarredDao on first request and returns the same instance afterwards. Guava
        // caches reject null keys, so a null id throws.
        return cache.getUnchecked(itemId);
    }


}
