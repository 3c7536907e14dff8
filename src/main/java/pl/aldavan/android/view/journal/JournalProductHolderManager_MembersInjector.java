/*
 * Fills the injected fields of a JournalProductHolderManager. Its only dependency is Resources,
 * which is taken from the provider each time members are injected, so the provider decides whether
 * managers share one Resources object.
 */
package pl.aldavan.android.view.journal;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalProductHolderManager_MembersInjector
  implements MembersInjector<JournalProductHolderManager>
{
  private final Provider<Resources> resourcesProvider;
  
  public JournalProductHolderManager_MembersInjector(Provider<Resources> resourcesProvider)
  {
    assert (resourcesProvider != null);
    this.resourcesProvider = resourcesProvider;
  }
  
  public static MembersInjector<JournalProductHolderManager> create(Provider<Resources> resourcesProvider)
  {
    return new JournalProductHolderManager_MembersInjector(resourcesProvider);
  }
  
  @Override
  public void injectMembers(JournalProductHolderManager instance)
  {
    // The null check comes first, so a missing target fails with this message rather than a bare
    // NullPointerException at the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = this.resourcesProvider.get();
  }
  
  /**
   * This static variant takes the provider per call and, unlike injectMembers, does no null check
   * on the instance.
   */
  public static void injectResources(JournalProductHolderManager instance, Provider<Resources> resourcesProvider)
  {
    instance.resources = resourcesProvider.get();
  }
}
