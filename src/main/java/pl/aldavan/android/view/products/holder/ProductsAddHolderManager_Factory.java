/*
 * A single stateless enum constant acts as the factory. Each get call builds a new
 * ProductsAddHolderManager, which needs no dependencies.
 */
package pl.aldavan.android.view.products.holder;

import dagger.internal.Factory;

public enum ProductsAddHolderManager_Factory implements Factory<ProductsAddHolderManager> {
  INSTANCE;

  @Override
  public ProductsAddHolderManager get() {
    return new ProductsAddHolderManager();
  }

  public static Factory<ProductsAddHolderManager> create() {
    return INSTANCE;
  }
}
