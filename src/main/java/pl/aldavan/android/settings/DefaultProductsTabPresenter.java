/*
 * Shows and saves the default products tab setting. The stored tab is read once from the user
 * preferences DAO and exposed to the view. The view pushes its current choice into
 * defaultProductsTabObserver. Each save click becomes an Event that rewrites the preferences with
 * that tab. Save clicks go through one PublishSubject that is also exposed as
 * finishActivityObservable, so the click that triggers the write also tells the screen to close.
 */
package pl.aldavan.android.settings;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.events.Event;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class DefaultProductsTabPresenter {
    /**
     * Keeps the latest tab the view has pushed, so a later save click can read it.
     */
    @Nonnull private final BehaviorSubject<Integer> defaultProductsTabSubject = BehaviorSubject.create();
    @Nonnull private final PublishSubject<Object> saveMenuActionSubject = PublishSubject.create();

    @Nonnull public final Observable<Integer> defaultProductsTabObservable;
    /**
     * This is the same subject as saveMenuActionClicksObserver, so every save click is also a
     * finish signal.
     */
    @Nonnull public final Observable<Object> finishActivityObservable = saveMenuActionSubject;

    @Nonnull public final Observer<Integer> defaultProductsTabObserver = defaultProductsTabSubject;
    @Nonnull public final Observer<Object> saveMenuActionClicksObserver = saveMenuActionSubject;

    @Inject
    public DefaultProductsTabPresenter(@Nonnull UserPreferencesDao userPreferencesDao) {
        // Maps each preferences value to its tab, then first() takes only the earliest one and
        // completes. The view therefore gets the stored tab once, and later preference changes are
        // not forwarded.
        defaultProductsTabObservable = userPreferencesDao.userPreferencesDataObservable
                .map(new Func1<UserPreferencesDao.Data, Integer>() {
                    @Override
                    public Integer call(UserPreferencesDao.Data userPreferencesData) {
                        return userPreferencesData.defaultProductsTab;
                    }
                })
                .first();

        // Each save click maps to the current tab once; if no tab has been chosen yet, the
        // BehaviorSubject has no value and nothing is written until one arrives. Later tab changes
        // after a save write nothing.
        saveMenuActionSubject
                .flatMap(new Func1<Object, Observable<Event<UserPreferencesDao.Data>>>() {
                    @Override
                    public Observable<Event<UserPreferencesDao.Data>> call(Object ignored) {
                        return defaultProductsTabSubject.first().map(new Func1<Integer, Event<UserPreferencesDao.Data>>() {
                            @Override
                            public Event<UserPreferencesDao.Data> call(final Integer defaultProductsTab) {
                                // The mutation copies every field of the current preferences and
                                // swaps in only the chosen tab, so the other settings stay
                                // unchanged.
                                return new Event<UserPreferencesDao.Data>() {
                                    @Nonnull
                                    @Override
                                    public UserPreferencesDao.Data mutate(@Nonnull UserPreferencesDao.Data input) {
                                        return new UserPreferencesDao.Data(
                                                input.id,
                                                input.name,
                                                input.rank,
                                                input.email,
                                                defaultProductsTab,
                                                input.myGoals);
                                    }
                                };
                            }
                        });
                    }
                })
                .subscribe(userPreferencesDao.userPreferencesDataObserver);
    }
}
