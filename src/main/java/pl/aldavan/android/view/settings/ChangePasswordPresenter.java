/*
 * Turns the raw text of the new, repeated and old password fields, together with save clicks, into
 * streams the view can use: length and match errors, the network call that changes the password
 * and its outcome, progress visibility, and whether the save item is enabled. Input arrives
 * through PublishSubjects that are exposed as Observers, and every output is built in the
 * constructor. A save click produces a request only when the latest old and new passwords are 3 to
 * 15 characters long and the new one equals the repeat. The separate error streams check the
 * minimum length and the match. Success, generic failures and forbidden failures all come from the
 * same response stream.
 */
package pl.aldavan.android.view.settings;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.BothParams;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.qualarel.rx.functions.Functions3;
import com.qualarel.rx.functions.ThreeParams;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.exceptions.retrofit.ForbiddenServerException;
import pl.aldavan.android.api.model.ChangePassword;
import pl.aldavan.android.api.model.ChangePasswordRequest;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

public class ChangePasswordPresenter {

    /**
     * A PublishSubject keeps no past values, so text pushed before an output stream is subscribed
     * never reaches that output.
     */
    @Nonnull
    private final PublishSubject<CharSequence> passwordSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<CharSequence> repeatPasswordSubject = PublishSubject.create();

    @Nonnull
    private final PublishSubject<CharSequence> oldPasswordSubject = PublishSubject.create();

    /**
     * Each public Observer is the same object as its private subject, typed so the view can push
     * values without subscribing to them.
     */
    @Nonnull
    public final Observer<CharSequence> oldPasswordObserver = oldPasswordSubject;

    @Nonnull
    private final PublishSubject<Object> saveClickSubject = PublishSubject.create();

    @Nonnull
    public final Observer<CharSequence> passwordObserver = passwordSubject;
    @Nonnull
    public final Observer<CharSequence> repeatPasswordObserver = repeatPasswordSubject;
    @Nonnull
    public final Observer<Object> saveClickObserver = saveClickSubject;

    @Nonnull
    public final Observable<CharSequence> passwordTooShortObservable;

    @Nonnull
    public final Observable<CharSequence> passwordOldTooShortObservable;

    @Nonnull
    public final Observable<Object> incorrectPasswordsObservable;
    @Nonnull
    public final Observable<Object> passwordSuccessResponseObservable;
    @Nonnull
    public final Observable<Throwable> passwordErrorResponseObservable;
    @Nonnull
    public final Observable<Throwable> badOldPasswordResponse;
    @Nonnull
    public final Observable<Object> saveClickObservable = saveClickSubject;
    @Nonnull
    public final Observable<Boolean> progressVisibilityObservable;
    @Nonnull
    public final Observable<Boolean> activateMenuItem;

    @Inject
    public ChangePasswordPresenter(@Nonnull final ApiService service,
                                   @NetworkScheduler final Scheduler networkScheduler,
                                   @UiScheduler final Scheduler uiScheduler) {

        // Emits pairs of (new password, repeat) only after both fields have emitted, short
        // new passwords included, so the pair always holds what the fields show. Both
        // incorrectPasswordsObservable and changePasswordObservable read from it.
        final Observable<BothParams<CharSequence, CharSequence>> passwordsObservable = Observable
                .combineLatest(passwordSubject,
                        repeatPasswordSubject,
                        Functions2.<CharSequence, CharSequence>bothParams())
                .compose(ObservableExtensions.<BothParams<CharSequence, CharSequence>>behaviorRefCount());

        // mark password as too short
        passwordTooShortObservable = saveClickSubject
                .withLatestFrom(passwordSubject, Functions2.<CharSequence>secondParam())
                .filter(shortPassword());

        // On each save, checks the latest old-password text. For "ab", the length 2 is less than
        // 3, so "ab" is emitted and the activity shows it as an error. If the field has never
        // emitted, withLatestFrom emits nothing.
        passwordOldTooShortObservable = saveClickSubject
                .withLatestFrom(oldPasswordSubject, Functions2.<CharSequence>secondParam())
                .filter(shortPassword());

        // mark passwords as not identical
        final Observable<ChangePassword> changePasswordObservable = Observable.combineLatest(passwordsObservable, oldPasswordSubject, new Func2<BothParams<CharSequence, CharSequence>, CharSequence, ChangePassword>() {
            @Override
            public ChangePassword call(BothParams<CharSequence, CharSequence> pass, CharSequence oldPass) {
                // The constructor arguments are in the order old password, new password, repeat.
                return new ChangePassword(oldPass.toString(), pass.param1().toString(), pass.param2().toString());
            }
        });
        // On save, emits when the latest pair differs, for example "abc" against "abd". It stays
        // silent when no pair exists yet.
        incorrectPasswordsObservable = saveClickSubject
                .withLatestFrom(passwordsObservable, Functions2.<BothParams<CharSequence, CharSequence>>secondParam())
                .filter(Functions1.neg(passwordsMatches()))
                .map(Functions1.toObject());

        final Observable<ChangePassword> changePasswordRequest = saveClickSubject
                .withLatestFrom(changePasswordObservable, Functions2.<ChangePassword>secondParam())
                .filter(new Func1<ChangePassword, Boolean>() {
                    @Override
                    public Boolean call(ChangePassword request) {
                        // Both the old and the new password must be 3 to 15 characters inclusive,
                        // and the new one must equal the repeat; for example, a 16-character new
                        // password sends no request.
                        return request.oldPassword.length() >= 3 && request.oldPassword.length() <= 15
                        && request.password.length() >= 3 && request.password.length() <= 15
                        && request.password.equals(request.rePassword);
                    }
                });

        // The repeat is dropped when building the request. switchMap ignores the result of an
        // earlier call that is still running when save passes the filter again. The call runs on
        // networkScheduler, its outcome is wrapped as a ResponseOrError, and results are delivered
        // on uiScheduler.
        final Observable<ResponseOrError<Object>> changePasswordResponseObservable = changePasswordRequest
                .map(new Func1<ChangePassword, ChangePasswordRequest >() {
                    @Override
                    public ChangePasswordRequest call(ChangePassword changePassword) {
                        return new ChangePasswordRequest(changePassword.oldPassword, changePassword.password);
                    }
                })
                .switchMap(new Func1<ChangePasswordRequest, Observable<ResponseOrError<Object>>>() {
                    @Override
                    public Observable<ResponseOrError<Object>> call(ChangePasswordRequest password) {
                        return service.changePassword(password)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.toResponseOrErrorObservable());
                    }
                })
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.behaviorRefCount());

        passwordSuccessResponseObservable = changePasswordResponseObservable
                .compose(ResponseOrError.onlySuccess());

        // A ForbiddenServerException goes to badOldPasswordResponse; every other error comes out
        // here.
        passwordErrorResponseObservable = changePasswordResponseObservable
                .compose(ResponseOrError.onlyError())
                .filter(Functions1.neg(isBadPassword()));

        badOldPasswordResponse = changePasswordResponseObservable
                .compose(ResponseOrError.onlyError())
                .filter(isBadPassword());

        // True only when all three fields are non-empty; for example "a", "", "x" gives false.
        // startWith(false) covers the time before every field has emitted at least once.
        activateMenuItem = Observable
                .combineLatest(passwordSubject, repeatPasswordSubject, oldPasswordSubject, Functions3.<CharSequence, CharSequence, CharSequence>threeParams())
                .map(new Func1<ThreeParams<CharSequence, CharSequence, CharSequence>, Boolean>() {
                    @Override
                    public Boolean call(ThreeParams<CharSequence, CharSequence, CharSequence> pass) {
                        return !pass.param1().toString().isEmpty()
                                && !pass.param2().toString().isEmpty()
                                && !pass.param3().toString().isEmpty();
                    }
                }).startWith(false);

        // Turns true when a request passes validation and false when any response, success or
        // error, arrives.
        progressVisibilityObservable = Observable.merge(
                changePasswordRequest.map(Functions1.returnTrue()),
                changePasswordResponseObservable.map(Functions1.returnFalse())
        );
    }

    private Func1<Throwable, Boolean> isBadPassword() {
        return new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                return throwable instanceof ForbiddenServerException;
            }
        };
    }

    /**
     * Compares the String forms because CharSequence does not promise content-based equals, for
     * example between an Editable and a String.
     */
    @Nonnull
    private Func1<BothParams<CharSequence, CharSequence>, Boolean> passwordsMatches() {
        return new Func1<BothParams<CharSequence, CharSequence>, Boolean>() {
            @Override
            public Boolean call(BothParams<CharSequence, CharSequence> password) {
                return password.param1().toString().equals(password.param2().toString());
            }
        };
    }

    /**
     * Only the lower bound of three characters is checked here; the upper limit of 15 is enforced
     * only in the request filter.
     */
    @Nonnull
    private Func1<CharSequence, Boolean> shortPassword() {
        return new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {
                return charSequence.length() < 3;
            }
        };
    }

}
