/*
 * Its single enum constant acts as a stateless factory; each get returns a new
 * EmptyListPlaceholderHolderManager.
 */
package pl.aldavan.android.view.journal;

import dagger.internal.Factory;

public enum EmptyListPlaceholderHolderManager_Factory implements Factory<EmptyListPlaceholderHolderManager> {
  INSTANCE;

  @Override
  public EmptyListPlaceholderHolderManager get() {
    return new EmptyListPlaceholderHolderManager();
  }

  /**
   * Always returns the same INSTANCE.
   */
  public static Factory<EmptyListPlaceholderHolderManager> create() {
    return INSTANCE;
  }
}
