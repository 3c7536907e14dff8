/*
 * Assembles the dependency graph for ProductsActivity from two required inputs, an ActivityModule
 * and MainApplication.ApplicationComponent. Application-wide objects such as DAOs, schedulers,
 * Gson and system services are forwarded from the application component on every call. The
 * activity context, activity Resources, LayoutInflater, FragmentManager and ProductsPresenter are
 * wrapped in DoubleCheck, so each is created once per instance of this component. The exposure
 * methods return those providers' values, which lets fragment components built on this one share
 * the same Resources and presenter. inject gives the activity the auth token database, the
 * presenter and the pager adapter.
 */
package pl.aldavan.android.view.products;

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

public final class DaggerProductsActivity_Component implements ProductsActivity.Component {
  /**
   * Like the other application-level providers below, this holds no value of its own; each get()
   * asks the application component again.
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
   * Cached through DoubleCheck: the first get() obtains the activity context from the
   * ActivityModule, and later calls return that same object.
   */
  private Provider<Context> activityContextProvider;

  /**
   * Activity-level Resources built from the cached activity context; resources() returns these,
   * not the application Resources in applicationResourcesProvider.
   */
  private Provider<Resources> provideResourceProvider;

  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<Server> serverProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Provider needs an object type, so the debug flag travels as a Boolean and inDebug() unboxes
   * it.
   */
  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Holds one presenter per component instance, shared by the activity and by any fragment
   * component that reads productsPresenter() from this one.
   */
  private Provider<ProductsPresenter> productsPresenterProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls into ProductsPagerAdapter_Factory again; no
   * adapter is cached at this level.
   */
  private Provider<ProductsPagerAdapter> productsPagerAdapterProvider;

  private MembersInjector<ProductsPagerAdapter> productsPagerAdapterMembersInjector;

  private MembersInjector<ProductsActivity> productsActivityMembersInjector;

  /**
   * The assert runs only with JVM assertions enabled; build() has already checked both required
   * inputs, so the builder is complete here.
   */
  private DaggerProductsActivity_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order. activityContextProvider comes before the resource and
   * inflater providers, the four presenter inputs come before productsPresenterProvider, and the
   * adapter injector comes before its factory. Each create call receives the field's value at that
   * moment, so moving a dependent assignment above its input would pass null.
   */
  private void initialize(final Builder builder) {

    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          // The application component is copied into a final field when the factory is built, so
          // each forwarding factory keeps the component that was set when build() ran.
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AuthTokenDao get() {
            // The null check turns a null from the application component into an immediate
            // NullPointerException with this message; every forwarding factory below repeats this
            // pattern.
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

    // DoubleCheck wraps the module factory, so the activity context is computed once under a lock
    // and reused by every later get().
    this.activityContextProvider =
        DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Takes the cached activity context provider as its input and is itself cached, so repeated
    // resources() calls return one Resources object.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));

    // Like the Resources provider, the inflater is built from the cached activity context provider
    // and then cached for this component.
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

    // Each call reads the flag from the application component again, and the null check ensures
    // get() never returns a null Boolean.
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

    // Depends only on the ActivityModule; DoubleCheck gives every caller, including the pager
    // adapter factory, the same FragmentManager.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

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

    // The presenter is built from the user preferences, products and starred DAOs plus the UI
    // scheduler. DoubleCheck keeps the first instance, so the activity's injected presenter and
    // productsPresenter() are the same object within this component.
    this.productsPresenterProvider =
        DoubleCheck.provider(
            ProductsPresenter_Factory.create(
                userPreferencesDaoProvider,
                productsDaoProvider,
                starredDaosProvider,
                uiSchedulerProvider));

    // The adapter's members injector gets the activity-level Resources provider, not
    // applicationResourcesProvider.
    this.productsPagerAdapterMembersInjector =
        ProductsPagerAdapter_MembersInjector.create(provideResourceProvider);

    // The factory gets both the members injector and the cached FragmentManager provider.
    this.productsPagerAdapterProvider =
        ProductsPagerAdapter_Factory.create(
            productsPagerAdapterMembersInjector, provideFragmentManagerProvider);

    // Activity injection uses three providers: auth token database, presenter and pager adapter.
    // The application-level providers the presenter does not use are reached only through the
    // exposure methods below.
    this.productsActivityMembersInjector =
        ProductsActivity_MembersInjector.create(
            authTokenDatabaseProvider, productsPresenterProvider, productsPagerAdapterProvider);
  }

  /**
   * Forwards through the provider to the application component, so whether callers share one DAO
   * is decided there, not here.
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
   * Returns the cached activity Resources; fragment components that take this component as their
   * parent use this method, so they share this one object.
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

  /**
   * Unboxes the provider's Boolean; that provider's null check keeps the unboxing from throwing.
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
   * Returns the DoubleCheck-cached presenter, so calls here and from child fragment components
   * yield one instance per component.
   */
  @Override
  public ProductsPresenter productsPresenter() {
    return productsPresenterProvider.get();
  }

  /**
   * Fills ProductsActivity's injectable fields from the three providers wired at the end of
   * initialize.
   */
  @Override
  public void inject(ProductsActivity productsActivity) {
    productsActivityMembersInjector.injectMembers(productsActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private MainApplication.ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory and are checked in order, ActivityModule first; the first missing
     * one is reported by class name in an IllegalStateException.
     */
    public ProductsActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(MainApplication.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductsActivity_Component(this);
    }

    /**
     * Null is rejected here rather than in build(), so the failure points at the caller that
     * passed it.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null at once; the stored component becomes the source for every forwarding factory
     * created in initialize.
     */
    public Builder applicationComponent(MainApplication.ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
