package pl.aldavan.android.view.products.holder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates the manager with its no-argument constructor, then fills the injected resources field
 * through the members injector.
 */
public final class ProductsDateHolderManager_Factory implements Factory<ProductsDateHolderManager> {
  private final MembersInjector<ProductsDateHolderManager> productsDateHolderManagerMembersInjector;

  public ProductsDateHolderManager_Factory(MembersInjector<ProductsDateHolderManager> productsDateHolderManagerMembersInjector) {  
    // Checked only when assertions are enabled; with them off, a null injector fails later when
    // get is called.
    assert productsDateHolderManagerMembersInjector != null;
    this.productsDateHolderManagerMembersInjector = productsDateHolderManagerMembersInjector;
  }

  @Override
  public ProductsDateHolderManager get() {  
    // Every call returns a new manager, and the resources field is already set when it is
    // returned.
    return MembersInjectors.injectMembers(productsDateHolderManagerMembersInjector, new ProductsDateHolderManager());
  }

  public static Factory<ProductsDateHolderManager> create(MembersInjector<ProductsDateHolderManager> productsDateHolderManagerMembersInjector) {    
    return new ProductsDateHolderManager_Factory(productsDateHolderManagerMembersInjector);
  }
}
