/*
 * Fills the five injected fields of a ProductsBaseFragment, which are four holder managers and the
 * presenter, from providers held since construction. injectMembers sets every field in one call.
 * The static inject methods each set a single field from a provider passed in. These fields must
 * be filled before ProductsBaseFragment.onViewCreated runs, because that method hands the holder
 * managers to the adapter and subclasses subscribe to the presenter there.
 */
package pl.aldavan.android.view.products;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.view.products.holder.ProductsAddHolderManager;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager;

public final class ProductsBaseFragment_MembersInjector
    implements MembersInjector<ProductsBaseFragment> {
  /**
   * Providers are stored rather than their values, so values are fetched only when injectMembers
   * runs.
   */
  private final Provider<ProductsAddHolderManager> productsAddHolderManagerProvider;
  private final Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;
  private final Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;
  private final Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;
  private final Provider<ProductsPresenter> presenterProvider;

  /**
   * The asserts only check for null providers when Java assertions are enabled.
   */
  public ProductsBaseFragment_MembersInjector(
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider,
      Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider,
      Provider<ProductsDateHolderManager> productsDateHolderManagerProvider,
      Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider,
      Provider<ProductsPresenter> presenterProvider) {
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

  /**
   * Equivalent to the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<ProductsBaseFragment> create(
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider,
      Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider,
      Provider<ProductsDateHolderManager> productsDateHolderManagerProvider,
      Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider,
      Provider<ProductsPresenter> presenterProvider) {
    return new ProductsBaseFragment_MembersInjector(
        productsAddHolderManagerProvider,
        productsBaseHolderManagerProvider,
        productsDateHolderManagerProvider,
        productsRecentHolderManagerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ProductsBaseFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so a provider that throws here leaves the later
    // fields unset.
    instance.productsAddHolderManager = productsAddHolderManagerProvider.get();
    instance.productsBaseHolderManager = productsBaseHolderManagerProvider.get();
    instance.productsDateHolderManager = productsDateHolderManagerProvider.get();
    instance.productsRecentHolderManager = productsRecentHolderManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static inject methods skip the null check, so a null instance throws a
   * NullPointerException once the provider's get() has returned. Each method calls get() once on
   * the provider it is given.
   */
  public static void injectProductsAddHolderManager(
      ProductsBaseFragment instance,
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider) {
    instance.productsAddHolderManager = productsAddHolderManagerProvider.get();
  }

  public static void injectProductsBaseHolderManager(
      ProductsBaseFragment instance,
      Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider) {
    instance.productsBaseHolderManager = productsBaseHolderManagerProvider.get();
  }

  public static void injectProductsDateHolderManager(
      ProductsBaseFragment instance,
      Provider<ProductsDateHolderManager> productsDateHolderManagerProvider) {
    instance.productsDateHolderManager = productsDateHolderManagerProvider.get();
  }

  public static void injectProductsRecentHolderManager(
      ProductsBaseFragment instance,
      Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider) {
    instance.productsRecentHolderManager = productsRecentHolderManagerProvider.get();
  }

  /**
   * Same as the presenter step in injectMembers, for callers that set just this field.
   */
  public static void injectPresenter(
      ProductsBaseFragment instance, Provider<ProductsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
