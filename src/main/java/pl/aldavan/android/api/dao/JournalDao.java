/*
 * Turns pushes into three observers into three response streams: a refresh becomes the selected
 * day's journal, an add request becomes an addToJournal call, and an edit becomes an
 * updateJournalProduct call. Each stream switches to the newest input, wraps every result as
 * ResponseOrError and is shared through behaviorRefCount. An add or edit does not itself reload
 * the journal; that takes a separate push to refreshObserver.
 */
package pl.aldavan.android.api.dao;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.model.AddToJournalRequest;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.UpdateJournalProduct;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The journal of the selected day and the add and change requests, shared by every screen.
 * Requests run on the network scheduler; responses arrive on the UI scheduler.
 */
@Singleton
public class JournalDao {

    /**
     * Keeps the last refresh, so a journal that is shown again, after nothing listened, loads anew.
     */
    @Nonnull
    private final BehaviorSubject<Object> refreshSubject = BehaviorSubject.create();
    /**
     * Push any value to reload the journal; only the arrival counts, and the value is ignored.
     */
    @Nonnull
    public final Observer<Object> refreshObserver = refreshSubject;
    @Nonnull
    public final Observable<Object> refreshObservable = refreshSubject;
    /**
     * Emits nothing until the first push to refreshObserver, since refreshSubject starts with no
     * value.
     */
    @Nonnull
    public final Observable<ResponseOrError<JournalResponse>> journalResponse;

    /**
     * Unlike refreshSubject this keeps nothing, so a request pushed while nothing is subscribed to
     * the subject is lost.
     */
    @Nonnull
    private final PublishSubject<AddToJournalRequest> addToJournalSubject = PublishSubject.create();
    @Nonnull
    public final Observer<AddToJournalRequest> addToJournalObserver = addToJournalSubject;
    @Nonnull
    public final Observable<ResponseOrError<Object>> addToJournalResponse;

    @Nonnull
    private final PublishSubject<UpdateJournalProduct> changeJournalSubject = PublishSubject.create();
    @Nonnull
    public final Observer<UpdateJournalProduct> changeJournalObserver = changeJournalSubject;
    @Nonnull
    public final Observable<ResponseOrError<Object>> changeJournalResponse;

    /**
     * Only wires the chains; a request is sent only when a push reaches a subscribed chain.
     */
    @Inject
    public JournalDao(@Nonnull final ApiService apiService,
                      @NetworkScheduler @Nonnull final Scheduler networkScheduler,
                      @UiScheduler @Nonnull Scheduler uiScheduler,
                      @Nonnull final UserPreferencesDao userPreferencesDao) {
        // Each refresh fetches the day selected at that moment; switchMap drops an older fetch
        // still in flight. The latest response is replayed to later subscribers.
        journalResponse = refreshSubject
                .switchMap(new Func1<Object, Observable<ResponseOrError<JournalResponse>>>() {
                    @Override
                    public Observable<ResponseOrError<JournalResponse>> call(Object o) {
                        // first() reads the day selected when this refresh arrives and then
                        // unsubscribes, so changing the day alone does not refetch; that needs
                        // another refresh.
                        return userPreferencesDao.timeInSecondsObservable
                                .first()
                                .flatMap(new Func1<Long, Observable<JournalResponse>>() {
                                    @Override
                                    public Observable<JournalResponse> call(Long timestamp) {
                                        // subscribeOn runs the HTTP call on the network scheduler;
                                        // results reach the UI scheduler only through observeOn
                                        // after switchMap.
                                        return apiService.getJournal(timestamp)
                                                .subscribeOn(networkScheduler);
                                    }
                                })
                                .compose(ResponseOrError.<JournalResponse>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<JournalResponse>>behaviorRefCount());

        // switchMap: a new add pushed before the previous one answers unsubscribes from the
        // previous call, whose response is then never delivered, although its request may already
        // have reached the server.
        addToJournalResponse = addToJournalSubject
                .switchMap(new Func1<AddToJournalRequest, Observable<ResponseOrError<Object>>>() {
                    @Override
                    public Observable<ResponseOrError<Object>> call(AddToJournalRequest request) {
                        return apiService.addToJournal(request)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<Object>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<Object>>behaviorRefCount());

        // Same shape as addToJournalResponse, so an edit pushed while another is pending likewise
        // replaces it.
        changeJournalResponse = changeJournalSubject
                .switchMap(new Func1<UpdateJournalProduct, Observable<ResponseOrError<Object>>>() {
                    @Override
                    public Observable<ResponseOrError<Object>> call(UpdateJournalProduct request) {
                        return apiService.updateJournalProduct(request)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<Object>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<Object>>behaviorRefCount());
    }
}
