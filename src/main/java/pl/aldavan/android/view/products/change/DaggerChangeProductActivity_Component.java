/*
 * Assembles the objects a ChangeProductActivity and its collaborators need, and hands them out
 * through the component's accessor methods and its inject method. Most values are forwarded from
 * an ApplicationComponent by small factories that re-ask that component on every get and reject a
 * null result. Four activity-level values come from an ActivityModule and are wrapped in
 * DoubleCheck, so each is built once per instance of this class and then reused. The Builder must
 * receive both the module and the application component before build runs initialize, which wires
 * every provider in a fixed order. Injection passes the activity to a members injector fed by the
 * auth token database provider and the presenter provider.
 */
package pl.aldavan.android.view.products.change;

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
import pl.aldavan.android.api.model.AuthTokenDao.AuthTokenDatabase;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.dagger.modules.ActivityModule_ActivityContextFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideFragmentManagerFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideLayoutInflaterFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideResourceFactory;
import pl.aldavan.android.view.products.ChangeProductPresenter;
import pl.aldavan.android.view.products.ChangeProductPresenter_Factory;

import rx.Scheduler;

public final class DaggerChangeProductActivity_Component implements ChangeProductActivity.Component {
  private Provider<Scheduler> networkSchedulerProvider;

  private Provider<NetworkObservableProvider> networkObservableProvider;

  private Provider<Context> contextProvider;

  /**
   * Memoized activity context, shared as the input of the resources and layout inflater providers,
   * so both are derived from the same context instance.
   */
  private Provider<Context> activityContextProvider;

  private Provider<Resources> provideResourceProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<AuthTokenDao> authTokenDaoProvider;

  private Provider<AppPreferencesDao> appPreferencesDaoProvider;

  private Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<ProductsDao> productsDaoProvider;

  private Provider<JournalDao> journalDaoProvider;

  private Provider<Resources> applicationResourcesProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<Server> serverProvider;

  private Provider<StarredDaos> starredDaosProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so this class does not cache the presenter; whatever the factory's
   * get yields is what callers receive.
   */
  private Provider<ChangeProductPresenter> changeProductPresenterProvider;

  /**
   * Applies the auth token database and presenter providers to a ChangeProductActivity when inject
   * is called.
   */
  private MembersInjector<ChangeProductActivity> changeProductActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already rejected missing inputs; the assert
   * only runs when the JVM has assertions enabled.
   */
  private DaggerChangeProductActivity_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory below copies builder.applicationComponent into its own final field when
   * it is created, so the factories keep that reference even if the builder is changed or
   * discarded afterwards.
   */
  private void initialize(final Builder builder) {
    // Each get calls the application component again rather than storing the first answer;
    // Preconditions.checkNotNull throws a NullPointerException carrying the message if that call
    // returns null, so a null never reaches an accessor or the injector.
    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AuthTokenDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appPreferencesDaoProvider =
        new Factory<AppPreferencesDao>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AppPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.appPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userPreferencesDaoProvider =
        new Factory<UserPreferencesDao>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.userPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.productsDaoProvider =
        new Factory<ProductsDao>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ProductsDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.productsDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.starredDaosProvider =
        new Factory<StarredDaos>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StarredDaos get() {
            return Preconditions.checkNotNull(
                applicationComponent.starredDaos(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.journalDaoProvider =
        new Factory<JournalDao>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public JournalDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.journalDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.uiSchedulerProvider =
        new Factory<Scheduler>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.uiScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.networkSchedulerProvider =
        new Factory<Scheduler>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkScheduler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.networkObservableProvider =
        new Factory<NetworkObservableProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NetworkObservableProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkObservableProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.applicationResourcesProvider =
        new Factory<Resources>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must be assigned before the next two providers, because the current value of this field is
    // passed to their factories; if it were assigned later they would receive null.
    this.activityContextProvider =
        DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));
    // Activity-level Resources, distinct from applicationResourcesProvider, which asks the
    // application component instead; built once from the memoized activity context.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));
    // Built once from the same activity context as the resources provider above.
    this.provideLayoutInflaterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideLayoutInflaterFactory.create(
                builder.activityModule, activityContextProvider));
    this.contentResolverProvider =
        new Factory<ContentResolver>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentResolver get() {
            return Preconditions.checkNotNull(
                applicationComponent.contentResolver(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.serverProvider =
        new Factory<Server>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Server get() {
            return Preconditions.checkNotNull(
                applicationComponent.server(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.gsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.packageManagerProvider =
        new Factory<PackageManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PackageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.packageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.connectivityManagerProvider =
        new Factory<ConnectivityManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ConnectivityManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.connectivityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                applicationComponent.apiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The Provider type needs a boxed Boolean, so the application component's answer is held as a
    // Boolean and checked for null like every other forwarded value.
    this.inDebugProvider =
        new Factory<Boolean>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Boolean get() {
            return Preconditions.checkNotNull(
                applicationComponent.inDebug(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Memoized like the other module values but built from the module alone, without the activity
    // context provider, so its position in this sequence does not depend on that provider.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));
    // Used only by the members injector below; no accessor method of this class returns it.
    this.authTokenDatabaseProvider =
        new Factory<AuthTokenDatabase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AuthTokenDatabase get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Of all the providers set up above, only the UI scheduler, user preferences and journal
    // providers feed the presenter; the rest serve only the accessor methods.
    this.changeProductPresenterProvider =
        ChangeProductPresenter_Factory.create(
            uiSchedulerProvider, userPreferencesDaoProvider, journalDaoProvider);
    // Created last because it takes the presenter provider, which must already be assigned, or the
    // injector would hold null.
    this.changeProductActivityMembersInjector =
        ChangeProductActivity_MembersInjector.create(
            authTokenDatabaseProvider, changeProductPresenterProvider);
  }

  /**
   * Each accessor returns its provider's get; for values forwarded from the application component
   * that means a fresh call to it every time, and the null check in the factory applies on each
   * call.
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
   * Returns the memoized activity-level Resources, not the application-level one returned by
   * applicationResources, so the two accessors may yield different objects.
   */
  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

  /**
   * Memoized activity context from the module, as opposed to context, which is forwarded from the
   * application component on each call.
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
   * The Boolean from the provider is unboxed here; it cannot be null because the factory rejects
   * null before returning.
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
   * Sets the activity's injectable members using the auth token database and presenter providers;
   * the presenter comes from an uncached provider, so separate calls do not get it from a shared
   * copy held here.
   */
  @Override
  public void inject(ChangeProductActivity activity) {
    changeProductActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs; both start as null, and build refuses to proceed until each
   * has been set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the module first, so when both inputs are missing the exception message names
     * ActivityModule; the message is the missing type's canonical name followed by "must be set".
     */
    public ChangeProductActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, so the component reads both inputs during initialize; changes
      // made to this builder after build do not reach factories already created.
      return new DaggerChangeProductActivity_Component(this);
    }

    /**
     * Passing null fails here with a NullPointerException instead of later in build; calling it
     * again replaces the earlier module, and returning this allows chained calls.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rules as activityModule: null is rejected at once, a later call overwrites the stored
     * component, and the builder is returned for chaining.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
