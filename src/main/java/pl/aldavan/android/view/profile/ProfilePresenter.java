/*
 * Turns three refresh triggers, for day, week and month, into streams of goal statistics fetched
 * from UserDao. A caller pushes a value into one of the public observers, and the matching subject
 * feeds switchMap. switchMap asks UserDao for a GoalResponse with that period's StatsRequest, and
 * behaviorRefCount is composed onto the result. Each period's responses are split into a success
 * stream for that period and one error stream fed by all three. No request is made until a trigger
 * arrives and the response stream is subscribed; because the subjects are BehaviorSubjects, a
 * trigger sent before subscription is kept and replayed.
 */
package pl.aldavan.android.view.profile;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.model.GoalResponse;
import pl.aldavan.android.api.model.StatsRequest;
import pl.aldavan.android.api.model.UserDao;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

@ActivitySingleton
public class ProfilePresenter {

    @Nonnull
    private final BehaviorSubject<Void> dayStatsSubject = BehaviorSubject.create();
    @Nonnull
    private final BehaviorSubject<Void> weekStatsSubject = BehaviorSubject.create();
    @Nonnull
    private final BehaviorSubject<Void> monthStatsSubject = BehaviorSubject.create();

    /**
     * The subjects are exposed only as Observer, so callers can fire triggers but cannot subscribe
     * to the raw trigger streams.
     */
    @Nonnull
    public final Observer<Void> dayStatsObserver = dayStatsSubject;
    @Nonnull
    public final Observer<Void> weekStatsObserver = weekStatsSubject;
    @Nonnull
    public final Observer<Void> monthStatsObserver = monthStatsSubject;

    @Nonnull
    public final Observable<GoalResponse> daySuccessResponse;
    @Nonnull
    public final Observable<GoalResponse> weekSuccessResponse;
    @Nonnull
    public final Observable<GoalResponse> monthSuccessResponse;
    @Nonnull
    public final Observable<Throwable> goalErrorResponse;

    @Inject
    public ProfilePresenter(@Nonnull final UserDao userDao) {

        // switchMap drops the previous request's stream when a new trigger arrives, so only the
        // latest day request reaches subscribers; the day request is also the only one that passes
        // true as its second argument.
        final Observable<ResponseOrError<GoalResponse>> dayResponse =
                dayStatsSubject
                        .switchMap(new Func1<Void, Observable<ResponseOrError<GoalResponse>>>() {
                            @Override
                            public Observable<ResponseOrError<GoalResponse>> call(Void aVoid) {
                                return userDao.getGoalResponseObservable(new StatsRequest(1, true));
                            }
                        })
                        .compose(ObservableExtensions.<ResponseOrError<GoalResponse>>behaviorRefCount());

        final Observable<ResponseOrError<GoalResponse>> weekResponse =
                weekStatsSubject
                        .switchMap(new Func1<Void, Observable<ResponseOrError<GoalResponse>>>() {
                            @Override
                            public Observable<ResponseOrError<GoalResponse>> call(Void aVoid) {
                                return userDao.getGoalResponseObservable(new StatsRequest(7, false));
                            }
                        })
                        .compose(ObservableExtensions.<ResponseOrError<GoalResponse>>behaviorRefCount());

        // This is the same chain as day and week; only the StatsRequest arguments (30, false)
        // differ.
        final Observable<ResponseOrError<GoalResponse>> monthResponse =
                monthStatsSubject
                        .switchMap(new Func1<Void, Observable<ResponseOrError<GoalResponse>>>() {
                            @Override
                            public Observable<ResponseOrError<GoalResponse>> call(Void aVoid) {
                                return userDao.getGoalResponseObservable(new StatsRequest(30, false));
                            }
                        })
                        .compose(ObservableExtensions.<ResponseOrError<GoalResponse>>behaviorRefCount());

        // Each success stream carries only the GoalResponse values of its own period, as selected
        // by onlySuccess.
        daySuccessResponse = dayResponse.compose(ResponseOrError.<GoalResponse>onlySuccess());
        weekSuccessResponse = weekResponse.compose(ResponseOrError.<GoalResponse>onlySuccess());
        monthSuccessResponse = monthResponse.compose(ResponseOrError.<GoalResponse>onlySuccess());
        // Errors from all three periods are merged, and every one is delivered.
        goalErrorResponse = Observable.merge(
                dayResponse.compose(ResponseOrError.<GoalResponse>onlyError()),
                weekResponse.compose(ResponseOrError.<GoalResponse>onlyError()),
                monthResponse.compose(ResponseOrError.<GoalResponse>onlyError())
        );
    }
}
