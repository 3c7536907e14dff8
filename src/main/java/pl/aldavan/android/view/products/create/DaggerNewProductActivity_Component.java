/*
 * Builds the dependency graph for the new-product activity. The Builder collects an ActivityModule
 * and the application-wide component, and build() refuses to continue unless both are set. The
 * constructor then runs initialize(), which turns every dependency into a Provider. Nineteen of
 * these providers forward to the application component and check each result for null; four
 * activity-level objects come from ActivityModule factories wrapped in DoubleCheck; the presenter
 * is assembled from three of the forwarding providers. Every accessor method only calls get() on
 * its provider, and inject() passes the activity to a members injector built from the auth-token
 * database provider and the presenter provider.
 */
package pl.aldavan.android.view.products.create;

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
import pl.aldavan.android.view.products.NewProductPresenter;
import pl.aldavan.android.view.products.NewProductPresenter_Factory;

import rx.Scheduler;

/**
 * Implements NewProductActivity.Component. Whether an accessor returns the same object on each
 * call depends on how its provider field was built in initialize(): the forwarding factories ask
 * the application component every time, while the DoubleCheck-wrapped ones cache their first
 * value.
 */
public final class DaggerNewProductActivity_Component implements NewProductActivity.Component {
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
   * Cached for the life of this component, and shared as an input by the activity-level resources
   * and layout-inflater providers.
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
   * Holds a boxed Boolean; inDebug() unboxes it, which cannot fail because the factory rejects
   * null before returning.
   */
  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not cache presenters; every get() goes to
   * NewProductPresenter_Factory.
   */
  private Provider<NewProductPresenter> newProductPresenterProvider;

  /**
   * Assigned last in initialize(), because it needs the presenter and auth-token database
   * providers to exist already.
   */
  private MembersInjector<NewProductActivity> newProductActivityMembersInjector;

  private DaggerNewProductActivity_Component(Builder builder) {
    // This is checked only when the JVM runs with assertions enabled. In practice builder is never
    // null, because the constructor is private and build() passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to get a Builder, since the Builder constructor is private; build() is likewise
   * the only path to a component instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each create(...) call receives the current value of the
   * provider fields it is given, so a dependency must be assigned before it is passed on. For
   * example, activityContextProvider is set before the resources and inflater providers, and the
   * three presenter inputs are set before newProductPresenterProvider. Moving a line above its
   * inputs would pass null into the factory.
   */
  private void initialize(final Builder builder) {
    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          // The component reference is copied into a final field when the factory is created. A
          // later call to the Builder's applicationComponent(...) therefore does not change what
          // this provider uses.
          private final MainApplication.ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AuthTokenDao get() {
            // No caching happens here: each get() calls the application component again. If that
            // call returns null, checkNotNull throws a NullPointerException carrying the message
            // below instead of handing null to the caller.
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This and the following anonymous factories follow the same pattern as the auth-token one,
    // differing only in which application-component method they forward to.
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

    // Two Scheduler providers sit side by side. This one forwards to uiScheduler() and the next to
    // networkScheduler(); the presenter receives both, network first.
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

    // This is the application-level Context from the application component, as distinct from
    // activityContextProvider, which comes from ActivityModule.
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

    // These are the application component's Resources; resources() returns the activity-module
    // Resources from provideResourceProvider instead.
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

    // DoubleCheck.provider caches the first value the module factory produces. Later get() calls
    // return that same instance for as long as this component lives.
    this.activityContextProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // This provider is built from the module plus the cached activity context, so it sees the same
    // Context every time and caches its own result.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));

    // This uses the same pattern as the resources provider: the module is fed the cached activity
    // context, and the inflater is created once per component.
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

    // checkNotNull is applied to the boxed Boolean that inDebug() returns. A primitive result is
    // boxed first, so a null can only reach here if the method returns a Boolean object.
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

    // Unlike the resources and inflater providers, this one needs only the module and no other
    // provider, though it is still cached through DoubleCheck.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    // This is used only by the members injector; no accessor on this component exposes it.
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

    // The argument order must match the factory's create signature: API service first, then the
    // network scheduler, then the UI scheduler.
    this.newProductPresenterProvider =
        NewProductPresenter_Factory.create(
            apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider);

    // The injector keeps the providers themselves, so the values it injects are obtained through
    // them at injection time.
    this.newProductActivityMembersInjector =
        NewProductActivity_MembersInjector.create(
            authTokenDatabaseProvider, newProductPresenterProvider);
  }

  @Override
  public AuthTokenDao authTokenDao() {
    // Each call reaches the application component again through the forwarding factory, and a null
    // result there throws.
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
   * This returns the activity-module Resources, which are cached per component, not the
   * application component's Resources that applicationResources() returns.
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
    // The provider's null check guarantees that unboxing to a primitive here cannot throw.
    return inDebugProvider.get();
  }

  @Override
  public FragmentManager fragmentManager() {
    return provideFragmentManagerProvider.get();
  }

  @Override
  public void inject(NewProductActivity newProductActivity) {
    // All field injection for the activity happens in this single call, which is delegated to the
    // injector created at the end of initialize().
    newProductActivityMembersInjector.injectMembers(newProductActivity);
  }

  /**
   * Collects the two required inputs. A setter may be called more than once; the last non-null
   * value is the one build() uses.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MainApplication.ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are checked before the component is constructed. For example, calling only
     * activityModule(...) and then build() throws an IllegalStateException whose message names
     * MainApplication.ApplicationComponent and ends with "must be set".
     */
    public NewProductActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName()
                + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            MainApplication.ApplicationComponent.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerNewProductActivity_Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails right here with a NullPointerException. The null check in build()
      // therefore catches only a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(
        MainApplication.ApplicationComponent applicationComponent) {
      // This value is read once for each forwarding factory during initialize(), when each factory
      // copies it into its own final field.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
