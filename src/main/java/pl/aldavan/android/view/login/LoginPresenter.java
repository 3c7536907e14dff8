/*
 * Wires a login screen's inputs into reactive streams: the view pushes typed text and button
 * clicks into the public observers, and the constructor turns them into login, Facebook-login and
 * registration requests sent to UserDao. Registration input is checked by the private predicate
 * factories before anything is sent, and each failed check has its own public observable. Replies
 * from UserDao are split into success and error streams, which update user preferences, store the
 * access token and drive a progress flag. All pipelines and internal subscriptions are set up once
 * in the constructor, and the view subscribes to the public observables after construction.
 */
package pl.aldavan.android.view.login;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.operators.OperatorSampleWithLastWithObservable;
import com.google.common.base.Strings;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.exceptions.retrofit.AlreadyExistException;
import pl.aldavan.android.api.exceptions.retrofit.ForbiddenServerException;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.LoginResponse;
import pl.aldavan.android.api.model.User;
import pl.aldavan.android.api.model.UserDao;
import pl.aldavan.android.api.model.UserLoginRequest;
import pl.aldavan.android.api.model.UserRegisterRequest;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.events.Event;
import pl.aldavan.android.utils.Validate;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.subjects.PublishSubject;

@ActivitySingleton
public class LoginPresenter {

    /**
     * Private subjects hold the raw inputs; each is exposed below through an Observer field for
     * the view to push into, and the two account-switch subjects also through Observable fields.
     */
    @Nonnull
    private final PublishSubject<Object> loginButtonClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> registerButtonClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> fbLoginButtonClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<CharSequence> loginNameSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<CharSequence> loginPasswordSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<CharSequence> registerNameSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<CharSequence> registerPasswordSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<CharSequence> emailSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Void> haveAccountSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Void> notHaveAccountSubject = PublishSubject.create();

    @Nonnull
    public final Observer<? super Void> fbLoginButtonClicksObserver = fbLoginButtonClicksSubject;
    @Nonnull
    public final Observer<CharSequence> loginNameObserver = loginNameSubject;
    @Nonnull
    public final Observer<CharSequence> loginPasswordObserver = loginPasswordSubject;
    @Nonnull
    public final Observer<CharSequence> registerNameObserver = registerNameSubject;
    @Nonnull
    public final Observer<CharSequence> registerPasswordObserver = registerPasswordSubject;
    @Nonnull
    public final Observer<CharSequence> emailObserver = emailSubject;
    @Nonnull
    public final Observer<Object> loginButtonClicksObserver = loginButtonClicksSubject;
    @Nonnull
    public final Observer<Object> registerButtonClicksObserver = registerButtonClicksSubject;
    /**
     * Unlike the other observers, these two are not final and can be reassigned;
     * haveAccountObservable and notHaveAccountObservable keep pointing at the original subjects.
     */
    @Nonnull
    public Observer<Void> haveAccountObserver = haveAccountSubject;
    @Nonnull
    public Observer<Void> notHaveAccountObserver = notHaveAccountSubject;
    @Nonnull
    public final Observable<Void> haveAccountObservable = haveAccountSubject;
    @Nonnull
    public final Observable<Void> notHaveAccountObservable = notHaveAccountSubject;
    /**
     * Each validation stream emits the rejected register request itself, and one request can break
     * several rules: login "ab" with password "x" reaches both tooShortLoginObservable and
     * tooShortUserPasswordObservable.
     */
    @Nonnull
    public final Observable<UserRegisterRequest> tooShortUserPasswordObservable;
    @Nonnull
    public final Observable<UserRegisterRequest> tooLongFieldObservable;
    @Nonnull
    public final Observable<UserRegisterRequest> invalidEmailObservable;
    @Nonnull
    public final Observable<UserRegisterRequest> tooShortLoginObservable;
    @Nonnull
    public final Observable<UserRegisterRequest> emptyRegisterLabelsObservable;
    @Nonnull
    public final Observable<LoginResponse> fbLoginSuccessObservable;
    @Nonnull
    public final Observable<Throwable> fbLoginErrorObservable;
    @Nonnull
    public final Observable<LoginResponse> loginSuccessObservable;
    @Nonnull
    public final Observable<Throwable> userAuthErrorObservable;
    @Nonnull
    public final Observable<Throwable> serverErrorObservable;
    @Nonnull
    public final Observable<Throwable> userNameAlreadyExistsErrorObservable;
    @Nonnull
    public final Observable<Throwable> userEmailAlreadyExistsErrorObservable;
    /**
     * Emits true when a request starts and false when a reply or error arrives; the exact sources
     * are listed where it is built at the end of the constructor.
     */
    @Nonnull
    public final Observable<Boolean> progressObservable;

    @Inject
    public LoginPresenter(@Nonnull final Observable<String> facebookTokenObservable,
                          @NetworkScheduler @Nonnull final Scheduler networkScheduler,
                          @UiScheduler @Nonnull Scheduler uiScheduler,
                          @Nonnull UserDao userDao,
                          @Nonnull final UserPreferencesDao userPreferencesDao,
                          @Nonnull AuthTokenDao authTokenDao) {

        // Pushes the current wall-clock time in milliseconds into the preferences each time a
        // presenter is constructed.
        userPreferencesDao.setTimeInMillisObserver.onNext(Calendar.getInstance().getTimeInMillis());

        // Each Facebook click starts a new token request on the network scheduler, and switchMap
        // drops a request still pending when a newer click arrives. Results are carried as
        // ResponseOrError values, delivered on the UI scheduler and shared through
        // behaviorRefCount between the success branch below and the error branch in
        // fbLoginErrorObservable.
        final Observable<ResponseOrError<String>> facebookTokenResponseOrErrorObservable = fbLoginButtonClicksSubject
                .switchMap(new Func1<Object, Observable<ResponseOrError<String>>>() {
                    @Override
                    public Observable<ResponseOrError<String>> call(Object ignored) {
                        return facebookTokenObservable
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<String>toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<String>>behaviorRefCount());

        // Only successful tokens become Facebook login requests in UserDao; failed ones surface
        // through fbLoginErrorObservable.
        facebookTokenResponseOrErrorObservable
                .compose(ResponseOrError.<String>onlySuccess())
                .subscribe(userDao.userFbLoginRequestObserver);

        // combineLatest emits nothing until both a login name and a password have been typed at
        // least once, then emits on every change. The pair goes through
        // OperatorSampleWithLastWithObservable with the login click subject before reaching
        // UserDao.
        Observable<UserLoginRequest> typedUserDataObservable = Observable
                .combineLatest(loginNameSubject, loginPasswordSubject, new Func2<CharSequence, CharSequence, UserLoginRequest>() {
                    @Override
                    public UserLoginRequest call(CharSequence login, CharSequence password) {
                        return new UserLoginRequest(login.toString(), password.toString());
                    }
                })
                .lift(OperatorSampleWithLastWithObservable.create(loginButtonClicksSubject))
                .compose(ObservableExtensions.<UserLoginRequest>behaviorRefCount());
        // Login input is sent without any checks, so empty fields are passed on as empty strings.
        typedUserDataObservable.subscribe(userDao.userLoginRequestObserver);

        // Same pattern for registration with three fields: nothing is emitted until name, password
        // and email have each been typed at least once, and the register click subject drives the
        // sampling operator.
        Observable<UserRegisterRequest> typedUserRegisterObservable = Observable
                .combineLatest(registerNameSubject, registerPasswordSubject, emailSubject, new Func3<CharSequence, CharSequence, CharSequence, UserRegisterRequest>() {
                    @Override
                    public UserRegisterRequest call(CharSequence login, CharSequence password, CharSequence email) {
                        return new UserRegisterRequest(login.toString(), password.toString(), email.toString());
                    }
                })
                .lift(OperatorSampleWithLastWithObservable.create(registerButtonClicksSubject))
                .compose(ObservableExtensions.<UserRegisterRequest>behaviorRefCount());
        // Every error stream first drops requests with an empty field, so empty input appears only
        // on emptyRegisterLabelsObservable and not also as a too-short login or password.
        tooShortUserPasswordObservable = typedUserRegisterObservable
                .filter(Functions1.neg(isEmptyLabels()))
                .filter(isPasswordInvalid());

        // Only the login length is tested here: more than 15 characters, so a 16-character name
        // matches and a 15-character one does not.
        tooLongFieldObservable = typedUserRegisterObservable
                .filter(Functions1.neg(isEmptyLabels()))
                .filter(isFieldTooLong());

        invalidEmailObservable = typedUserRegisterObservable
                .filter(Functions1.neg(isEmptyLabels()))
                .filter(isEmailInvalid());

        tooShortLoginObservable = typedUserRegisterObservable
                .filter(Functions1.neg(isEmptyLabels()))
                .filter(isLoginTooShort());

        emptyRegisterLabelsObservable = typedUserRegisterObservable
                .filter(isEmptyLabels());

        // A request reaches UserDao only if it passes all five checks, for example login "anna",
        // password "abc" and an email matching Validate.EMAIL. The result is shared because
        // progressObservable below also maps it.
        Observable<UserRegisterRequest> validUserRegisterObservable = typedUserRegisterObservable
                .filter(Functions1.neg(isEmptyLabels()))
                .filter(Functions1.neg(isPasswordInvalid()))
                .filter(Functions1.neg(isEmailInvalid()))
                .filter(Functions1.neg(isFieldTooLong()))
                .filter(Functions1.neg(isLoginTooShort()))
                .compose(ObservableExtensions.<UserRegisterRequest>behaviorRefCount());
        validUserRegisterObservable.subscribe(userDao.userRegisterRequestObserver);

        fbLoginSuccessObservable = userDao
                .fbLoginUserResponseOrErrorObservable
                .compose(ResponseOrError.<LoginResponse>onlySuccess());

        // Facebook errors come from two stages, obtaining the token and the server login with that
        // token, and both are merged into this one stream.
        fbLoginErrorObservable = Observable.merge(
                facebookTokenResponseOrErrorObservable.compose(ResponseOrError.<String>onlyError()),
                userDao.fbLoginUserResponseOrErrorObservable.compose(ResponseOrError.<LoginResponse>onlyError()));


        // Normal login and successful registration both yield a LoginResponse and are treated
        // alike from here on.
        Observable<LoginResponse> loginResponseObservable = Observable.merge(
                userDao.userLoginResponseOrErrorObservable.compose(ResponseOrError.<LoginResponse>onlySuccess()),
                userDao.registerResponseOrErrorObservable.compose(ResponseOrError.<LoginResponse>onlySuccess()));
        final Observable<Throwable> userRegisterErrorObservable = userDao
                .registerResponseOrErrorObservable
                .compose(ResponseOrError.<LoginResponse>onlyError());

        // Every successful login, registration or Facebook login overwrites the stored user id,
        // name, group and email. mutate carries defaultProductsTab and myGoals over from the
        // previous preferences data.
        loginResponseObservable.mergeWith(fbLoginSuccessObservable).subscribe(new Action1<LoginResponse>() {
            @Override
            public void call(LoginResponse loginResponse) {
                final User user = loginResponse.user;
                userPreferencesDao.userPreferencesDataObserver.onNext(new Event<UserPreferencesDao.Data>() {
                    @Override
                    @Nonnull
                    public UserPreferencesDao.Data mutate(@Nonnull UserPreferencesDao.Data input) {
                        return new UserPreferencesDao.Data(user.id, user.name, user.group, user.email, input.defaultProductsTab, input.myGoals);
                    }
                });
            }
        });

        // Only plain and register logins with both an access token and a user name count here;
        // Facebook successes are reported separately through fbLoginSuccessObservable.
        this.loginSuccessObservable = loginResponseObservable.filter(new Func1<LoginResponse, Boolean>() {
            @Override
            public Boolean call(LoginResponse loginResponse) {
                return !Strings.isNullOrEmpty(loginResponse.accessToken) && !Strings.isNullOrEmpty(loginResponse.user.name);
            }
        });

        // Stores the access token. Plain and register responses pass their token without any
        // filter, while Facebook responses pass only when the user name is non-empty.
        loginResponseObservable.map(new Func1<LoginResponse, String>() {
            @Override
            public String call(LoginResponse loginResponse) {
                return loginResponse.accessToken;
            }
        }).mergeWith(fbLoginSuccessObservable.filter(new Func1<LoginResponse, Boolean>() {
            @Override
            public Boolean call(LoginResponse loginResponse) {
                return !Strings.isNullOrEmpty(loginResponse.user.name);
            }
        }).map(new Func1<LoginResponse, String>() {
            @Override
            public String call(LoginResponse loginResponse) {
                return loginResponse.accessToken;
            }
        })).subscribe(authTokenDao.authTokenObserver());

        // Login errors are split in two: ForbiddenServerException counts as an authentication
        // error and any other throwable as a server error, so each error lands on exactly one of
        // the two streams.
        Observable<Throwable> userLoginErrorObservable = userDao
                .userLoginResponseOrErrorObservable
                .compose(ResponseOrError.<LoginResponse>onlyError())
                .compose(ObservableExtensions.<Throwable>behaviorRefCount());
        userAuthErrorObservable = userLoginErrorObservable
                .filter(ifAuthError());
        serverErrorObservable = userLoginErrorObservable
                .filter(Functions1.neg(ifAuthError()));
        // Registration errors are routed by the field named in the AlreadyExistException; other
        // register errors match neither stream.
        userNameAlreadyExistsErrorObservable = userRegisterErrorObservable
                .filter(ifAlreadyExistsError("name"));
        userEmailAlreadyExistsErrorObservable = userRegisterErrorObservable
                .filter(ifAlreadyExistsError("email"));

        // True on a login click, a Facebook click or a valid register request; false on any
        // Facebook error and on any login or register reply, success or error. A register click
        // that fails validation emits no true value.
        progressObservable = Observable.merge(
                loginButtonClicksSubject.map(Functions1.returnTrue()),
                fbLoginButtonClicksSubject.map(Functions1.returnTrue()),
                validUserRegisterObservable.map(Functions1.returnTrue()),
                fbLoginErrorObservable.map(Functions1.returnFalse()),
                userDao.userLoginResponseOrErrorObservable.map(Functions1.returnFalse()),
                userDao.registerResponseOrErrorObservable.map(Functions1.returnFalse()))
                .observeOn(uiScheduler);
    }

    /**
     * Matches only an AlreadyExistException whose first error entry names the given field, such as
     * "email"; later entries of the error list are not looked at.
     */
    @Nonnull
    private Func1<Throwable, Boolean> ifAlreadyExistsError(final @Nonnull String field) {
        return new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                if (throwable instanceof AlreadyExistException) {
                    final AlreadyExistException exception = (AlreadyExistException) throwable;
                    return exception.response.error.get(0).field.equals(field);
                } else {
                    return false;
                }
            }
        };
    }

    @Nonnull
    private Func1<Throwable, Boolean> ifAuthError() {
        return new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                return throwable instanceof ForbiddenServerException;
            }
        };
    }

    @Nonnull
    private Func1<UserRegisterRequest, Boolean> isFieldTooLong() {
        return new Func1<UserRegisterRequest, Boolean>() {
            @Override
            public Boolean call(UserRegisterRequest user) {
                return user.login.length() > 15;
            }
        };
    }

    /**
     * A login shorter than 3 characters is too short; together with isFieldTooLong the accepted
     * login length is 3 to 15.
     */
    @Nonnull
    private Func1<UserRegisterRequest, Boolean> isLoginTooShort() {
        return new Func1<UserRegisterRequest, Boolean>() {
            @Override
            public Boolean call(UserRegisterRequest user) {
                return user.login.length() < 3;
            }
        };
    }

    /**
     * matches() requires the whole email to fit Validate.EMAIL, not just a substring of it.
     */
    @Nonnull
    private Func1<UserRegisterRequest, Boolean> isEmailInvalid() {
        return new Func1<UserRegisterRequest, Boolean>() {
            @Override
            public Boolean call(UserRegisterRequest user) {
                return !Validate.EMAIL.matcher(user.email).matches();
            }
        };
    }

    /**
     * True when any of the three fields is empty; whitespace-only text counts as filled.
     */
    @Nonnull
    private Func1<UserRegisterRequest, Boolean> isEmptyLabels() {
        return new Func1<UserRegisterRequest, Boolean>() {
            @Override
            public Boolean call(UserRegisterRequest user) {
                return user.login.isEmpty() || user.password.isEmpty() || user.email.isEmpty();
            }
        };
    }

    /**
     * A password shorter than 3 characters, such as "ab", is invalid, and there is no upper limit.
     */
    @Nonnull
    private Func1<UserRegisterRequest, Boolean> isPasswordInvalid() {
        return new Func1<UserRegisterRequest, Boolean>() {
            @Override
            public Boolean call(UserRegisterRequest user) {
                return user.password.length() < 3;
            }
        };
    }


}
