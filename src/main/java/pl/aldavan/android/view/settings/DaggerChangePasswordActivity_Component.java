/*
 * Assembles the dependencies of the change-password screen and injects them into a
 * ChangePasswordActivity. A Builder collects an ActivityModule and the application-level
 * component, build() insists both are set, and the private constructor then wires one Provider per
 * dependency. Most providers forward straight to the application component and reject a null
 * answer, while the activity context, activity resources, layout inflater and fragment manager
 * come from ActivityModule factories memoized with DoubleCheck. inject() fills the activity
 * through a members injector fed by the auth-token-database provider and a presenter provider
 * built from the API service and the two schedulers.
 */
package pl.aldavan.android.view.settings;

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
 * Implements the activity component by answering every accessor from a provider field set up once
 * in initialize(), so the class keeps no other state.
 */
public final class DaggerChangePasswordActivity_Component implements ChangePasswordActivity.Component {
  /**
   * Providers from here to applicationResourcesProvider hold no value themselves; every get() asks
   * the application component again, so whether callers share an instance is decided there, not
   * here.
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
   * Memoized with DoubleCheck, so every caller of this component sees one activity context;
   * provideResourceProvider and provideLayoutInflaterProvider are built on top of this provider.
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
   * Boxed because Provider needs an object type; inDebug() unboxes it, which is safe only because
   * the factory below rejects null.
   */
  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing at this level caches the presenter; each get() goes
   * back to ChangePasswordPresenter_Factory.
   */
  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  /**
   * Performs the field injection for inject(); it is handed the auth-token-database and presenter
   * providers when initialize() finishes.
   */
  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  /**
   * Reached only from Builder.build(), which has already checked both inputs; the assert adds a
   * check only when the JVM runs with assertions enabled.
   */
  private DaggerChangePasswordActivity_Component(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers must set activityModule and applicationComponent on the returned Builder
   * before build(), or build() throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Statement order matters: a factory receives provider references at creation time, so
   * activityContextProvider must be assigned before the resource and inflater providers, the API
   * and scheduler providers before the presenter, and the presenter and auth-token-database
   * providers before the members injector; reordering would pass null fields in.
   */
  private void initialize(final Builder builder) {  
    // Each anonymous Factory copies builder.applicationComponent into its own final field when
    // created, so it keeps working after the Builder is no longer referenced; checkNotNull turns a
    // null from the component into a NullPointerException carrying the quoted message.
    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public AuthTokenDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDao(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appPreferencesDaoProvider =
        new Factory<AppPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public AppPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.appPreferencesDao(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userPreferencesDaoProvider =
        new Factory<UserPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public UserPreferencesDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.userPreferencesDao(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.productsDaoProvider =
        new Factory<ProductsDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public ProductsDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.productsDao(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.starredDaosProvider =
        new Factory<StarredDaos>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public StarredDaos get() {
            return Preconditions.checkNotNull(
                applicationComponent.starredDaos(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.journalDaoProvider =
        new Factory<JournalDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public JournalDao get() {
            return Preconditions.checkNotNull(
                applicationComponent.journalDao(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.uiSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.networkSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkScheduler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.networkObservableProvider =
        new Factory<NetworkObservableProvider>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public NetworkObservableProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.networkObservableProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.contextProvider =
        new Factory<Context>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationResourcesProvider =
        new Factory<Resources>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.applicationResources(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider calls the underlying factory on the first get() and returns that same
    // result afterwards, so the module's activityContext is evaluated at most once per component.
    this.activityContextProvider = DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Activity-level resources derive from the memoized activity context, unlike
    // applicationResourcesProvider, which comes from the application component.
    this.provideResourceProvider = DoubleCheck.provider(ActivityModule_ProvideResourceFactory.create(builder.activityModule, activityContextProvider));

    // Also keyed on the shared activity context, so the inflater and resources come from the same
    // context object.
    this.provideLayoutInflaterProvider = DoubleCheck.provider(ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, activityContextProvider));

    this.contentResolverProvider =
        new Factory<ContentResolver>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public ContentResolver get() {
            return Preconditions.checkNotNull(
                applicationComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.serverProvider =
        new Factory<Server>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Server get() {
            return Preconditions.checkNotNull(
                applicationComponent.server(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Factory<Gson>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.packageManagerProvider =
        new Factory<PackageManager>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public PackageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.packageManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.connectivityManagerProvider =
        new Factory<ConnectivityManager>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public ConnectivityManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The component returns a primitive that is boxed here; checkNotNull then cannot fail for it,
    // but keeps the same shape as the other forwarding factories.
    this.inDebugProvider =
        new Factory<Boolean>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public Boolean get() {
            return Preconditions.checkNotNull(
                applicationComponent.inDebug(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Depends only on the module, not on activityContextProvider, so its position relative to the
    // context providers does not matter; DoubleCheck gives one fragment manager per component.
    this.provideFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    this.authTokenDatabaseProvider =
        new Factory<AuthTokenDao.AuthTokenDatabase>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;
        
          @Override
          public AuthTokenDao.AuthTokenDatabase get() {
            return Preconditions.checkNotNull(
                applicationComponent.authTokenDatabase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Arguments follow the factory's parameter order: API service, then network scheduler, then UI
    // scheduler; swapping the two Scheduler providers would still type-check but pass each
    // scheduler in the other's slot.
    this.changePasswordPresenterProvider = ChangePasswordPresenter_Factory.create(apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider);

    // The injector reads its providers each time injectMembers runs, so an activity injected twice
    // asks the providers twice.
    this.changePasswordActivityMembersInjector = ChangePasswordActivity_MembersInjector.create(authTokenDatabaseProvider, changePasswordPresenterProvider);
  }

  /**
   * Accessors from here down each make one provider call; those backed by the application
   * component call through to it every time, and those backed by DoubleCheck return the cached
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

  @Override
  public Resources applicationResources() {  
    return applicationResourcesProvider.get();
  }

  /**
   * Activity resources from ActivityModule via the activity context; applicationResources() above
   * returns the application component's Resources instead.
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
   * Unboxes the provider's Boolean; a null could not reach here because the factory already
   * rejected it.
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
   * Fills the given activity's injectable members; it must run before the activity touches the
   * presenter or auth-token database, as those fields are empty until then.
   */
  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {  
    changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
  }

  /**
   * Collects the two required inputs; its constructor is private, so instances come only from
   * builder().
   */
  public static final class Builder {
    private ActivityModule activityModule;
  
    private MainApplication.ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Checks activityModule first, so with both inputs missing the IllegalStateException names
     * ActivityModule; only after both checks pass does it construct the component.
     */
    public ChangePasswordActivity.Component build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(MainApplication.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordActivity_Component(this);
    }
  
    /**
     * Rejects null immediately with a NullPointerException rather than deferring to build();
     * calling it again replaces the earlier module and returns the same Builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    /**
     * Same rule as activityModule: null fails at once, the last value set wins, and this Builder
     * is returned.
     */
    public Builder applicationComponent(MainApplication.ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
