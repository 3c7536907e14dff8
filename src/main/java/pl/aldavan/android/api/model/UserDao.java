/*
 * Turns login, registration and Facebook-login requests into streams of
 * ResponseOrError<LoginResponse>, and offers a separate stats call. Callers push a request into
 * one of the public observers. The matching PublishSubject feeds toResponses, which runs the
 * ApiService call on the network scheduler, wraps the result and delivers it on the UI scheduler
 * through one shared observable per request kind. A PublishSubject passes on only values pushed
 * while it has a subscriber, so the response observable should be subscribed before requests are
 * pushed.
 */
package pl.aldavan.android.api.model;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.ApiService;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Login, registration, Facebook login and stats requests. Each request pushed into an observer is
 * sent on the network scheduler; its response or error arrives on the UI scheduler.
 */
public class UserDao {

    @Nonnull
    private final PublishSubject<UserLoginRequest> userLoginRequestSubject = PublishSubject.create();
    /**
     * Same object as the private subject, exposed only as an Observer so callers push requests
     * through it rather than subscribe to it.
     */
    @Nonnull
    public final Observer<UserLoginRequest> userLoginRequestObserver = userLoginRequestSubject;
    @Nonnull
    public final Observable<ResponseOrError<LoginResponse>> userLoginResponseOrErrorObservable;

    @Nonnull
    private final PublishSubject<UserRegisterRequest> userRegisterRequestSubject = PublishSubject.create();
    @Nonnull
    public final Observer<UserRegisterRequest> userRegisterRequestObserver = userRegisterRequestSubject;
    @Nonnull
    public final Observable<ResponseOrError<LoginResponse>> registerResponseOrErrorObservable;

    @Nonnull
    private final PublishSubject<String> userFbLoginRequestSubject = PublishSubject.create();
    @Nonnull
    public final Observer<String> userFbLoginRequestObserver = userFbLoginRequestSubject;
    @Nonnull
    public final Observable<ResponseOrError<LoginResponse>> fbLoginUserResponseOrErrorObservable;

    @Nonnull
    private final ApiService apiService;
    @Nonnull
    private final Scheduler networkScheduler;
    @Nonnull
    private final Scheduler uiScheduler;

    @Inject
    public UserDao(@Nonnull final ApiService apiService,
                   @NetworkScheduler @Nonnull Scheduler networkScheduler,
                   @UiScheduler @Nonnull Scheduler uiScheduler) {
        // The schedulers must be assigned before the toResponses calls below, because toResponses
        // reads uiScheduler at once for observeOn.
        this.apiService = apiService;
        this.networkScheduler = networkScheduler;
        this.uiScheduler = uiScheduler;

        userLoginResponseOrErrorObservable = toResponses(userLoginRequestSubject, new Func1<UserLoginRequest, Observable<LoginResponse>>() {
            @Override
            public Observable<LoginResponse> call(UserLoginRequest request) {
                return apiService.login(request);
            }
        });

        registerResponseOrErrorObservable = toResponses(userRegisterRequestSubject, new Func1<UserRegisterRequest, Observable<LoginResponse>>() {
            @Override
            public Observable<LoginResponse> call(UserRegisterRequest request) {
                return apiService.register(request);
            }
        });

        fbLoginUserResponseOrErrorObservable = toResponses(userFbLoginRequestSubject, new Func1<String, Observable<LoginResponse>>() {
            @Override
            public Observable<LoginResponse> call(String facebookAccessToken) {
                return apiService.loginWithFacebook(facebookAccessToken);
            }
        });
    }

    /**
     * switchMap keeps only the latest request's response; the result is shared among subscribers.
     */
    @Nonnull
    private <T> Observable<ResponseOrError<LoginResponse>> toResponses(@Nonnull Observable<T> requests,
                                                                       @Nonnull final Func1<T, Observable<LoginResponse>> call) {
        return requests
                .switchMap(new Func1<T, Observable<ResponseOrError<LoginResponse>>>() {
                    @Override
                    public Observable<ResponseOrError<LoginResponse>> call(T request) {
                        // Error wrapping sits inside switchMap, so a failed call becomes a value
                        // there and the outer request stream stays open; after a failed first
                        // login, the next pushed login still reaches the API.
                        return call.call(request)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<LoginResponse>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<LoginResponse>>behaviorRefCount());
    }

    /**
     * Unlike the login streams this is neither switched nor shared: each call builds a new
     * observable for one stats request.
     */
    @Nonnull
    public Observable<ResponseOrError<GoalResponse>> getGoalResponseObservable(@Nonnull StatsRequest statsRequest) {
        return apiService.getStats(statsRequest)
                .subscribeOn(networkScheduler)
                .compose(ResponseOrError.<GoalResponse>toResponseOrErrorObservable())
                .observeOn(uiScheduler);
    }
}
