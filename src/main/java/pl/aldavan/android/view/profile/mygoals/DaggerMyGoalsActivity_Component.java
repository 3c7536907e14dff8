/*
 * Builds the object graph for the my-goals activity from two inputs given to the nested Builder:
 * an ActivityModule and the application-wide component. build() checks that both are set. The
 * private constructor then calls initialize(), which creates one Provider per dependency, and
 * every public accessor simply calls get() on the matching Provider. Most dependencies are
 * forwarded on each request to the application component. The activity context, resources, layout
 * inflater and fragment manager come from the ActivityModule and are memoised by DoubleCheck for
 * each component instance. inject() fills an activity's members with an auth token database and a
 * presenter built from the user preferences provider.
 */
package pl.aldavan.android.view.profile.mygoals;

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
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.dagger.modules.ActivityModule_ActivityContextFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideFragmentManagerFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideLayoutInflaterFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideResourceFactory;

import rx.Scheduler;

/**
 * Implements MyGoalsActivity.Component. An instance is obtained only through builder().build(),
 * because the constructor is private, so every instance has passed the Builder's checks.
 */
public final class DaggerMyGoalsActivity_Component implements MyGoalsActivity.Component {
  /**
   * Providers that delegate to the application component are plain Factory objects with no
   * caching. Each get() calls through again, and whether the same object comes back is up to the
   * application component.
   */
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
   * Wrapped in DoubleCheck, so the first get() calls the module and every later call returns that
   * same Context for the lifetime of this component.
   */
  private Provider<Context> activityContextProvider;

  /**
   * Built from activityContextProvider, so these Resources come from the activity context and not
   * from applicationResourcesProvider. resources() and applicationResources() are separate
   * bindings.
   */
  private Provider<Resources> provideResourceProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<Server> serverProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching of its own for the presenter.
   * The only dependency handed to its factory is userPreferencesDaoProvider.
   */
  private Provider<MyGoalsPresenter> myGoalsPresenterProvider;

  /**
   * Holds authTokenDatabaseProvider and myGoalsPresenterProvider and applies them to each activity
   * passed to inject().
   */
  private MembersInjector<MyGoalsActivity> myGoalsActivityMembersInjector;

  /**
   * Reached only from Builder.build() after both inputs have been checked for null, so
   * initialize() can read the builder fields without further tests. The assert runs only when
   * assertions are enabled.
   */
  private DaggerMyGoalsActivity_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers together and resolves nothing. Order matters wherever one provider is
   * passed into another. activityContextProvider must be assigned before the resource and layout
   * inflater providers that capture it. userPreferencesDaoProvider and authTokenDatabaseProvider
   * must be assigned before the presenter factory and members injector. Moving a dependency below
   * its user would hand a null provider to the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.applicationComponent into its own final field when it
    // is created, so get() never touches the builder again. If the application component returns
    // null, get() throws a NullPointerException with the message below instead of passing the null
    // on.
    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AuthTokenDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appPreferencesDaoProvider =
        new Factory<AppPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AppPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.appPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userPreferencesDaoProvider =
        new Factory<UserPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.userPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.productsDaoProvider =
        new Factory<ProductsDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ProductsDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.productsDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.starredDaosProvider =
        new Factory<StarredDaos>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StarredDaos get() {
            return Preconditions.checkNotNull(
                applicationComponent.starredDaos(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.journalDaoProvider =
        new Factory<JournalDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public JournalDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.journalDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.uiSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.uiScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.networkSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.networkObservableProvider =
        new Factory<NetworkObservableProvider>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NetworkObservableProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkObservableProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.contextProvider =
        new Factory<Context>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationResourcesProvider =
        new Factory<Resources>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module is given no other provider, so the activity context depends only on the
    // ActivityModule handed to the builder.
    this.activityContextProvider =
        DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Takes the memoised activityContextProvider, so the Resources are resolved once and then
    // reused for this component.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));

    // Shares the same memoised activity context as the resources binding, and is memoised itself,
    // so repeated layoutInflater() calls return one instance.
    this.provideLayoutInflaterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideLayoutInflaterFactory.create(
                builder.activityModule, activityContextProvider));

    this.contentResolverProvider =
        new Factory<ContentResolver>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentResolver get() {
            return Preconditions.checkNotNull(
                applicationComponent.contentResolver(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.serverProvider =
        new Factory<Server>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Server get() {
            return Preconditions.checkNotNull(
                applicationComponent.server(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Factory<Gson>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.packageManagerProvider =
        new Factory<PackageManager>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PackageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.packageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.connectivityManagerProvider =
        new Factory<ConnectivityManager>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ConnectivityManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.connectivityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                applicationComponent.apiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The value is held boxed as Boolean for the Provider type. A false from the application
    // component is boxed as Boolean.FALSE and passes the null check.
    this.inDebugProvider =
        new Factory<Boolean>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Boolean get() {
            return Preconditions.checkNotNull(
                applicationComponent.inDebug(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoised like the other ActivityModule bindings, so the first fragmentManager() call fixes
    // the instance for the rest of this component's life.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    // Used only by the members injector below; no accessor on this component exposes it.
    this.authTokenDatabaseProvider =
        new Factory<AuthTokenDao.AuthTokenDatabase>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AuthTokenDao.AuthTokenDatabase get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter receives a provider rather than a resolved value, so the user preferences DAO
    // is fetched from the application component only when the presenter factory asks for it.
    this.myGoalsPresenterProvider =
        MyGoalsPresenter_Factory.create(userPreferencesDaoProvider);

    // Must come after both providers it captures are assigned, since it keeps the references it is
    // given at this point.
    this.myGoalsActivityMembersInjector =
        MyGoalsActivity_MembersInjector.create(authTokenDatabaseProvider, myGoalsPresenterProvider);
  }

  /**
   * Every accessor below delegates to its provider. For the application-level ones each call
   * reaches the application component again, and a null from there surfaces here as the
   * NullPointerException thrown by get().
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
   * Returns the Resources obtained through the activity context, which is a different binding from
   * applicationResources() above.
   */
  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

  /**
   * Memoised, so this returns the same Context on every call for one component instance.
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
   * Unboxes the Boolean from inDebugProvider. That provider already rejects null, so the unboxing
   * cannot fail on a null value.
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
   * Sets the activity's injected members from the auth token database and presenter providers.
   * Calling it again on the same activity assigns them again from the providers.
   */
  @Override
  public void inject(MyGoalsActivity activity) {
    myGoalsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a NullPointerException
   * and returns the builder so calls can be chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MainApplication.ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks activityModule first, then applicationComponent, and fails with an
     * IllegalStateException naming the first missing one. For example, calling build() after only
     * activityModule(...) reports the ApplicationComponent's canonical name. Each successful call
     * creates a new component whose memoised providers are its own.
     */
    public MyGoalsActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            MainApplication.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyGoalsActivity_Component(this);
    }

    /**
     * Calling a setter again replaces the earlier value, so the last value set before build() is
     * the one used.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(MainApplication.ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
