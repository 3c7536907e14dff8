/*
 * Builds ProductsBaseHolderManager instances for injection. get creates a manager with its
 * no-argument constructor, then passes it to the members injector so that its injected fields are
 * filled before it is returned.
 */
package pl.aldavan.android.view.products.holder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductsBaseHolderManager_Factory implements Factory<ProductsBaseHolderManager> {
  private final MembersInjector<ProductsBaseHolderManager> productsBaseHolderManagerMembersInjector;

  public ProductsBaseHolderManager_Factory(MembersInjector<ProductsBaseHolderManager> productsBaseHolderManagerMembersInjector) {  
    // The non-null check is an assert, so it runs only when Java assertions are enabled.
    assert productsBaseHolderManagerMembersInjector != null;
    this.productsBaseHolderManagerMembersInjector = productsBaseHolderManagerMembersInjector;
  }

  @Override
  public ProductsBaseHolderManager get() {  
    return MembersInjectors.injectMembers(productsBaseHolderManagerMembersInjector, new ProductsBaseHolderManager());
  }

  public static Factory<ProductsBaseHolderManager> create(MembersInjector<ProductsBaseHolderManager> productsBaseHolderManagerMembersInjector) {    
    return new ProductsBaseHolderManager_Factory(productsBaseHolderManagerMembersInjector);
  }
}
