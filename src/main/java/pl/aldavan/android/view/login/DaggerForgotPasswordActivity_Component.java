/*
 * Assembles the dependency graph for the forgot-password activity from two inputs, an
 * ActivityModule and the application-wide component. Callers go through builder(), set both
 * inputs, then call build(). build() rejects a missing input and runs initialize(), which wires
 * one Provider per exposed dependency. Most providers forward each get() to the application
 * component and reject a null result. The activity context, activity resources, layout inflater
 * and fragment manager come from the ActivityModule and are cached per component instance.
 * inject() fills the activity's members from the auth-token database provider only.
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
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.dagger.modules.ActivityModule_ActivityContextFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideFragmentManagerFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideLayoutInflaterFactory;
import pl.aldavan.android.dagger.modules.ActivityModule_ProvideResourceFactory;

import rx.Scheduler;

/**
 * Public methods either hand out one dependency or inject the activity, and each reads a Provider
 * field set once in initialize().
 */
public final class DaggerForgotPasswordActivity_Component implements ForgotPasswordActivity.Component {
  /**
   * Assigned last in initialize(), because it needs authTokenDatabaseProvider to exist already.
   */
  private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;
  /**
   * Providers backed by the application component hold no cached value: every get() calls the
   * matching application-component method again.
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
   * Cached per component, and read by both provideResourceProvider and
   * provideLayoutInflaterProvider, so it must be assigned before either of them.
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
  /**
   * Used only by the members injector, not by any exposed accessor.
   */
  private Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
  private Provider<FragmentManager> provideFragmentManagerProvider;

  /**
   * Private, so Builder.build() is the only way to get an instance, and that method has already
   * checked both inputs.
   */
  private DaggerForgotPasswordActivity_Component(Builder builder) {
    // Java assertions are off by default, so the null guards that apply in practice are the checks
    // in Builder.build().
    assert builder != null;
    initialize(builder);
  }

  /**
   * A fresh Builder has neither input set, and calling build() on it as is throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory's field initializer copies builder.applicationComponent when the
    // factory is created, so later changes to the builder do not reach this component.
    this.authTokenDaoProvider = new Factory<AuthTokenDao>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AuthTokenDao get() {
        // checkNotNull throws NullPointerException with the given message when the application
        // component returns null, so a null never leaves this provider. The factories below follow
        // the same pattern.
        return Preconditions.checkNotNull(
            applicationComponent.authTokenDao(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appPreferencesDaoProvider = new Factory<AppPreferencesDao>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AppPreferencesDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.appPreferencesDao(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userPreferencesDaoProvider = new Factory<UserPreferencesDao>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserPreferencesDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.userPreferencesDao(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.productsDaoProvider = new Factory<ProductsDao>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ProductsDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.productsDao(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.starredDaosProvider = new Factory<StarredDaos>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public StarredDaos get() {
        return Preconditions.checkNotNull(
            applicationComponent.starredDaos(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.journalDaoProvider = new Factory<JournalDao>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public JournalDao get() {
        return Preconditions.checkNotNull(
            applicationComponent.journalDao(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Two Provider<Scheduler> fields exist. They differ only in which application-component method
    // they call, uiScheduler() here and networkScheduler() below.
    this.uiSchedulerProvider = new Factory<Scheduler>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            applicationComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.networkSchedulerProvider = new Factory<Scheduler>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            applicationComponent.networkScheduler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.networkObservableProvider = new Factory<NetworkObservableProvider>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NetworkObservableProvider get() {
        return Preconditions.checkNotNull(
            applicationComponent.networkObservableProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contextProvider = new Factory<Context>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.applicationResourcesProvider = new Factory<Resources>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            applicationComponent.applicationResources(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck.provider memoizes the wrapped factory. The first get() asks the ActivityModule
    // for the context, and every later get() returns that same instance.
    this.activityContextProvider = DoubleCheck.provider(ActivityModule_ActivityContextFactory.create(builder.activityModule));

    // Depends on activityContextProvider, so the first resources() call also creates and caches
    // the activity context if nothing has requested it yet.
    this.provideResourceProvider = DoubleCheck.provider(ActivityModule_ProvideResourceFactory.create(builder.activityModule, activityContextProvider));

    // Shares the cached activity context with the resources provider, so both are derived from the
    // same Context instance.
    this.provideLayoutInflaterProvider = DoubleCheck.provider(ActivityModule_ProvideLayoutInflaterFactory.create(builder.activityModule, activityContextProvider));

    this.contentResolverProvider = new Factory<ContentResolver>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ContentResolver get() {
        return Preconditions.checkNotNull(
            applicationComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.serverProvider = new Factory<Server>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Server get() {
        return Preconditions.checkNotNull(
            applicationComponent.server(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.gsonProvider = new Factory<Gson>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.packageManagerProvider = new Factory<PackageManager>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PackageManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.packageManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.connectivityManagerProvider = new Factory<ConnectivityManager>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ConnectivityManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.apiServiceProvider = new Factory<ApiService>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ApiService get() {
        return Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The application component's value is boxed here. The null check matters because inDebug()
    // unboxes it, and a null would otherwise fail there with a bare NullPointerException.
    this.inDebugProvider = new Factory<Boolean>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Boolean get() {
        return Preconditions.checkNotNull(
            applicationComponent.inDebug(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Unlike the resources and inflater providers, this one takes only the module and does not
    // depend on the activity context provider.
    this.provideFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    this.authTokenDatabaseProvider = new Factory<AuthTokenDao.AuthTokenDatabase>() {
      private final MainApplication.ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AuthTokenDao.AuthTokenDatabase get() {
        return Preconditions.checkNotNull(
            applicationComponent.authTokenDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Of all the providers, only the auth-token database is injected into the activity. The rest
    // serve the component's accessor methods.
    this.forgotPasswordActivityMembersInjector =
        ForgotPasswordActivity_MembersInjector.create(authTokenDatabaseProvider);
  }

  /**
   * Each accessor just calls get() on its provider. An application-backed accessor re-queries the
   * application component each time, while a module-backed one returns its cached instance.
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
   * Comes from the application component on every call, unlike resources() below.
   */
  @Override
  public Resources applicationResources() {
    return applicationResourcesProvider.get();
  }

  /**
   * Built by the ActivityModule from the activity context and cached, so it can differ from
   * applicationResources().
   */
  @Override
  public Resources resources() {
    return provideResourceProvider.get();
  }

  /**
   * Returns the same Context object on every call for the life of this component.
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
   * The Boolean from the provider is unboxed here. Its provider has already ruled out null.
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
   * Each call runs the members injector again, so the auth-token database is fetched from the
   * application component at injection time.
   */
  @Override
  public void inject(ForgotPasswordActivity activity) {
    forgotPasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs, and each setter returns the builder so calls can be chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private MainApplication.ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks ActivityModule before the application component, so when both are missing the
     * exception names ActivityModule.
     */
    public ForgotPasswordActivity.Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(MainApplication.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is read only during construction. Its values are copied into the component's
      // providers, so reusing the builder afterwards does not change this component.
      return new DaggerForgotPasswordActivity_Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here, at the setter, rather than reaching
      // build(). A second call replaces the earlier module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(MainApplication.ApplicationComponent applicationComponent) {
      // Same immediate null rejection as activityModule(). The last non-null value set is the one
      // build() uses.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
