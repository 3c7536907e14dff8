/*
 * Wires the dependencies of BumpCaloriesActivity. Most objects come from the ApplicationComponent
 * given to the Builder, each through a Factory that calls the matching component method and
 * rejects null. The activity context, resources, layout inflater and fragment manager come from
 * ActivityModule factories wrapped in DoubleCheck, so each is made once per component.
 * Builder.build checks that both inputs are set, and the constructor then runs initialize, which
 * fills every provider field before any accessor or inject call can use them. inject hands the
 * activity to a members injector fed by the auth token database provider and an unwrapped
 * presenter factory, so each injection creates a new presenter.
 */
package pl.aldavan.android.view.journal.bumpcalories;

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
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.dagger.modules.ActivityModule_ActivityContextFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideFragmentManagerFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideLayoutInflaterFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideResourceFactory;

import rx.Scheduler;

public final class DaggerBumpCaloriesActivity_Component implements BumpCaloriesActivity.Component {
  private Provider<AuthTokenDao> authTokenDaoProvider;

  private Provider<AppPreferencesDao> appPreferencesDaoProvider;

  private Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private Provider<ProductsDao> productsDaoProvider;

  private Provider<StarredDaos> starredDaosProvider;

  private Provider<JournalDao> journalDaoProvider;

  /**
   * The UI and network schedulers share the Scheduler type and are told apart only by the
   * component method each factory calls.
   */
  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<Scheduler> networkSchedulerProvider;

  private Provider<NetworkObservableProvider> networkObservableProvider;

  private Provider<Context> contextProvider;

  private Provider<Resources> applicationResourcesProvider;

  /**
   * Holds the memoized activity context; the resources and layout inflater providers read from it.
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

  private Provider<Boolean> inDebugProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() builds a new presenter.
   */
  private Provider<BumpCaloriesPresenter> bumpCaloriesPresenterProvider;

  private MembersInjector<BumpCaloriesActivity> bumpCaloriesActivityMembersInjector;

  /**
   * Private, so the only path here is Builder.build, after both required inputs have been checked.
   */
  private DaggerBumpCaloriesActivity_Component(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each anonymous factory copies builder.applicationComponent into its own field when it is
    // created. On every get() it calls the component again and does not cache the result.
    this.authTokenDaoProvider = new Factory<AuthTokenDao>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public AuthTokenDao get() {
        // A null result from the application component fails here with this message, so no
        // provider in this class hands out null.
        return Preconditions.checkNotNull(
          applicationComponent.authTokenDao(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appPreferencesDaoProvider = new Factory<AppPreferencesDao>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public AppPreferencesDao get() {
        return Preconditions.checkNotNull(
          applicationComponent.appPreferencesDao(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userPreferencesDaoProvider = new Factory<UserPreferencesDao>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public UserPreferencesDao get() {
        return Preconditions.checkNotNull(
          applicationComponent.userPreferencesDao(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.productsDaoProvider = new Factory<ProductsDao>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public ProductsDao get() {
        return Preconditions.checkNotNull(
          applicationComponent.productsDao(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.starredDaosProvider = new Factory<StarredDaos>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public StarredDaos get() {
        return Preconditions.checkNotNull(
          applicationComponent.starredDaos(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.journalDaoProvider = new Factory<JournalDao>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public JournalDao get() {
        return Preconditions.checkNotNull(
          applicationComponent.journalDao(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.uiSchedulerProvider = new Factory<Scheduler>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
          applicationComponent.uiScheduler(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.networkSchedulerProvider = new Factory<Scheduler>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
          applicationComponent.networkScheduler(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.networkObservableProvider = new Factory<NetworkObservableProvider>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public NetworkObservableProvider get() {
        return Preconditions.checkNotNull(
          applicationComponent.networkObservableProvider(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contextProvider = new Factory<Context>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Context get() {
        return Preconditions.checkNotNull(
          applicationComponent.context(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.applicationResourcesProvider = new Factory<Resources>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
          applicationComponent.applicationResources(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck.provider keeps the first value it gets and returns it on every later call, so
    // the activity context stays one instance for the life of the component.
    this.activityContextProvider = DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));
    // Must follow the line above: activityContextProvider is read here, and if the lines were
    // swapped a null field would be passed in.
    this.provideResourceProvider = DoubleCheck.provider(ActivityModule_ProvideResourceFactory.create(builder.activityModule, activityContextProvider));
    this.provideLayoutInflaterProvider = DoubleCheck.provider(ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, activityContextProvider));
    this.contentResolverProvider = new Factory<ContentResolver>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public ContentResolver get() {
        return Preconditions.checkNotNull(
          applicationComponent.contentResolver(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.serverProvider = new Factory<Server>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Server get() {
        return Preconditions.checkNotNull(
          applicationComponent.server(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
          applicationComponent.gson(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.packageManagerProvider = new Factory<PackageManager>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public PackageManager get() {
        return Preconditions.checkNotNull(
          applicationComponent.packageManager(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.connectivityManagerProvider = new Factory<ConnectivityManager>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public ConnectivityManager get() {
        return Preconditions.checkNotNull(
          applicationComponent.connectivityManager(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    this.apiServiceProvider = new Factory<ApiService>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public ApiService get() {
        return Preconditions.checkNotNull(
          applicationComponent.apiService(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    // The component's inDebug value arrives boxed as a Boolean, and the null check applies to that
    // boxed value.
    this.inDebugProvider = new Factory<Boolean>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Boolean get() {
        return Preconditions.checkNotNull(
          applicationComponent.inDebug(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    // Takes only the module and no other provider, so its position in initialize does not matter.
    this.provideFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));
    this.authTokenDatabaseProvider = new Factory<AuthTokenDao.AuthTokenDatabase>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public AuthTokenDao.AuthTokenDatabase get() {
        return Preconditions.checkNotNull(
          applicationComponent.authTokenDatabase(), 
          "Cannot return null from a non-@Nullable component method");
      }
    };
    // Uses providers assigned above; moving this line earlier would capture null fields. The
    // scheduler arguments follow the factory's order: network first, then UI.
    this.bumpCaloriesPresenterProvider = BumpCaloriesPresenter_Factory.create(apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider, userPreferencesDaoProvider);
    // The injector receives the presenter factory itself, not a shared instance, so repeated
    // inject calls give each activity its own presenter.
    this.bumpCaloriesActivityMembersInjector = BumpCaloriesActivity_MembersInjector.create(authTokenDatabaseProvider, bumpCaloriesPresenterProvider);
  }

  /**
   * Accessors for application-level objects go back through the application component on each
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
   * Returns the memoized Resources from ActivityModule, built from the activity context, while
   * applicationResources() goes through the application component.
   */
  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

  @Override
  public Context activityContext() {
    // Returns the same memoized instance on every call.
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
    // Unboxes the Boolean; the null check in inDebugProvider means this cannot throw a
    // NullPointerException on unboxing.
    return inDebugProvider.get();
  }

  @Override
  public FragmentManager fragmentManager() {
    return provideFragmentManagerProvider.get();
  }

  @Override
  public void inject(BumpCaloriesActivity activity) {
    // Only fields handled by BumpCaloriesActivity_MembersInjector are set; the activity must
    // already exist when this is called.
    bumpCaloriesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Gathers the two required inputs; there are no defaults, so both setters must be called before
   * build.
   */
  public static final class Builder {
    private ActivityModule activityModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Checks activityModule before applicationComponent, so if both are missing the error names
     * ActivityModule. Each call builds a new component that shares the builder's current inputs.
     */
    public BumpCaloriesActivity.Component build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBumpCaloriesActivity_Component(this);
    }
  
    /**
     * Rejects null at once rather than at build. A second call replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    /**
     * Same rule as activityModule: null is rejected immediately, and the last value set wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
