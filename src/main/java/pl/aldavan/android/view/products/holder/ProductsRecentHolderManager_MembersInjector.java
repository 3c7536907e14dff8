/*
 * Sets the resources field of a ProductsRecentHolderManager from a Provider<Resources>, taking a
 * fresh value from the provider on each injection.
 */
package pl.aldavan.android.view.products.holder;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsRecentHolderManager_MembersInjector
    implements MembersInjector<ProductsRecentHolderManager> {
  private final Provider<Resources> resourcesProvider;

  public ProductsRecentHolderManager_MembersInjector(Provider<Resources> resourcesProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<ProductsRecentHolderManager> create(
      Provider<Resources> resourcesProvider) {
    return new ProductsRecentHolderManager_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(ProductsRecentHolderManager instance) {
    // Rejects a null instance before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resourcesProvider.get();
  }

  /**
   * Static variant that performs the same assignment without the null check on instance.
   */
  public static void injectResources(
      ProductsRecentHolderManager instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
