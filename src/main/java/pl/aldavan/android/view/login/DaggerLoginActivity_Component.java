/*
 * Builds the dependency graph for the login screen from three inputs supplied through Builder: an
 * application component, an ActivityModule and a LoginActivity.Module. Objects that belong to the
 * whole app come from thin Factory wrappers that call the application component on every get().
 * Activity-level objects come from ActivityModule through DoubleCheck wrappers, so each is built
 * once per component. initialize() wires all providers in dependency order and produces one cached
 * LoginPresenter per component. The accessor methods, inject() and the fragment components all
 * read that same presenter.
 */
package pl.aldavan.android.view.login;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.qualarel.rx.observables.NetworkObservableProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.Server;
import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.ProductsDao;
import pl.aldavan.android.api.dao.StarredDaos;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.UserDao;
import pl.aldavan.android.api.model.UserDao_Factory;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.dagger.modules.ActivityModule_ActivityContextFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideFragmentManagerFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideLayoutInflaterFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideResourceFactory;

import rx.Observable;
import rx.Scheduler;

public final class DaggerLoginActivity_Component implements LoginActivity.Component {
  /**
   * Cached per component; the resources and layout inflater providers are built from this provider
   * rather than from a Context value.
   */
  private Provider<Context> activityContextProvider;

  private Provider<Resources> provideResourceProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<AuthTokenDao> authTokenDaoProvider;

  private Provider<AppPreferencesDao> appPreferencesDaoProvider;

  private Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private Provider<ProductsDao> productsDaoProvider;

  private Provider<StarredDaos> starredDaosProvider;

  private Provider<JournalDao> journalDaoProvider;

  /**
   * Both scheduler fields have the same type, so only the application method each one forwards to
   * tells them apart; swapping them in a create() call would still compile.
   */
  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<Scheduler> networkSchedulerProvider;

  private Provider<NetworkObservableProvider> networkObservableProvider;

  private Provider<Context> contextProvider;

  private Provider<Resources> applicationResourcesProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<Server> serverProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Holds a boxed Boolean; inDebug() unboxes it, and the non-null check in the factory keeps that
   * unboxing from throwing.
   */
  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not cache the observable; every get() goes
   * back to the module factory.
   */
  private Provider<Observable<String>> provideTokenObservableProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Left unwrapped, so this component adds no caching; whether each get() yields a new UserDao
   * depends on UserDao_Factory.
   */
  private Provider<UserDao> userDaoProvider;

  /**
   * Wrapped in DoubleCheck, so every caller of this component gets one shared LoginPresenter,
   * including the fragment components.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Only build() calls this, after it has checked all three inputs; the assert runs only when the
   * JVM has assertions enabled.
   */
  private DaggerLoginActivity_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() call receives the provider references held at that moment. A
   * provider used as an argument must therefore be assigned earlier. For example,
   * activityContextProvider comes before the resource and inflater providers, and userDaoProvider
   * comes before loginPresenterProvider. Moving a line below its first use would pass null into a
   * factory.
   */
  private void initialize(final Builder builder) {

    // Each forwarding Factory copies builder.applicationComponent into its own final field when it
    // is created. Every get() then calls the application component again with no caching. If that
    // call returns null, Preconditions.checkNotNull throws a NullPointerException with the given
    // message instead of passing null on.
    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AuthTokenDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appPreferencesDaoProvider =
        new Factory<AppPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AppPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.appPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userPreferencesDaoProvider =
        new Factory<UserPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.userPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.productsDaoProvider =
        new Factory<ProductsDao>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ProductsDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.productsDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.starredDaosProvider =
        new Factory<StarredDaos>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public StarredDaos get() {
            return Preconditions.checkNotNull(
                applicationComponent.starredDaos(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.journalDaoProvider =
        new Factory<JournalDao>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public JournalDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.journalDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // uiScheduler and networkScheduler are both Scheduler; UserDao_Factory and
    // LoginPresenter_Factory take them network first, then UI.
    this.uiSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.uiScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.networkSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.networkObservableProvider =
        new Factory<NetworkObservableProvider>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public NetworkObservableProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkObservableProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.contextProvider =
        new Factory<Context>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationResourcesProvider =
        new Factory<Resources>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck runs the wrapped factory on the first get() only and returns that same instance
    // afterwards, locking so that concurrent first calls still build one object.
    this.activityContextProvider =
        DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Gets the context through a provider rather than a value, so the activity context is
    // resolved, and cached, only when resources are first needed.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));

    this.provideLayoutInflaterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideLayoutInflaterFactory.create(
                builder.activityModule, activityContextProvider));

    this.contentResolverProvider =
        new Factory<ContentResolver>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ContentResolver get() {
            return Preconditions.checkNotNull(
                applicationComponent.contentResolver(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.serverProvider =
        new Factory<Server>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Server get() {
            return Preconditions.checkNotNull(
                applicationComponent.server(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Factory<Gson>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.packageManagerProvider =
        new Factory<PackageManager>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PackageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.packageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.connectivityManagerProvider =
        new Factory<ConnectivityManager>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ConnectivityManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.connectivityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                applicationComponent.apiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Goes through the same null check as the other forwarders; the application component's
    // inDebug() result is boxed to fit Provider<Boolean>.
    this.inDebugProvider =
        new Factory<Boolean>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Boolean get() {
            return Preconditions.checkNotNull(
                applicationComponent.inDebug(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs only the ActivityModule, unlike the resource and inflater providers, and is cached
    // once per component.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    this.authTokenDatabaseProvider =
        new Factory<AuthTokenDao.AuthTokenDatabase>() {
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AuthTokenDao.AuthTokenDatabase get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The only binding taken from LoginActivity.Module; it is not cached here, so
    // tokenObservable() and the presenter each ask the module factory.
    this.provideTokenObservableProvider =
        LoginActivity_Module_ProvideTokenObservableFactory.create(builder.module);

    // Built from the forwarding providers for the API service and both schedulers, so each get()
    // reaches the application component afresh.
    this.userDaoProvider =
        UserDao_Factory.create(apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider);

    // The argument order must match the parameter order of LoginPresenter_Factory.create. Because
    // the two scheduler providers share a type, a mix-up between them would not be caught when
    // compiling.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                provideTokenObservableProvider,
                networkSchedulerProvider,
                uiSchedulerProvider,
                userDaoProvider,
                userPreferencesDaoProvider,
                authTokenDaoProvider));

    // Takes providers rather than values, so the objects placed into a LoginActivity are fetched
    // when inject() runs, not when the component is built.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            authTokenDatabaseProvider,
            loginPresenterProvider,
            authTokenDaoProvider,
            userPreferencesDaoProvider);
  }

  /**
   * Accessors like this one call their provider on every use. For forwarded bindings that means a
   * fresh call into the application component; for DoubleCheck bindings it returns the cached
   * instance.
   */
  @Override
  public AuthTokenDao authTokenDao() {
    return authTokenDaoProvider.get();
  }

  @Override
  public AppPreferencesDao appPreferencesDao() {
    return appPreferencesDaoProvider.get();
  }

  @Override
  public UserPreferencesDao userPreferencesDao() {
    return userPreferencesDaoProvider.get();
  }

  @Override
  public ProductsDao productsDao() {
    return productsDaoProvider.get();
  }

  @Override
  public StarredDaos starredDaos() {
    return starredDaosProvider.get();
  }

  @Override
  public JournalDao journalDao() {
    return journalDaoProvider.get();
  }

  @Override
  public Scheduler uiScheduler() {
    return uiSchedulerProvider.get();
  }

  @Override
  public Scheduler networkScheduler() {
    return networkSchedulerProvider.get();
  }

  @Override
  public NetworkObservableProvider networkObservableProvider() {
    return networkObservableProvider.get();
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * Comes from the application component, while resources() below comes from the activity context
   * through ActivityModule.
   */
  @Override
  public Resources applicationResources() {
    return applicationResourcesProvider.get();
  }

  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

  /**
   * The activity-level context, distinct from context(), which forwards to the application
   * component.
   */
  @Override
  public Context activityContext() {
    return activityContextProvider.get();
  }

  @Override
  public LayoutInflater layoutInflater() {
    return provideLayoutInflaterProvider.get();
  }

  @Override
  public ContentResolver contentResolver() {
    return contentResolverProvider.get();
  }

  @Override
  public Server server() {
    return serverProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public PackageManager packageManager() {
    return packageManagerProvider.get();
  }

  @Override
  public ConnectivityManager connectivityManager() {
    return connectivityManagerProvider.get();
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  /**
   * Unboxes the provider's Boolean into the primitive return type.
   */
  @Override
  public boolean inDebug() {
    return inDebugProvider.get();
  }

  @Override
  public FragmentManager fragmentManager() {
    return provideFragmentManagerProvider.get();
  }

  /**
   * Fills the activity's fields from the providers given to LoginActivity_MembersInjector.create.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each call reaches the module factory, because this binding is not cached by the component.
   */
  @Override
  public Observable<String> tokenObservable() {
    return provideTokenObservableProvider.get();
  }

  /**
   * Returns the DoubleCheck-cached instance, so repeated calls and both fragment components see
   * one presenter per LoginActivity component.
   */
  @Override
  public LoginPresenter loginPresenter() {
    return loginPresenterProvider.get();
  }

  /**
   * Gathers the three required inputs; setters can be called in any order, and a later call
   * replaces an earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private LoginActivity.Module module;

    private MainApplication.ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the inputs in a fixed order and throws IllegalStateException naming the first one
     * that is missing, so a caller who sets none is told about ActivityModule first.
     */
    public LoginActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(LoginActivity.Module.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            MainApplication.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivity_Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null right away with a NullPointerException, so build() only ever sees a missing
      // value, never an explicit null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder module(LoginActivity.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(MainApplication.ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
