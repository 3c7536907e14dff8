/*
 * Builds the object graph for MainActivity from two sources: an ApplicationComponent that supplies
 * application-wide objects, and an ActivityModule that supplies activity-bound ones. The Builder
 * collects both, and build() rejects a missing one. The constructor then wires one Provider per
 * dependency in initialize. Providers backed by the parent component ask it again on every get()
 * and reject null, while activity objects and the two presenters are wrapped in DoubleCheck so
 * each is created once per component and then reused. The accessor methods and inject only read
 * from these providers.
 */
package pl.aldavan.android.view;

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

import pl.aldavan.android.MainApplication.ApplicationComponent;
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
import pl.aldavan.android.view.journal.JournalPresenter;
import pl.aldavan.android.view.journal.JournalPresenter_Factory;
import pl.aldavan.android.view.profile.ProfilePresenter;
import pl.aldavan.android.view.profile.ProfilePresenter_Factory;

import rx.Scheduler;

/**
 * All provider fields are assigned only in initialize, which the constructor calls once, so every
 * accessor sees a fully wired graph.
 */
public final class DaggerMainActivity_Component implements MainActivity.Component {
  private Provider<AuthTokenDao> authTokenDaoProvider;

  private Provider<AppPreferencesDao> appPreferencesDaoProvider;

  private Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private Provider<ProductsDao> productsDaoProvider;

  private Provider<StarredDaos> starredDaosProvider;

  private Provider<JournalDao> journalDaoProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<Scheduler> networkSchedulerProvider;

  private Provider<NetworkObservableProvider> networkObservableProvider;

  private Provider<Context> contextProvider;

  private Provider<Resources> applicationResourcesProvider;

  /**
   * The single cached activity Context, passed as input to the resources and layout inflater
   * factories.
   */
  private Provider<Context> activityContextProvider;

  private Provider<Resources> provideResourceProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<Server> serverProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Holds a boxed Boolean; inDebug() unboxes it on each call.
   */
  private Provider<Boolean> inDebugProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Cached, so the presenter injected into MainActivity and the one returned by journalPresenter()
   * are the same instance for this component.
   */
  private Provider<JournalPresenter> journalPresenterProvider;

  /**
   * Built from providers that already exist, so it must be assigned after
   * authTokenDatabaseProvider and journalPresenterProvider.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new UserDao; its only reader here is the
   * cached ProfilePresenter provider.
   */
  private Provider<UserDao> userDaoProvider;

  private Provider<ProfilePresenter> profilePresenterProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that both inputs are set.
   */
  private DaggerMainActivity_Component(Builder builder) {
    // Runs only when assertions are enabled; build() already guarantees a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: a factory is handed the provider fields it depends on at
   * creation time, so each dependency is assigned before its consumer. The activity context comes
   * before resources and the inflater, the API, scheduler and DAO providers come before the
   * journal presenter, and the user DAO comes before the profile presenter.
   */
  private void initialize(final Builder builder) {

    // The anonymous Factory copies the parent component into its own field and does not cache, so
    // each authTokenDao() call asks the parent again.
    this.authTokenDaoProvider = new Factory<AuthTokenDao>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AuthTokenDao get() {
        // Throws NullPointerException with this message if the parent returns null, because its
        // accessor is not declared nullable.
        return Preconditions.checkNotNull(
            applicationComponent.authTokenDao(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Same uncached delegation to the parent as authTokenDaoProvider; the providers that follow
    // repeat this pattern unless they use DoubleCheck.
    this.appPreferencesDaoProvider = new Factory<AppPreferencesDao>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AppPreferencesDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.appPreferencesDao(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userPreferencesDaoProvider = new Factory<UserPreferencesDao>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserPreferencesDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.userPreferencesDao(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.productsDaoProvider = new Factory<ProductsDao>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ProductsDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.productsDao(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.starredDaosProvider = new Factory<StarredDaos>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StarredDaos get() {
        return Preconditions.checkNotNull(
            applicationComponent.starredDaos(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.journalDaoProvider = new Factory<JournalDao>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public JournalDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.journalDao(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The UI and network schedulers share the type Scheduler and differ only in the parent method
    // they call, so swapping the two calls would misroute work without any compile error.
    this.uiSchedulerProvider = new Factory<Scheduler>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            applicationComponent.uiScheduler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.networkSchedulerProvider = new Factory<Scheduler>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            applicationComponent.networkScheduler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.networkObservableProvider = new Factory<NetworkObservableProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NetworkObservableProvider get() {
        return Preconditions.checkNotNull(
            applicationComponent.networkObservableProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Application Context from the parent; kept separate from activityContextProvider, which gives
    // the activity's own Context.
    this.contextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Application-level Resources, returned by applicationResources(); resources() instead returns
    // the activity-scoped value from provideResourceProvider.
    this.applicationResourcesProvider = new Factory<Resources>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            applicationComponent.applicationResources(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the first result with locking, so the module's activity context method
    // runs at most once per component even under concurrent first calls.
    this.activityContextProvider =
        DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Receives activityContextProvider as input, which is why that provider is assigned above; the
    // result is cached like the context.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));

    // Also takes the cached activity context and is itself cached, so layoutInflater() returns one
    // inflater per component.
    this.provideLayoutInflaterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideLayoutInflaterFactory.create(
                builder.activityModule, activityContextProvider));

    this.contentResolverProvider = new Factory<ContentResolver>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ContentResolver get() {
        return Preconditions.checkNotNull(
            applicationComponent.contentResolver(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.serverProvider = new Factory<Server>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Server get() {
        return Preconditions.checkNotNull(
            applicationComponent.server(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.gsonProvider = new Factory<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.gson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.packageManagerProvider = new Factory<PackageManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PackageManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.packageManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.connectivityManagerProvider = new Factory<ConnectivityManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ConnectivityManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.connectivityManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.apiServiceProvider = new Factory<ApiService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ApiService get() {
        return Preconditions.checkNotNull(
            applicationComponent.apiService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The null check applies to the boxed value, so the later unboxing in inDebug() cannot fail.
    this.inDebugProvider = new Factory<Boolean>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Boolean get() {
        return Preconditions.checkNotNull(
            applicationComponent.inDebug(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Feeds only the members injector below; no accessor on this component returns it.
    this.authTokenDatabaseProvider = new Factory<AuthTokenDao.AuthTokenDatabase>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AuthTokenDao.AuthTokenDatabase get() {
        return Preconditions.checkNotNull(
            applicationComponent.authTokenDatabase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Arguments follow JournalPresenter's constructor order: API service, UI scheduler, network
    // scheduler, then the two preference DAOs and the journal DAO.
    this.journalPresenterProvider =
        DoubleCheck.provider(
            JournalPresenter_Factory.create(
                apiServiceProvider,
                uiSchedulerProvider,
                networkSchedulerProvider,
                appPreferencesDaoProvider,
                userPreferencesDaoProvider,
                journalDaoProvider));

    // Reads from these providers each time injectMembers runs, so the presenter it injects is the
    // cached instance.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            authTokenDatabaseProvider, journalPresenterProvider);

    // Cached per component, so fragmentManager() always returns the same instance.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    this.userDaoProvider =
        UserDao_Factory.create(
            apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider);

    // The ProfilePresenter is created once on first request, and that is the only point at which
    // userDaoProvider is read.
    this.profilePresenterProvider =
        DoubleCheck.provider(ProfilePresenter_Factory.create(userDaoProvider));
  }

  /**
   * Each accessor delegates to its provider: parent-sourced values are fetched on every call, and
   * DoubleCheck-wrapped ones return the same instance each time.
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

  @Override
  public Resources applicationResources() {
    return applicationResourcesProvider.get();
  }

  /**
   * Activity-scoped Resources, distinct from the application Resources returned by
   * applicationResources().
   */
  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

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

  @Override
  public boolean inDebug() {
    return inDebugProvider.get();
  }

  /**
   * Fills the activity's injected fields from the providers at call time; calling it again injects
   * the same cached presenter.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public FragmentManager fragmentManager() {
    return provideFragmentManagerProvider.get();
  }

  @Override
  public JournalPresenter journalPresenter() {
    return journalPresenterProvider.get();
  }

  @Override
  public ProfilePresenter profilePresenter() {
    return profilePresenterProvider.get();
  }

  /**
   * Mutable and unsynchronized; each build() call creates an independent component with its own
   * cached instances.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both inputs are mandatory; a missing one fails here with IllegalStateException naming the
     * missing class.
     */
    public MainActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivity_Component(this);
    }

    /**
     * A null argument fails immediately with NullPointerException; calling the setter again
     * replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
