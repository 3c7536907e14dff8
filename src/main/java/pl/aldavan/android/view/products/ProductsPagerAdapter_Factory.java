/*
 * Builds a ProductsPagerAdapter by passing a FragmentManager from its provider to the constructor.
 * It then runs the members injector on the new object, so the adapter's injected fields are set
 * before it is returned.
 */
package pl.aldavan.android.view.products;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductsPagerAdapter_Factory implements Factory<ProductsPagerAdapter> {
  private final MembersInjector<ProductsPagerAdapter> productsPagerAdapterMembersInjector;
  private final Provider<FragmentManager> fmProvider;

  public ProductsPagerAdapter_Factory(
      MembersInjector<ProductsPagerAdapter> productsPagerAdapterMembersInjector,
      Provider<FragmentManager> fmProvider) {
    assert productsPagerAdapterMembersInjector != null;
    this.productsPagerAdapterMembersInjector = productsPagerAdapterMembersInjector;
    assert fmProvider != null;
    this.fmProvider = fmProvider;
  }

  /**
   * Each call makes a new adapter. MembersInjectors.injectMembers returns the instance it filled,
   * which here is the adapter just built.
   */
  @Override
  public ProductsPagerAdapter get() {
    return MembersInjectors.injectMembers(
        productsPagerAdapterMembersInjector, new ProductsPagerAdapter(fmProvider.get()));
  }

  public static Factory<ProductsPagerAdapter> create(
      MembersInjector<ProductsPagerAdapter> productsPagerAdapterMembersInjector,
      Provider<FragmentManager> fmProvider) {
    return new ProductsPagerAdapter_Factory(productsPagerAdapterMembersInjector, fmProvider);
  }
}
