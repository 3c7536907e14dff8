/*
 * Fills JournalFragment's six @Inject fields from Dagger Providers. The constructor, or create,
 * captures one provider per field, and injectMembers calls get on each and assigns the result to
 * the matching field. The static inject methods do the same for a single field. Whether get
 * returns a new or a shared object depends on each provider's binding.
 */
package pl.aldavan.android.view.journal;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class JournalFragment_MembersInjector implements MembersInjector<JournalFragment> {
  /**
   * Each provider is kept final and queried again on every injectMembers call, not once at
   * construction.
   */
  private final Provider<JournalPresenter> presenterProvider;

  private final Provider<JournalHeaderHolderManager> itemJournalHeaderHolderManagerProvider;

  private final Provider<EmptyListPlaceholderHolderManager>
      itemEmptyListPlaceholderHolderManagerProvider;

  private final Provider<JournalProductHolderManager> itemJournalProductHolderManagerProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Parameter order here and in create is presenter, the three holder managers, FragmentManager,
   * then Scheduler, which differs from the field order in JournalFragment.
   */
  public JournalFragment_MembersInjector(
      Provider<JournalPresenter> presenterProvider,
      Provider<JournalHeaderHolderManager> itemJournalHeaderHolderManagerProvider,
      Provider<EmptyListPlaceholderHolderManager> itemEmptyListPlaceholderHolderManagerProvider,
      Provider<JournalProductHolderManager> itemJournalProductHolderManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // With assertions enabled, a null provider fails here; without them it is stored and fails
    // only when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert itemJournalHeaderHolderManagerProvider != null;
    this.itemJournalHeaderHolderManagerProvider = itemJournalHeaderHolderManagerProvider;
    assert itemEmptyListPlaceholderHolderManagerProvider != null;
    this.itemEmptyListPlaceholderHolderManagerProvider =
        itemEmptyListPlaceholderHolderManagerProvider;
    assert itemJournalProductHolderManagerProvider != null;
    this.itemJournalProductHolderManagerProvider = itemJournalProductHolderManagerProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Factory equivalent to the constructor, typed as the MembersInjector interface that callers
   * use.
   */
  public static MembersInjector<JournalFragment> create(
      Provider<JournalPresenter> presenterProvider,
      Provider<JournalHeaderHolderManager> itemJournalHeaderHolderManagerProvider,
      Provider<EmptyListPlaceholderHolderManager> itemEmptyListPlaceholderHolderManagerProvider,
      Provider<JournalProductHolderManager> itemJournalProductHolderManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new JournalFragment_MembersInjector(
        presenterProvider,
        itemJournalHeaderHolderManagerProvider,
        itemEmptyListPlaceholderHolderManagerProvider,
        itemJournalProductHolderManagerProvider,
        fragmentManagerProvider,
        uiSchedulerProvider);
  }

  @Override
  public void injectMembers(JournalFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is queried, so
    // no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment runs from presenter first to uiScheduler last; if a provider throws, the fields
    // after it stay unset.
    instance.presenter = presenterProvider.get();
    instance.itemJournalHeaderHolderManager = itemJournalHeaderHolderManagerProvider.get();
    instance.itemEmptyListPlaceholderHolderManager =
        itemEmptyListPlaceholderHolderManagerProvider.get();
    instance.itemJournalProductHolderManager = itemJournalProductHolderManagerProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
    instance.uiScheduler = uiSchedulerProvider.get();
  }

  /**
   * Each static inject method sets one field from its provider with no null check on instance, so
   * a null fragment here throws on the field access.
   */
  public static void injectPresenter(
      JournalFragment instance, Provider<JournalPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectItemJournalHeaderHolderManager(
      JournalFragment instance,
      Provider<JournalHeaderHolderManager> itemJournalHeaderHolderManagerProvider) {
    instance.itemJournalHeaderHolderManager = itemJournalHeaderHolderManagerProvider.get();
  }

  public static void injectItemEmptyListPlaceholderHolderManager(
      JournalFragment instance,
      Provider<EmptyListPlaceholderHolderManager> itemEmptyListPlaceholderHolderManagerProvider) {
    instance.itemEmptyListPlaceholderHolderManager =
        itemEmptyListPlaceholderHolderManagerProvider.get();
  }

  public static void injectItemJournalProductHolderManager(
      JournalFragment instance,
      Provider<JournalProductHolderManager> itemJournalProductHolderManagerProvider) {
    instance.itemJournalProductHolderManager = itemJournalProductHolderManagerProvider.get();
  }

  public static void injectFragmentManager(
      JournalFragment instance, Provider<FragmentManager> fragmentManagerProvider) {
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  /**
   * JournalFragment uses this scheduler for its two-second title ticker.
   */
  public static void injectUiScheduler(
      JournalFragment instance, Provider<Scheduler> uiSchedulerProvider) {
    instance.uiScheduler = uiSchedulerProvider.get();
  }
}
