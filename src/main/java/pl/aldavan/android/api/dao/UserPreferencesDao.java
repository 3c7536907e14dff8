/*
 * Keeps the user's settings in a local store and exposes each one as an RxJava stream paired with
 * an Observer for writes. A value pushed into an input Observer is written to the store by a
 * subscription made in the constructor, and the matching output stream then re-reads the store, so
 * readers always see stored values rather than the pushed ones. The profile Data changes through
 * Event objects: each subscriber reads the stored Data once, then folds every later event over it,
 * and one internal subscriber writes each folded result back. updateMyGoals calls the API first,
 * then pushes a goals-replacing event and switches to the profile stream.
 */
package pl.aldavan.android.api.dao;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.events.Event;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

@Singleton
public class UserPreferencesDao {

    /**
     * Immutable profile snapshot; a change means building a new instance, as updateMyGoals does by
     * copying every field except myGoals.
     */
    public static class Data {
        /**
         * Fallback value with null identity fields, tab index 0 and all four goal values set to
         * 0f.
         */
        public static final Data DEFAULT = new Data(null, null, null, null, 0, new MacronutrientData(0f, 0f, 0f, 0f));
        public final String id;
        public final String name;
        public final String rank;
        public final String email;
        public final int defaultProductsTab;
        public final MacronutrientData myGoals;

        public Data(String id,
                    String name,
                    String rank,
                    String email,
                    int defaultProductsTab,
                    @Nonnull MacronutrientData myGoals) {
            this.id = id;
            this.name = name;
            this.rank = rank;
            this.email = email;
            this.defaultProductsTab = defaultProductsTab;
            // Guava's checkNotNull throws NullPointerException here, so myGoals is non-null on
            // every instance while the strings may be null.
            this.myGoals = Preconditions.checkNotNull(myGoals);
        }

    }

    /**
     * Store that the DAO reads and writes from Rx callbacks; the getters run again on every push,
     * so each must return the latest stored value.
     */
    public interface UserPreferencesDatabase {
        long getTimeInMillis();

        void setTimeInMillis(long timestamp);

        boolean getEatenOption();

        void setEatenOption(boolean eatenOption);

        @Nonnull
        Data getUserPreferencesData();

        void setUserPreferencesData(@Nullable Data data);

        void setFbUser(boolean isFbUser);

        boolean isFbUser();
    }

    @Nonnull
    private final PublishSubject<Event<Data>> userPreferencesDataSubject = PublishSubject.create();

    @Nonnull
    public final Observable<Data> userPreferencesDataObservable;

    @Nonnull
    public final Observable<Long> timeInMillisObservable;

    @Nonnull
    public final Observable<Long> timeInSecondsObservable;

    @Nonnull
    public final Observer<Event<Data>> userPreferencesDataObserver = userPreferencesDataSubject;

    @Nonnull
    private final PublishSubject<Long> setTimeInMillisSubject = PublishSubject.create();
    @Nonnull
    public final Observer<Long> setTimeInMillisObserver = setTimeInMillisSubject;

    @Nonnull
    private final PublishSubject<Boolean> eatenOptionSubject = PublishSubject.create();
    @Nonnull
    public final Observable<Boolean> eatenOptionObservable;
    @Nonnull
    public final Observer<Boolean> eatenOptionObserver = eatenOptionSubject;

    @Nonnull
    private final PublishSubject<Boolean> isFbUserSubject = PublishSubject.create();
    @Nonnull
    public final Observable<Boolean> isFbUserObservable;
    @Nonnull
    public final Observer<Boolean> isFbUserObserver = isFbUserSubject;

    /**
     * Holds the four store-writing subscriptions made in the constructor; unsubscribing it stops
     * pushed values from reaching the store.
     */
    public final SerialSubscription subscriptions = new SerialSubscription();

    @Nonnull
    private final ApiService apiService;

    @Nonnull
    private final Scheduler networkScheduler;
    @Nonnull
    private final Scheduler uiScheduler;

    @Inject
    public UserPreferencesDao(
            @Nonnull final UserPreferencesDatabase userPreferencesDatabase,
            @Nonnull final ApiService apiService,
            @Nonnull @NetworkScheduler final Scheduler networkScheduler,
            @Nonnull @UiScheduler final Scheduler uiScheduler) {
        this.apiService = apiService;
        this.networkScheduler = networkScheduler;
        this.uiScheduler = uiScheduler;
        // The null seed gives each subscriber the stored value at once, and each later push only
        // triggers a fresh read; the pushed number reaches the store through the writing
        // subscription below. That subscription is registered on the subject in this constructor,
        // before any outside subscriber, so it is notified first and the read sees the new value.
        timeInMillisObservable = Observable
                .just(null)
                .mergeWith(setTimeInMillisSubject)
                .map(new Func1<Object, Long>() {
                    @Override
                    public Long call(Object o) {
                        return userPreferencesDatabase.getTimeInMillis();
                    }
                })
                .compose(ObservableExtensions.<Long>behaviorRefCount());

        timeInSecondsObservable = timeInMillisObservable
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long milliseconds) {
                        // Integer division truncates: 90999 ms gives 90 s.
                        return milliseconds / 1000;
                    }
                });

        eatenOptionObservable = Observable
                .just(null)
                .mergeWith(eatenOptionSubject)
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return userPreferencesDatabase.getEatenOption();
                    }
                })
                .compose(ObservableExtensions.<Boolean>behaviorRefCount());

        // Deferred so that each subscriber reads the store when it subscribes rather than once at
        // construction; events pushed before that moment are not replayed to it.
        userPreferencesDataObservable = Observable
                .defer(new Func0<Observable<Data>>() {
                    @Override
                    public Observable<Data> call() {
                        return Observable.just(userPreferencesDatabase.getUserPreferencesData());
                    }
                })
                .flatMap(this.<Data>flatMapFunction(userPreferencesDataSubject));

        // Same read-on-start, re-read-on-push chain as the eaten option, but without the
        // behaviorRefCount step, so each subscriber runs its own chain.
        isFbUserObservable = Observable
                .just(null)
                .mergeWith(isFbUserSubject)
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return userPreferencesDatabase.isFbUser();
                    }
                });

        subscriptions.set(new CompositeSubscription(
                userPreferencesDataObservable
                        .skip(1)
                        .subscribe(new Action1<Data>() {
                            @Override
                            public void call(Data data) {
                                // Receives only event-produced values: skip(1) above drops the
                                // value first read from the store, so it is not written back
                                // unchanged.
                                userPreferencesDatabase.setUserPreferencesData(data);
                            }
                        }),
                setTimeInMillisSubject
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                userPreferencesDatabase.setTimeInMillis(aLong);
                            }
                        }),
                eatenOptionSubject
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                userPreferencesDatabase.setEatenOption(aBoolean);
                            }
                        }),
                isFbUserSubject
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                userPreferencesDatabase.setFbUser(aBoolean);
                            }
                        })

        ));
    }

    @Nonnull
    private <T> Func1<T, Observable<T>> flatMapFunction(@Nonnull final Subject<Event<T>, Event<T>> events) {
        return new Func1<T, Observable<T>>() {
            @Override
            public Observable<T> call(final T initialValue) {
                // scan emits its seed before any event; skip(1) drops that copy and startWith puts
                // the initial value back at the front, so it appears exactly once.
                return events.scan(initialValue, new Func2<T, Event<T>, T>() {
                    @Override
                    public T call(T accumulator, Event<T> input) {
                        return input.mutate(accumulator);
                    }
                }).skip(1).startWith(initialValue);
            }
        };
    }

    /**
     * Emits nothing from the store until the API call succeeds; after that, the stream follows the
     * profile stream for as long as it is subscribed.
     */
    @Nonnull
    public Observable<ResponseOrError<Data>> updateMyGoals(@Nonnull final MacronutrientData myGoals) {
        // The request is subscribed and unsubscribed on the network scheduler, and everything
        // after observeOn, including the event push, runs on the UI scheduler.
        return apiService.setGoals(myGoals)
                .subscribeOn(networkScheduler)
                .unsubscribeOn(networkScheduler)
                .observeOn(uiScheduler)
                .switchMap(new Func1<Void, Observable<? extends Data>>() {
                    @Override
                    public Observable<? extends Data> call(Void aVoid) {
                        // The event is pushed before the profile stream is returned: the
                        // constructor's writing subscription folds it and passes the result to
                        // setUserPreferencesData first. Only then does switchMap subscribe, so the
                        // deferred read comes after that write.
                        userPreferencesDataObserver.onNext(new Event<Data>() {
                            @Nonnull
                            @Override
                            public Data mutate(@Nonnull Data input) {
                                return new Data(input.id, input.name, input.rank, input.email, input.defaultProductsTab, myGoals);
                            }
                        });
                        // The result goes through ResponseOrError's transformer, so callers
                        // receive ResponseOrError<Data> items.
                        return userPreferencesDataObservable;
                    }
                })
                .compose(ResponseOrError.<Data>toResponseOrErrorObservable());


    }
}
