/*
 * Application entry point that creates the object graph on startup, injects itself, sets up crash
 * reporting, Facebook and a global Rx error handler, and then publishes the current time to the
 * user preferences DAO. It also declares the component interface that the graph exposes and the
 * module that supplies the application itself as the context. Other code reaches the graph through
 * getApplicationComponent() on the instance returned by fromApplication.
 */
package pl.aldavan.android;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.Component;
import dagger.Provides;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.Server;
import pl.aldavan.android.api.ServerComponent;
import pl.aldavan.android.api.StagingServerComponent;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.annotations.ForApplication;
import pl.aldavan.android.dagger.components.DaoComponent;
import pl.aldavan.android.dagger.components.PresentersComponent;
import pl.aldavan.android.dagger.modules.AndroidImplModule;
import pl.aldavan.android.dagger.modules.AndroidModule;
import pl.aldavan.android.dagger.modules.Annotations;
import pl.aldavan.android.dagger.modules.DatabaseModule;
import pl.aldavan.android.dagger.modules.NetworkModule;
import pl.aldavan.android.dagger.modules.PicassoModule;
import pl.aldavan.android.dagger.modules.SchedulersModule;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class MainApplication extends Application {
    private ApplicationComponent applicationComponent;
    @Inject
    UserPreferencesDao userPreferencesDao;

    /**
     * Fails with NullPointerException on null and with ClassCastException if the application is
     * not a MainApplication.
     */
    @Nonnull
    public static MainApplication fromApplication(@Nonnull Application application) {
        return (MainApplication) Preconditions.checkNotNull(application);
    }

    @Override
    public void onCreate() {
        // The staging server component is the one always passed here, and this instance serves as
        // the application context for the whole graph.
        applicationComponent = DaggerMainApplication_ApplicationComponent.builder()
                .serverComponent(new StagingServerComponent())
                .applicationModule(new ApplicationModule(this))
                .build();
        // The Rx error handler is registered before injection, which is the point where the DAO
        // and its HTTP chain are first built.
        initializeRx();
        // Must come before the last line of onCreate, which reads the injected userPreferencesDao
        // field.
        applicationComponent.inject(this);
        initializeLoggers();
        initializeCrashlytics(this);
        initializeFacebook(this);
        initializeStrictMode();
        super.onCreate();

        // Sends the current wall-clock time in milliseconds to the DAO's observer once per process
        // start.
        userPreferencesDao.setTimeInMillisObserver.onNext(Calendar.getInstance().getTimeInMillis());
    }

    private void initializeStrictMode() {
    }

    private void initializeFacebook(MainApplication application) {
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
    }

    private void initializeCrashlytics(MainApplication application) {
        // Reporting is explicitly enabled and then registered with Fabric for this application.
        final Crashlytics crashlytics = new Crashlytics.Builder()
                .disabled(false)
                .build();
        Fabric.with(application, crashlytics);
    }

    private void initializeLoggers() {
    }

    private void initializeRx() {
        // Keeps the default RxJava handling and also reports each error to Crashlytics.
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                Crashlytics.logException(e);
            }
        });
    }

    /**
     * Null until onCreate has built the component.
     */
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Server comes from the ServerComponent dependency, and everything else comes from the listed
     * modules. Singleton scope ties the cached objects to one component instance.
     */
    @Component(
            dependencies = {
                    ServerComponent.class,
            },
            modules = {
                    AndroidImplModule.class,
                    DatabaseModule.class,
                    NetworkModule.class,
                    AndroidModule.class,
                    PicassoModule.class,
                    ApplicationModule.class,
                    SchedulersModule.class,
            }
    )
    @Singleton
    public interface ApplicationComponent extends DaoComponent, PresentersComponent {

        @ForApplication
        Context context();

        @ForApplication
        Resources applicationResources();

        ContentResolver contentResolver();

        Server server();

        Gson gson();

        PackageManager packageManager();

        ConnectivityManager connectivityManager();

        void inject(MainApplication mainApplication);
        Picasso picasso();
        ApiService apiService();
        @Annotations.InDebug
        boolean inDebug();

        AuthTokenDao.AuthTokenDatabase authTokenDatabase();
    }

    /**
     * The only module that needs a constructor argument, which is why the builder demands it
     * instead of creating a default.
     */
    @dagger.Module
    public static class ApplicationModule {
        @Nonnull
        private final MainApplication mainApplication;

        public ApplicationModule(@Nonnull MainApplication mainApplication) {
            this.mainApplication = mainApplication;
        }

        /**
         * Provide application context
         *
         * @return context
         */
        @Provides
        @Singleton
        @ForApplication
        Context provideApplicationContext() {
            // The application itself is returned as the context, cached as a singleton.
            return mainApplication;
        }

    }
}
