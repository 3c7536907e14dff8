/*
 * Sets the Resources field of a ProductsPagerAdapter from a held provider. This is done either for
 * a given instance through injectMembers or through the static injectResources with a provider
 * passed in.
 */
package pl.aldavan.android.view.products;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsPagerAdapter_MembersInjector
    implements MembersInjector<ProductsPagerAdapter> {
  private final Provider<Resources> resourcesProvider;

  public ProductsPagerAdapter_MembersInjector(Provider<Resources> resourcesProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<ProductsPagerAdapter> create(
      Provider<Resources> resourcesProvider) {
    return new ProductsPagerAdapter_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(ProductsPagerAdapter instance) {
    // A null adapter is rejected before the provider is asked; injectResources has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resourcesProvider.get();
  }

  public static void injectResources(
      ProductsPagerAdapter instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
