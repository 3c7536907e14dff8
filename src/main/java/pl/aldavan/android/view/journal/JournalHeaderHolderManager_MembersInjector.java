/*
 * Sets the resources field of a header manager from a provider, either through an injector
 * instance or through a static helper that takes the provider directly.
 */
package pl.aldavan.android.view.journal;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JournalHeaderHolderManager_MembersInjector implements MembersInjector<JournalHeaderHolderManager> {
  private final Provider<Resources> resourcesProvider;

  public JournalHeaderHolderManager_MembersInjector(Provider<Resources> resourcesProvider) {  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<JournalHeaderHolderManager> create(Provider<Resources> resourcesProvider) {  
      return new JournalHeaderHolderManager_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(JournalHeaderHolderManager instance) {  
    // A null instance fails here with a message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resourcesProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance fails at the field write.
   */
  public static void injectResources(JournalHeaderHolderManager instance, Provider<Resources> resourcesProvider) {  
    instance.resources = resourcesProvider.get();
  }
}
