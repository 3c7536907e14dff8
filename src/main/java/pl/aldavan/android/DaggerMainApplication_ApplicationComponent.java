/*
 * Builds and holds the application's whole object graph, from the Android context through
 * preferences, token storage, HTTP stack, API service, schedulers and image loader, and exposes it
 * through the ApplicationComponent accessors. The Builder gathers module instances and the server
 * component, then the constructor calls initialize once to wire every provider to the providers it
 * depends on. Most providers are wrapped in DoubleCheck, so each such object is created lazily on
 * first get() and then shared for the life of this component. The unwrapped ones call through to
 * their factory on every get().
 */
package pl.aldavan.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.qualarel.rx.observables.NetworkObservableProvider;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.Server;
import pl.aldavan.android.api.ServerComponent;
import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.AppPreferencesDao_Factory;
import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.JournalDao_Factory;
import pl.aldavan.android.api.dao.ProductsDao;
import pl.aldavan.android.api.dao.ProductsDao_Factory;
import pl.aldavan.android.api.dao.StarredDaos;
import pl.aldavan.android.api.dao.StarredDaos_Factory;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.dao.UserPreferencesDao_Factory;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.AuthTokenDao_Factory;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl_Factory;
import pl.aldavan.android.dagger.modules.AndroidImplModule;
import pl.aldavan.android.dagger.modules.AndroidImplModule_ProvideNetworkObservableProviderFactory;
import pl.aldavan.android.dagger.modules.AndroidModule;
import pl.aldavan.android.dagger.modules.AndroidModule_HttpCacheDirFactory;
import pl.aldavan.android.dagger.modules.AndroidModule_ProvideConnectivityManagerFactory;
import pl.aldavan.android.dagger.modules.AndroidModule_ProvideContentResolverFactory;
import pl.aldavan.android.dagger.modules.AndroidModule_ProvidePackageManagerFactory;
import pl.aldavan.android.dagger.modules.AndroidModule_ProvideResourceFactory;
import pl.aldavan.android.dagger.modules.DatabaseModule;
import pl.aldavan.android.dagger.modules.DatabaseModule_ProvideAppPreferencesDatabaseFactory;
import pl.aldavan.android.dagger.modules.DatabaseModule_ProvideAuthTokenDatabaseFactory;
import pl.aldavan.android.dagger.modules.DatabaseModule_ProvideUserPreferencesDatabaseFactory;
import pl.aldavan.android.dagger.modules.NetworkModule;
import pl.aldavan.android.dagger.modules.NetworkModule_HttpLoggingInterceptorFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_LoggingInterceptorFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideApiServiceFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideCacheFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideGsonFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideInDebugFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideOkHttpClientFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvidePicassoOkHttpClientFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideRetrofitFactory;
import pl.aldavan.android.dagger.modules.NetworkModule_ProvideUserAgentFactory;
import pl.aldavan.android.dagger.modules.PicassoModule;
import pl.aldavan.android.dagger.modules.PicassoModule_ProvidePicassoFactory;
import pl.aldavan.android.dagger.modules.SchedulersModule;
import pl.aldavan.android.dagger.modules.SchedulersModule_ProvideNetworkSchedulerFactory;
import pl.aldavan.android.dagger.modules.SchedulersModule_ProvideUiSchedulerFactory;
import pl.aldavan.android.preferences.AppPreferences;
import pl.aldavan.android.preferences.AppPreferences_Factory;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.preferences.UserPreferences_Factory;

import retrofit2.Retrofit;

import rx.Scheduler;

/**
 * One instance per application is expected, because the application-wide objects are cached only
 * inside this instance's providers.
 */
public final class DaggerMainApplication_ApplicationComponent implements MainApplication.ApplicationComponent {
  /**
   * Root of most chains: application-scoped context that preferences, databases, cache directory,
   * user agent, Android services and Picasso are built from.
   */
  private Provider<Context> provideApplicationContextProvider;
  /**
   * This and the next provider are not wrapped in DoubleCheck, so each get() builds a new database
   * object; the DAO below caches the one it receives.
   */
  private Provider<AuthTokenDatabaseImpl> authTokenDatabaseImplProvider;
  private Provider<AuthTokenDao.AuthTokenDatabase> provideAuthTokenDatabaseProvider;
  private Provider<AuthTokenDao> authTokenDaoProvider;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<AppPreferencesDao.AppPreferencesDatabase>
      provideAppPreferencesDatabaseProvider;
  private Provider<AppPreferencesDao> appPreferencesDaoProvider;
  private Provider<UserPreferences> userPreferencesProvider;
  private Provider<UserPreferencesDao.UserPreferencesDatabase>
      provideUserPreferencesDatabaseProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Server> serverProvider;
  /**
   * HTTP cache directory and the Cache built on it; the single cached Cache instance is shared by
   * the API client and the Picasso client.
   */
  private Provider<File> httpCacheDirProvider;
  private Provider<Cache> provideCacheProvider;
  private Provider<String> provideUserAgentProvider;
  private Provider<Boolean> provideInDebugProvider;
  private Provider<Interceptor> loggingInterceptorProvider;
  private Provider<Interceptor> httpLoggingInterceptorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiService> provideApiServiceProvider;
  private Provider<Scheduler> provideNetworkSchedulerProvider;
  private Provider<Scheduler> provideUiSchedulerProvider;
  private Provider<UserPreferencesDao> userPreferencesDaoProvider;
  private Provider<StarredDaos> starredDaosProvider;
  private Provider<ProductsDao> productsDaoProvider;
  private Provider<JournalDao> journalDaoProvider;
  private Provider<NetworkObservableProvider> provideNetworkObservableProvider;
  /**
   * Fills the injected field of MainApplication; it reads from the cached user preferences DAO
   * provider.
   */
  private MembersInjector<MainApplication> mainApplicationMembersInjector;
  private Provider<Resources> provideResourceProvider;
  private Provider<ContentResolver> provideContentResolverProvider;
  private Provider<PackageManager> providePackageManagerProvider;
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;
  private Provider<OkHttpClient> providePicassoOkHttpClientProvider;
  private Provider<Picasso> providePicassoProvider;

  /**
   * Reachable only through Builder.build(), which has already ensured that every module and the
   * server component are non-null.
   */
  private DaggerMainApplication_ApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it when it is created, so a
   * provider must be assigned before any line that passes it on; moving a line above its
   * dependencies would hand a null provider to a factory. Nothing is built here, only wired;
   * objects are created lazily on the first get().
   */
  private void initialize(final Builder builder) {  
    this.provideApplicationContextProvider = DoubleCheck.provider(MainApplication_ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule))    ;
    this.authTokenDatabaseImplProvider = AuthTokenDatabaseImpl_Factory.create(provideApplicationContextProvider)    ;
    this.provideAuthTokenDatabaseProvider = DatabaseModule_ProvideAuthTokenDatabaseFactory.create(builder.databaseModule, authTokenDatabaseImplProvider)    ;
    // Wrapped in DoubleCheck, so the DAO keeps whichever database object it got on its first
    // creation, even though the database provider itself creates a new object on every call.
    this.authTokenDaoProvider = DoubleCheck.provider(AuthTokenDao_Factory.create(provideAuthTokenDatabaseProvider))    ;
    this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideApplicationContextProvider))    ;
    // Both preference-backed databases take the cached AppPreferences or UserPreferences instance,
    // so all readers share one preferences object per kind.
    this.provideAppPreferencesDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAppPreferencesDatabaseFactory.create(builder.databaseModule, appPreferencesProvider))    ;
    this.appPreferencesDaoProvider = DoubleCheck.provider(AppPreferencesDao_Factory.create(provideAppPreferencesDatabaseProvider))    ;
    this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create(provideApplicationContextProvider))    ;
    this.provideUserPreferencesDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideUserPreferencesDatabaseFactory.create(builder.databaseModule, userPreferencesProvider))    ;
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule))    ;
    // Delegates to the external server component instead of a module. The reference is captured
    // once at wiring time, and server() is called again on every get() with no caching. A null
    // result fails with the given message instead of being passed on.
    this.serverProvider = new Factory<Server>(){
        private final ServerComponent serverComponent = builder.serverComponent;
        
        @Override
        public Server get() {
          return Preconditions.checkNotNull(
              serverComponent.server(),
              "Cannot return null from a non-@Nullable component method");
        }
      };
    this.httpCacheDirProvider = DoubleCheck.provider(AndroidModule_HttpCacheDirFactory.create(builder.androidModule, provideApplicationContextProvider))    ;
    this.provideCacheProvider = DoubleCheck.provider(NetworkModule_ProvideCacheFactory.create(builder.networkModule, httpCacheDirProvider))    ;
    this.provideUserAgentProvider = DoubleCheck.provider(NetworkModule_ProvideUserAgentFactory.create(builder.networkModule, provideApplicationContextProvider))    ;
    // The debug flag is derived from AppPreferences and cached after its first read. Both logging
    // interceptors below are built from that same cached value.
    this.provideInDebugProvider = DoubleCheck.provider(NetworkModule_ProvideInDebugFactory.create(builder.networkModule, appPreferencesProvider))    ;
    this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(builder.networkModule, provideInDebugProvider))    ;
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_HttpLoggingInterceptorFactory.create(builder.networkModule, provideInDebugProvider))    ;
    // The main HTTP client combines cache, user agent, token DAO, server, Gson and both
    // interceptors. As a cached singleton, it is built once with the values those providers give
    // at that moment.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideCacheProvider, provideUserAgentProvider, authTokenDaoProvider, serverProvider, provideGsonProvider, loggingInterceptorProvider, httpLoggingInterceptorProvider))    ;
    // Retrofit uses the same cached Gson and OkHttpClient, so the client and the converter share a
    // single Gson instance.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideGsonProvider, serverProvider, provideOkHttpClientProvider))    ;
    this.provideApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(builder.networkModule, provideRetrofitProvider))    ;
    this.provideNetworkSchedulerProvider = DoubleCheck.provider(SchedulersModule_ProvideNetworkSchedulerFactory.create(builder.schedulersModule))    ;
    this.provideUiSchedulerProvider = DoubleCheck.provider(SchedulersModule_ProvideUiSchedulerFactory.create(builder.schedulersModule))    ;
    // The user preferences DAO needs the API service and both schedulers, so the first call to
    // userPreferencesDao(), or inject(), triggers building the whole HTTP chain above.
    this.userPreferencesDaoProvider = DoubleCheck.provider(UserPreferencesDao_Factory.create(provideUserPreferencesDatabaseProvider, provideApiServiceProvider, provideNetworkSchedulerProvider, provideUiSchedulerProvider))    ;
    this.starredDaosProvider = DoubleCheck.provider(StarredDaos_Factory.create(provideUiSchedulerProvider))    ;
    this.productsDaoProvider = DoubleCheck.provider(ProductsDao_Factory.create(provideNetworkSchedulerProvider, provideUiSchedulerProvider, provideApiServiceProvider, starredDaosProvider))    ;
    // Journal DAO depends on the user preferences DAO, so both end up sharing the same cached
    // instance.
    this.journalDaoProvider = DoubleCheck.provider(JournalDao_Factory.create(provideApiServiceProvider, provideNetworkSchedulerProvider, provideUiSchedulerProvider, userPreferencesDaoProvider))    ;
    this.provideNetworkObservableProvider = DoubleCheck.provider(AndroidImplModule_ProvideNetworkObservableProviderFactory.create(builder.androidImplModule, provideApplicationContextProvider))    ;
    this.mainApplicationMembersInjector = MainApplication_MembersInjector.create(userPreferencesDaoProvider);
    this.provideResourceProvider = DoubleCheck.provider(AndroidModule_ProvideResourceFactory.create(builder.androidModule, provideApplicationContextProvider))    ;
    this.provideContentResolverProvider = DoubleCheck.provider(AndroidModule_ProvideContentResolverFactory.create(builder.androidModule, provideApplicationContextProvider))    ;
    // The only Android service provider not wrapped in DoubleCheck, so packageManager() asks the
    // module for a PackageManager on every call.
    this.providePackageManagerProvider = AndroidModule_ProvidePackageManagerFactory.create(builder.androidModule, provideApplicationContextProvider)    ;
    this.provideConnectivityManagerProvider = DoubleCheck.provider(AndroidModule_ProvideConnectivityManagerFactory.create(builder.androidModule, provideApplicationContextProvider))    ;
    // A separate client for images that reuses only the shared Cache, not the interceptors or auth
    // settings of the main client.
    this.providePicassoOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidePicassoOkHttpClientFactory.create(builder.networkModule, provideCacheProvider))    ;
    this.providePicassoProvider = DoubleCheck.provider(PicassoModule_ProvidePicassoFactory.create(builder.picassoModule, provideApplicationContextProvider, providePicassoOkHttpClientProvider))    ;
  }

  /**
   * Each accessor is a single get() on its provider. For DoubleCheck-wrapped providers this
   * returns the same instance on every call, building it on the first call.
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
    return provideUiSchedulerProvider.get();
  }

  @Override
  public Scheduler networkScheduler() {  
    return provideNetworkSchedulerProvider.get();
  }

  @Override
  public NetworkObservableProvider networkObservableProvider() {  
    return provideNetworkObservableProvider.get();
  }

  /**
   * Sets MainApplication's injected field from the cached DAO provider. It must run before that
   * field is read.
   */
  @Override
  public void inject(MainApplication mainApplication) {  
    mainApplicationMembersInjector.injectMembers(mainApplication);
  }

  @Override
  public Context context() {  
    return provideApplicationContextProvider.get();
  }

  @Override
  public Resources applicationResources() {  
    return provideResourceProvider.get();
  }

  @Override
  public ContentResolver contentResolver() {  
    return provideContentResolverProvider.get();
  }

  /**
   * Not cached here: every call asks the server component again.
   */
  @Override
  public Server server() {  
    return serverProvider.get();
  }

  @Override
  public Gson gson() {  
    return provideGsonProvider.get();
  }

  @Override
  public PackageManager packageManager() {  
    return providePackageManagerProvider.get();
  }

  @Override
  public ConnectivityManager connectivityManager() {  
    return provideConnectivityManagerProvider.get();
  }

  @Override
  public Picasso picasso() {  
    return providePicassoProvider.get();
  }

  @Override
  public ApiService apiService() {  
    return provideApiServiceProvider.get();
  }

  /**
   * Unboxes the Boolean cached by the debug provider, so the value stays fixed after the first
   * read.
   */
  @Override
  public boolean inDebug() {  
    return provideInDebugProvider.get();
  }

  /**
   * Unscoped chain: each call yields a new database object, not the one held by authTokenDao().
   */
  @Override
  public AuthTokenDao.AuthTokenDatabase authTokenDatabase() {  
    return provideAuthTokenDatabaseProvider.get();
  }

  /**
   * Collects the modules and the server component before build(). A setter called twice keeps the
   * last value.
   */
  public static final class Builder {
    private AndroidImplModule androidImplModule;
    private DatabaseModule databaseModule;
    private NetworkModule networkModule;
    private AndroidModule androidModule;
    private PicassoModule picassoModule;
    private MainApplication.ApplicationModule applicationModule;
    private SchedulersModule schedulersModule;
    private ServerComponent serverComponent;
    
    private Builder() {  
    }
    
    /**
     * Only applicationModule and serverComponent are required, because they cannot be created
     * without arguments here. Every other module falls back to a new default instance.
     */
    public MainApplication.ApplicationComponent build() {  
      // Checked first, so if both required parts are missing, the error names ApplicationModule.
      if (applicationModule == null) {
        throw new IllegalStateException(MainApplication.ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (androidImplModule == null) {
        this.androidImplModule = new AndroidImplModule();
      }
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      if (serverComponent == null) {
        throw new IllegalStateException(ServerComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainApplication_ApplicationComponent(this);
    }
    
    /**
     * Every setter rejects null right away, so an explicit module always replaces the default that
     * build() would create.
     */
    public Builder androidImplModule(AndroidImplModule androidImplModule) {  
      this.androidImplModule = Preconditions.checkNotNull(androidImplModule);
      return this;
    }
    
    public Builder databaseModule(DatabaseModule databaseModule) {  
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
    
    public Builder androidModule(AndroidModule androidModule) {  
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
    
    public Builder picassoModule(PicassoModule picassoModule) {  
      this.picassoModule = Preconditions.checkNotNull(picassoModule);
      return this;
    }
    
    public Builder applicationModule(MainApplication.ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
    
    public Builder schedulersModule(SchedulersModule schedulersModule) {  
      this.schedulersModule = Preconditions.checkNotNull(schedulersModule);
      return this;
    }
    
    public Builder serverComponent(ServerComponent serverComponent) {  
      this.serverComponent = Preconditions.checkNotNull(serverComponent);
      return this;
    }
  }
}
