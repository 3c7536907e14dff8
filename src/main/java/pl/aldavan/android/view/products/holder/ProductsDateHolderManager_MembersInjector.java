package pl.aldavan.android.view.products.holder;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible resources field, taking a fresh value from the provider on each
 * injection.
 */
public final class ProductsDateHolderManager_MembersInjector implements MembersInjector<ProductsDateHolderManager> {
  private final Provider<Resources> resourcesProvider;

  public ProductsDateHolderManager_MembersInjector(Provider<Resources> resourcesProvider) {  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<ProductsDateHolderManager> create(Provider<Resources> resourcesProvider) {    
    return new ProductsDateHolderManager_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(ProductsDateHolderManager instance) {  
    // Rejects null explicitly so the failure names injection rather than the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resourcesProvider.get();
  }

  /**
   * Static form for injecting only resources; unlike injectMembers it does no null check on the
   * instance.
   */
  public static void injectResources(ProductsDateHolderManager instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
