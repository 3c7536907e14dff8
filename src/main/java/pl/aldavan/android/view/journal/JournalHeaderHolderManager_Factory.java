/*
 * Provides header managers for injection. Each get creates a fresh JournalHeaderHolderManager with
 * its no-argument constructor and then runs the supplied members injector on it, so the resources
 * field is set before the instance is handed out.
 */
package pl.aldavan.android.view.journal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class JournalHeaderHolderManager_Factory implements Factory<JournalHeaderHolderManager> {
  private final MembersInjector<JournalHeaderHolderManager> journalHeaderHolderManagerMembersInjector;

  public JournalHeaderHolderManager_Factory(MembersInjector<JournalHeaderHolderManager> journalHeaderHolderManagerMembersInjector) {  
    assert journalHeaderHolderManagerMembersInjector != null;
    this.journalHeaderHolderManagerMembersInjector = journalHeaderHolderManagerMembersInjector;
  }

  @Override
  public JournalHeaderHolderManager get() {  
    // A new instance on every call; nothing is cached here.
    return MembersInjectors.injectMembers(journalHeaderHolderManagerMembersInjector, new JournalHeaderHolderManager());
  }

  public static Factory<JournalHeaderHolderManager> create(MembersInjector<JournalHeaderHolderManager> journalHeaderHolderManagerMembersInjector) {  
    return new JournalHeaderHolderManager_Factory(journalHeaderHolderManagerMembersInjector);
  }
}
