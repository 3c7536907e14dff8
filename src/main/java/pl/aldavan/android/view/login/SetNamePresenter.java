/*
 * Turns name-field text, button clicks and an auth token into a name-change call, and splits the
 * outcome into streams a view subscribes to. Each click samples the latest typed name. Empty names
 * go to emptyFieldObservable. Other names are paired with the latest token and sent through
 * ApiService.changeName on the network scheduler, with results observed on the UI scheduler. One
 * response stream feeds the success, already-exists, server-error and progress outputs. A token
 * must be pushed into tokenObserver before a click, or the click produces no call.
 */
package pl.aldavan.android.view.login;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.BothParams;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.exceptions.retrofit.AlreadyExistException;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.LoginResponse;
import pl.aldavan.android.api.model.User;
import pl.aldavan.android.api.model.UserNameRequest;
import pl.aldavan.android.events.Event;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class SetNamePresenter {

    @Nonnull
    private final PublishSubject<String> setNameSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Void> clickSubject = PublishSubject.create();
    @Nonnull
    public final Observer<String> setNameObserver = setNameSubject;
    @Nonnull
    public Observer<? super Void> clickObserver = clickSubject;


    @Nonnull
    private final PublishSubject<String> tokenSubject = PublishSubject.create();
    public final Observer<String> tokenObserver = tokenSubject;

    @Nonnull
    public final Observable<LoginResponse> setNameSuccessObservable;
    @Nonnull
    public final Observable<Throwable> userNameAlreadyExistsErrorObservable;
    @Nonnull
    public final Observable<Throwable> serverError;
    @Nonnull
    public final Observable<String> emptyFieldObservable;
    @Nonnull
    public final Observable<Boolean> progressObservable;


    @Inject
    public SetNamePresenter(@Nonnull final ApiService apiService,
                            @NetworkScheduler @Nonnull final Scheduler networkScheduler,
                            @UiScheduler @Nonnull final Scheduler uiScheduler,
                            @Nonnull final UserPreferencesDao userPreferencesDao,
                            @Nonnull final AuthTokenDao authTokenDao) {

        // startWith("") lets a click made before any typing still emit, as an empty string, so it
        // reaches emptyFieldObservable instead of being dropped by withLatestFrom.
        final Observable<String> setNameRequestObservable = clickSubject
                .withLatestFrom(setNameSubject.startWith(""), Functions2.secondParam());


        // Empty names are filtered out here and never reach the server;
        // withLatestFrom(tokenSubject) emits nothing until a token has arrived, so earlier clicks
        // are lost, not queued.
        final Observable<ResponseOrError<LoginResponse>> setNameResponseObservable = setNameRequestObservable
                .filter(Functions1.neg(Functions1.isNullOrEmpty()))
                .withLatestFrom(tokenSubject, Functions2.bothParams())
                .switchMap(new Func1<BothParams<String, String>, Observable<? extends ResponseOrError<LoginResponse>>>() {
                    @Override
                    public Observable<? extends ResponseOrError<LoginResponse>> call(BothParams<String, String> params) {
                        return apiService.changeName(params.param2(), new UserNameRequest(params.param1()))
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<LoginResponse>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<LoginResponse>>behaviorRefCount());

        setNameSuccessObservable = setNameResponseObservable
                .compose(ResponseOrError.<LoginResponse>onlySuccess());

        // Subscribed inside the constructor, so the token and user data are stored on success even
        // if no view listens to setNameSuccessObservable; the token saved is the latest one at the
        // time of success.
        setNameSuccessObservable
                .withLatestFrom(tokenSubject, Functions2.<LoginResponse, String>bothParams())
                .subscribe(new Action1<BothParams<LoginResponse, String>>() {
                    @Override
                    public void call(final BothParams<LoginResponse, String> loginAndToken) {
                        final User user = loginAndToken.param1().user;
                        authTokenDao.authTokenObserver().onNext(loginAndToken.param2());
                        // mutate builds new Data from the returned user's id, name, group and
                        // email, but copies defaultProductsTab and myGoals from the current value,
                        // so those settings survive the name change.
                        userPreferencesDao.userPreferencesDataObserver.onNext(new Event<UserPreferencesDao.Data>() {
                            @Nonnull
                            @Override
                            public UserPreferencesDao.Data mutate(@Nonnull UserPreferencesDao.Data input) {
                                return new UserPreferencesDao.Data(user.id,
                                        user.name,
                                        user.group,
                                        user.email,
                                        input.defaultProductsTab,
                                        input.myGoals);
                            }
                        });
                    }
                });

        final Observable<Throwable> setNameErrorObservable = setNameResponseObservable
                .compose(ResponseOrError.<LoginResponse>onlyError());

        // Together the two filters split every error: an AlreadyExistException whose first error
        // field is "name" goes here, and anything else, including a clash on another field, goes
        // to serverError.
        userNameAlreadyExistsErrorObservable = setNameErrorObservable
                .filter(ifAlreadyExistsError("name"));

        serverError = setNameErrorObservable.filter(
                Functions1.neg(ifAlreadyExistsError("name")));

        emptyFieldObservable = setNameRequestObservable.filter(Functions1.isNullOrEmpty());

        // Emits true when a non-empty name is sent and false when any response, success or error,
        // comes back; an empty name changes nothing here.
        progressObservable = Observable.merge(
                setNameRequestObservable
                        .filter(Functions1.neg(Functions1.isNullOrEmpty()))
                        .map(Functions1.returnTrue()),
                setNameResponseObservable
                        .map(Functions1.returnFalse()));
    }

    @Nonnull
    private Func1<Throwable, Boolean> ifAlreadyExistsError(@Nonnull final String field) {
        return new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                Boolean alreadyExists = false;
                if (throwable instanceof AlreadyExistException) {
                    AlreadyExistException exception = (AlreadyExistException) throwable;
                    alreadyExists = exception.response.error.get(0).field.equals(field);
                }
                return alreadyExists;
            }
        };
    }
}
