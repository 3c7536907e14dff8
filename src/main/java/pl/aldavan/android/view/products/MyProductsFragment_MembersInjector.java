/*
 * Fills a MyProductsFragment's injected fields from five providers: the four holder managers and
 * the ProductsPresenter. The static create method and the constructor only store the providers,
 * and nothing is fetched until injectMembers runs. Each run calls get() on every provider once, so
 * whether two fragments share an instance depends entirely on how each provider is scoped. The
 * fragment fields are written directly, which requires them to be visible from this package rather
 * than private.
 */
package pl.aldavan.android.view.products;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.view.products.holder.ProductsAddHolderManager;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager;

public final class MyProductsFragment_MembersInjector implements MembersInjector<MyProductsFragment> {
  private final Provider<ProductsAddHolderManager> productsAddHolderManagerProvider;

  private final Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;

  private final Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;

  private final Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;

  private final Provider<ProductsPresenter> presenterProvider;

  public MyProductsFragment_MembersInjector(
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider, Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider, Provider<ProductsDateHolderManager> productsDateHolderManagerProvider, Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider, Provider<ProductsPresenter> presenterProvider) {  
      // These asserts reject null providers only when the JVM runs with assertions enabled.
      // Otherwise a null provider is stored and fails later with a NullPointerException inside
      // injectMembers.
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

  public static MembersInjector<MyProductsFragment> create(
      Provider<ProductsAddHolderManager> productsAddHolderManagerProvider, Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider, Provider<ProductsDateHolderManager> productsDateHolderManagerProvider, Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider, Provider<ProductsPresenter> presenterProvider) {  
      return new MyProductsFragment_MembersInjector(productsAddHolderManagerProvider, productsBaseHolderManagerProvider, productsDateHolderManagerProvider, productsRecentHolderManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyProductsFragment instance) {
    // Failing here gives a clear message instead of a NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If one provider's get() throws, the earlier fields
    // stay set and the later ones stay unassigned.
    instance.productsAddHolderManager = productsAddHolderManagerProvider.get();
    instance.productsBaseHolderManager = productsBaseHolderManagerProvider.get();
    instance.productsDateHolderManager = productsDateHolderManagerProvider.get();
    instance.productsRecentHolderManager = productsRecentHolderManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
