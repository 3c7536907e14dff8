/*
 * Fills the five injectable fields of a RecentProductsFragment from providers handed in at
 * construction. The static create factory and the constructor only store the providers. Nothing is
 * fetched until injectMembers runs, which calls each provider's get once per call and writes the
 * results straight into the fragment's fields. Calling injectMembers again on the same fragment
 * asks every provider again, so whether the fragment gets the same objects depends on how each
 * provider is scoped.
 */
package pl.aldavan.android.view.products;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.view.products.holder.ProductsAddHolderManager;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager;

public final class RecentProductsFragment_MembersInjector implements MembersInjector<RecentProductsFragment> {
  private final Provider<ProductsAddHolderManager> productsAddHolderManagerProvider;

  private final Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;

  private final Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;

  private final Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;

  private final Provider<ProductsPresenter> presenterProvider;

  public RecentProductsFragment_MembersInjector(
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider,
      Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider,
      Provider<ProductsDateHolderManager> productsDateHolderManagerProvider,
      Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider,
      Provider<ProductsPresenter> presenterProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert productsAddHolderManagerProvider != null;
    this.productsAddHolderManagerProvider = productsAddHolderManagerProvider;
    assert productsBaseHolderManagerProvider != null;
    this.productsBaseHolderManagerProvider = productsBaseHolderManagerProvider;
    assert productsDateHolderManagerProvider != null;
    this.productsDateHolderManagerProvider = productsDateHolderManagerProvider;
    assert productsRecentHolderManagerProvider != null;
    this.productsRecentHolderManagerProvider = productsRecentHolderManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecentProductsFragment> create(
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider,
      Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider,
      Provider<ProductsDateHolderManager> productsDateHolderManagerProvider,
      Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider,
      Provider<ProductsPresenter> presenterProvider) {    return new RecentProductsFragment_MembersInjector(productsAddHolderManagerProvider, productsBaseHolderManagerProvider, productsDateHolderManagerProvider, productsRecentHolderManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RecentProductsFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if one provider's get throws, the fields before it
    // are already set and those after it are left untouched.
    instance.productsAddHolderManager = productsAddHolderManagerProvider.get();
    instance.productsBaseHolderManager = productsBaseHolderManagerProvider.get();
    instance.productsDateHolderManager = productsDateHolderManagerProvider.get();
    instance.productsRecentHolderManager = productsRecentHolderManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
