/*
 * Supplies JournalProductHolderManager instances to Dagger. Each get call builds a new manager
 * with its no-argument constructor, then passes it to the stored members injector, which fills the
 * injected fields before the instance is returned.
 */
package pl.aldavan.android.view.journal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class JournalProductHolderManager_Factory
  implements Factory<JournalProductHolderManager>
{
  private final MembersInjector<JournalProductHolderManager> journalProductHolderManagerMembersInjector;
  
  public JournalProductHolderManager_Factory(MembersInjector<JournalProductHolderManager> journalProductHolderManagerMembersInjector)
  {
    // The assert only runs when Java assertions are enabled, so otherwise a null injector is
    // stored unchecked.
    assert (journalProductHolderManagerMembersInjector != null);
    this.journalProductHolderManagerMembersInjector = journalProductHolderManagerMembersInjector;
  }
  
  @Override
  public JournalProductHolderManager get()
  {
    // Nothing is cached here, so every call returns a distinct, fully injected instance.
    return MembersInjectors.injectMembers(this.journalProductHolderManagerMembersInjector, new JournalProductHolderManager());
  }
  
  public static Factory<JournalProductHolderManager> create(MembersInjector<JournalProductHolderManager> journalProductHolderManagerMembersInjector)
  {
    return new JournalProductHolderManager_Factory(journalProductHolderManagerMembersInjector);
  }
}
