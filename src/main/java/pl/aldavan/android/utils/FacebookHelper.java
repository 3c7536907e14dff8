package pl.aldavan.android.utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FacebookHelper {

    /**
     * Cold: each subscription registers a login callback with callbackManager and starts one
     * Facebook login on the main thread, whatever scheduler it is subscribed on. The result comes
     * back through the activity's onActivityResult: the access token and completion on success,
     * completion alone on cancel, an error on failure.
     */
    @Nonnull
    public static Observable<String> getToken(@Nonnull final Activity activity,
                                              @Nonnull final CallbackManager callbackManager) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final LoginManager loginManager = LoginManager.getInstance();
                loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        subscriber.onNext(loginResult.getAccessToken().getToken());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onCancel() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        subscriber.onError(error);
                    }
                });
                loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
