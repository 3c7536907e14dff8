/*
 * Wires the dependencies of an AddProductActivity through Dagger by adapting a
 * MainApplication.ApplicationComponent and an ActivityModule into one
 * AddProductActivity.Component. A Builder collects both inputs and checks them. Its build() runs
 * the private constructor, which calls initialize() once to fill every provider field in
 * dependency order. Application-level objects are fetched from the application component on each
 * request, with a null check. Activity-level objects come from the module and are cached per
 * component instance. inject() then uses the presenter and auth-token database providers to fill
 * the activity's injected members.
 */
package pl.aldavan.android.view.products.add;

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
import pl.aldavan.android.view.products.AddProductPresenter;
import pl.aldavan.android.view.products.AddProductPresenter_Factory;

import rx.Scheduler;

/**
 * Each component instance belongs to one activity module, so the four cached activity objects are
 * never shared between instances; the application-level objects are whatever the parent component
 * hands back.
 */
public final class DaggerAddProductActivity_Component implements AddProductActivity.Component {
  /**
   * The provider fields are assigned only inside initialize(), and none of them is reassigned
   * afterwards.
   */
  private Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private Provider<AuthTokenDao> authTokenDaoProvider;

  private Provider<AppPreferencesDao> appPreferencesDaoProvider;

  private Provider<ProductsDao> productsDaoProvider;

  private Provider<StarredDaos> starredDaosProvider;

  private Provider<JournalDao> journalDaoProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<Scheduler> networkSchedulerProvider;

  private Provider<NetworkObservableProvider> networkObservableProvider;

  private Provider<Context> contextProvider;

  private Provider<Resources> applicationResourcesProvider;

  /**
   * Cached per component, and the source of the Context that the resources and layout inflater
   * factories are built from.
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

  /**
   * Read only by the members injector, which passes its value into the activity; no component
   * method exposes it.
   */
  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  /**
   * Depends on the user preferences and journal providers, so it must be assigned after both.
   */
  private Provider<AddProductPresenter> addProductPresenterProvider;

  /**
   * The only thing inject() touches; it bundles the two providers the activity receives.
   */
  private MembersInjector<AddProductActivity> addProductActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), after both inputs have been checked
   * for presence.
   */
  private DaggerAddProductActivity_Component(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() always passes itself, so it
    // is non-null there anyway.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call starts a fresh Builder with nothing set; both setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each application-level provider copies builder.applicationComponent into its own final field
    // when it is created. After that, none of them reads the builder again.
    this.userPreferencesDaoProvider =
        new Factory<UserPreferencesDao>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserPreferencesDao get() {
            // Not cached: every get() asks the application component again, so two calls to
            // userPreferencesDao() return the same object only if the parent component does. A
            // null return becomes a NullPointerException carrying the message below, not a null
            // handed on.
            return Preconditions.checkNotNull(
                applicationComponent.userPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // DoubleCheck memoises the module's result: the first get() calls the module, and later calls,
    // from any thread, return that same Context.
    this.activityContextProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Takes activityContextProvider's current value, so this must run after that field is
    // assigned. Moved above it, the factory would be handed a still-null field. Example: the first
    // resources() call resolves the activity context and then the module's resources, and a second
    // call returns the cached Resources without calling the module again.
    this.provideResourceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideResourceFactory.create(
                builder.activityModule, activityContextProvider));

    // Same order rule as the resources provider: it reads activityContextProvider when created,
    // and the inflater is cached after its first build.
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

    this.inDebugProvider =
        new Factory<Boolean>() {
          private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Boolean get() {
            // A null Boolean from the parent fails here, which keeps the unboxing in inDebug()
            // from failing with a bare NullPointerException.
            return Preconditions.checkNotNull(
                applicationComponent.inDebug(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs only the module, not the activity context provider, so its place in the order is free;
    // the FragmentManager is cached like the other module values.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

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

    // Passes the two providers themselves, not their values, so the DAOs are fetched from the
    // application component only when the presenter factory calls get(). No DoubleCheck wraps this
    // provider, so no caching is added at this level.
    this.addProductPresenterProvider =
        AddProductPresenter_Factory.create(
            userPreferencesDaoProvider, journalDaoProvider);

    // Must come last, because it captures the auth-token database provider and the presenter
    // provider as they stand at this point.
    this.addProductActivityMembersInjector =
        AddProductActivity_MembersInjector.create(authTokenDatabaseProvider, addProductPresenterProvider);
  }

  /**
   * Each exposed method forwards to its provider's get(), so it has the same caching or
   * re-fetching behaviour that the provider was set up with in initialize().
   */
  @Override
  public UserPreferencesDao userPreferencesDao() {
    return userPreferencesDaoProvider.get();
  }

  @Override
  public AuthTokenDao authTokenDao() {
    return authTokenDaoProvider.get();
  }

  @Override
  public AppPreferencesDao appPreferencesDao() {
    return appPreferencesDaoProvider.get();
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
   * Returns the activity-scoped resources built from the activity context, not the application
   * resources returned by applicationResources(); the two come from different providers and may
   * differ.
   */
  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

  /**
   * Repeated calls return the same cached Context for the life of this component.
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
   * Unboxes the provider's Boolean into the primitive; the provider's null check means a value is
   * always present by this point.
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
   * Fills the activity's injected members from the presenter and auth-token database providers. It
   * does not check for a null activity, and calling it again injects values again from those same
   * providers.
   */
  @Override
  public void inject(AddProductActivity activity) {
    addProductActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Mutable and not synchronised; it is meant to be filled and built on one thread, and one
   * Builder can call build() more than once, each time making a new component.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MainApplication.ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks both inputs before construction, activityModule first. Example:
     * builder().applicationComponent(c).build() throws IllegalStateException with the message
     * "pl.aldavan.android.dagger.modules.ActivityModule must be set".
     */
    public AddProductActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Reached only when the module is present, so a builder missing both inputs reports only the
      // module.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            MainApplication.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder into the constructor, where initialize() reads both fields; the
      // anonymous providers keep their own copy of the application component.
      return new DaggerAddProductActivity_Component(this);
    }

    /**
     * A null argument throws NullPointerException here, so build() can only find the field null if
     * this setter was never called; a second call replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rejection as activityModule(); the last component passed before build() is the one
     * every application-level provider delegates to.
     */
    public Builder applicationComponent(MainApplication.ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
