package pl.aldavan.android.api.dao;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.events.Event;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

/**
 * Holds the app preferences as a stream backed by AppPreferencesDatabase. Events pushed into the
 * observer are applied to the stored data and written back.
 */
@Singleton
public class AppPreferencesDao {

    public static class Data {
        public final boolean journalRippleVisible;

        public Data(boolean journalRippleVisible) {
            this.journalRippleVisible = journalRippleVisible;
        }
    }

    public interface AppPreferencesDatabase {
        @Nonnull
        Data getAppPreferencesData();

        void setAppPreferencesData(@Nonnull Data data);
    }

    @Nonnull
    private final PublishSubject<Event<Data>> appPreferencesDataSubject = PublishSubject.create();

    @Nonnull
    public final Observer<Event<Data>> appPreferencesDataObserver = appPreferencesDataSubject;

    @Nonnull
    public final Observable<Data> appPreferencesDataObservable;

    @Inject
    public AppPreferencesDao(@Nonnull final AppPreferencesDatabase appPreferencesDatabase) {
        // Each subscriber reads the stored data once, then folds every later event over it.
        appPreferencesDataObservable = Observable
                .defer(new Func0<Observable<Data>>() {
                    @Override
                    public Observable<Data> call() {
                        return Observable.just(appPreferencesDatabase.getAppPreferencesData());
                    }
                })
                .flatMap(new Func1<Data, Observable<Data>>() {
                    @Override
                    public Observable<Data> call(Data initialValue) {
                        return appPreferencesDataSubject.scan(initialValue, new Func2<Data, Event<Data>, Data>() {
                            @Override
                            public Data call(Data accumulator, Event<Data> event) {
                                return event.mutate(accumulator);
                            }
                        }).skip(1).startWith(initialValue);
                    }
                });

        // skip(1) drops the value just read, so only mutated data is written back.
        appPreferencesDataObservable
                .skip(1)
                .subscribe(new Action1<Data>() {
                    @Override
                    public void call(Data data) {
                        appPreferencesDatabase.setAppPreferencesData(data);
                    }
                });
    }
}
