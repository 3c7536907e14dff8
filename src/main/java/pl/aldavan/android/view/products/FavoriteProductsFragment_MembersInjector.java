/*
 * Injects a FavoriteProductsFragment by reading five stored providers: four holder managers and
 * the products presenter. Providers come in through the constructor or the create factory. Each
 * injectMembers call requests fresh values from all of them, so instance sharing is decided by
 * each provider's scope. A null target throws NullPointerException before any assignment.
 */
package pl.aldavan.android.view.products;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.view.products.holder.ProductsAddHolderManager;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager;

public final class FavoriteProductsFragment_MembersInjector implements MembersInjector<FavoriteProductsFragment> {
  private final Provider<ProductsAddHolderManager> productsAddHolderManagerProvider;

  private final Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;

  private final Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;

  private final Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;

  private final Provider<ProductsPresenter> presenterProvider;

  /**
   * Null providers are caught here only when Java assertions are on. Otherwise the failure appears
   * on the first get in injectMembers.
   */
  public FavoriteProductsFragment_MembersInjector(Provider<ProductsAddHolderManager> productsAddHolderManagerProvider, Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider, Provider<ProductsDateHolderManager> productsDateHolderManagerProvider, Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider, Provider<ProductsPresenter> presenterProvider) {  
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
   * Factory that forwards its arguments in unchanged order to the constructor.
   */
  public static MembersInjector<FavoriteProductsFragment> create(Provider<ProductsAddHolderManager> productsAddHolderManagerProvider, Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider, Provider<ProductsDateHolderManager> productsDateHolderManagerProvider, Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider, Provider<ProductsPresenter> presenterProvider) {  
      return new FavoriteProductsFragment_MembersInjector(productsAddHolderManagerProvider, productsBaseHolderManagerProvider, productsDateHolderManagerProvider, productsRecentHolderManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FavoriteProductsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they need package or wider access in the fragment. The
    // holder managers are written first and the presenter last.
    instance.productsAddHolderManager = productsAddHolderManagerProvider.get();
    instance.productsBaseHolderManager = productsBaseHolderManagerProvider.get();
    instance.productsDateHolderManager = productsDateHolderManagerProvider.get();
    instance.productsRecentHolderManager = productsRecentHolderManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

}
