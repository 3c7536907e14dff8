/*
 * Injects a JournalFragment using objects taken from a MainActivity.Component. The builder
 * requires that parent component. initialize wraps four of the parent's accessors (presenter,
 * resources, fragment manager and UI scheduler) in Factories that reject null results. The
 * resources provider feeds members injectors for the header and product holder managers. Those
 * managers' factories, together with the empty-placeholder factory, go into the JournalFragment
 * members injector. The wrapping Factories call the parent component only inside get, never during
 * initialize.
 */
package pl.aldavan.android.view.journal;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.view.MainActivity;

import rx.Scheduler;

public final class DaggerJournalFragment_Component implements JournalFragment.Component {
  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<JournalPresenter> journalPresenterProvider;

  private Provider<Resources> resourcesProvider;

  private MembersInjector<JournalHeaderHolderManager> journalHeaderHolderManagerMembersInjector;

  private Provider<JournalHeaderHolderManager> journalHeaderHolderManagerProvider;

  private MembersInjector<JournalProductHolderManager> journalProductHolderManagerMembersInjector;

  private Provider<JournalProductHolderManager> journalProductHolderManagerProvider;

  private MembersInjector<JournalFragment> journalFragmentMembersInjector;

  /**
   * build has already rejected a missing parent component, so initialize never sees a null
   * builder.component.
   */
  private DaggerJournalFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. resourcesProvider must exist before the two holder-manager injectors
   * that take it, and every provider must exist before journalFragmentMembersInjector; moving a
   * create above its inputs would pass null.
   */
  private void initialize(final Builder builder) {
    this.journalPresenterProvider =
        new Factory<JournalPresenter>() {
          // The parent is captured at initialize time, so calling component on the builder again
          // after build does not affect this instance.
          private final MainActivity.Component component = builder.component;

          @Override
          public JournalPresenter get() {
            // A null from the parent accessor becomes a NullPointerException with this message at
            // the moment get is called.
            return Preconditions.checkNotNull(component.journalPresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.resourcesProvider =
        new Factory<Resources>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(component.resources(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.journalHeaderHolderManagerMembersInjector =
        JournalHeaderHolderManager_MembersInjector.create(resourcesProvider);

    this.journalHeaderHolderManagerProvider =
        JournalHeaderHolderManager_Factory.create(journalHeaderHolderManagerMembersInjector);

    this.journalProductHolderManagerMembersInjector =
        JournalProductHolderManager_MembersInjector.create(resourcesProvider);

    this.journalProductHolderManagerProvider =
        JournalProductHolderManager_Factory.create(journalProductHolderManagerMembersInjector);

    this.fragmentManagerProvider =
        new Factory<FragmentManager>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public FragmentManager get() {
            return Preconditions.checkNotNull(component.fragmentManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.uiSchedulerProvider =
        new Factory<Scheduler>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(component.uiScheduler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.journalFragmentMembersInjector =
        JournalFragment_MembersInjector.create(
            journalPresenterProvider,
            journalHeaderHolderManagerProvider,
            EmptyListPlaceholderHolderManager_Factory.create(),
            journalProductHolderManagerProvider,
            fragmentManagerProvider,
            uiSchedulerProvider);
  }

  @Override
  public void inject(JournalFragment fragment) {
    journalFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MainActivity.Component component;

    private Builder() {}

    public JournalFragment.Component build() {
      // Fails fast with IllegalStateException naming the missing type, rather than failing later
      // on the first get.
      if (component == null) {
        throw new IllegalStateException(
            MainActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerJournalFragment_Component(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Only null-checks its argument; the module is neither stored nor used.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder component(MainActivity.Component component) {
      // Null is rejected here, so build's check only catches the case where component was never
      // called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
