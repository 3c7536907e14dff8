/*
 * Builds a new ProductsRecentHolderManager on every get call and fills its injected fields through
 * the supplied MembersInjector before returning it. create is a static shorthand for the
 * constructor.
 */
package pl.aldavan.android.view.products.holder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductsRecentHolderManager_Factory implements Factory<ProductsRecentHolderManager> {
  private final MembersInjector<ProductsRecentHolderManager>
      productsRecentHolderManagerMembersInjector;

  public ProductsRecentHolderManager_Factory(
      MembersInjector<ProductsRecentHolderManager> productsRecentHolderManagerMembersInjector) {
    // The assertion runs only when Java assertions are enabled; otherwise a null injector first
    // fails when get uses it.
    assert productsRecentHolderManagerMembersInjector != null;
    this.productsRecentHolderManagerMembersInjector = productsRecentHolderManagerMembersInjector;
  }

  @Override
  public ProductsRecentHolderManager get() {
    return MembersInjectors.injectMembers(
        productsRecentHolderManagerMembersInjector, new ProductsRecentHolderManager());
  }

  public static Factory<ProductsRecentHolderManager> create(
      MembersInjector<ProductsRecentHolderManager> productsRecentHolderManagerMembersInjector) {
    return new ProductsRecentHolderManager_Factory(productsRecentHolderManagerMembersInjector);
  }
}
