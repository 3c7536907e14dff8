/*
 * Injects a FavoriteProductsFragment from a parent ProductsActivity.Component. The parent's
 * resources and products presenter are turned into providers. Resources are injected into three
 * holder managers, and their factories, together with an add-holder factory and the presenter
 * provider, are handed to the fragment's members injector. A parent component must be set on the
 * Builder before build(). All wiring happens once in the constructor, so repeated inject calls
 * share it.
 */
package pl.aldavan.android.view.products;

import android.content.res.Resources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.view.products.holder.ProductsAddHolderManager_Factory;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager_Factory;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager_MembersInjector;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager_Factory;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager_MembersInjector;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager_Factory;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager_MembersInjector;

public final class DaggerFavoriteProductsFragment_Component implements FavoriteProductsFragment.Component {
  /**
   * Asks the parent component for resources on every get(); no value is held here.
   */
  private Provider<Resources> resourcesProvider;

  private MembersInjector<ProductsBaseHolderManager> productsBaseHolderManagerMembersInjector;

  private Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;

  private MembersInjector<ProductsDateHolderManager> productsDateHolderManagerMembersInjector;

  private Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;

  private MembersInjector<ProductsRecentHolderManager> productsRecentHolderManagerMembersInjector;

  private Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;

  private Provider<ProductsPresenter> productsPresenterProvider;

  private MembersInjector<FavoriteProductsFragment> favoriteProductsFragmentMembersInjector;

  private DaggerFavoriteProductsFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures the builder's parent at creation. A null from the parent makes checkNotNull fail
    // with the given message.
    this.resourcesProvider = new Factory<Resources>() {
      private final ProductsActivity.Component component = builder.component;

      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            component.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The injector for each holder manager is created before the factory that takes it as an
    // argument.
    this.productsBaseHolderManagerMembersInjector =
        ProductsBaseHolderManager_MembersInjector.create(resourcesProvider);

    this.productsBaseHolderManagerProvider =
        ProductsBaseHolderManager_Factory.create(productsBaseHolderManagerMembersInjector);

    this.productsDateHolderManagerMembersInjector =
        ProductsDateHolderManager_MembersInjector.create(resourcesProvider);

    this.productsDateHolderManagerProvider =
        ProductsDateHolderManager_Factory.create(productsDateHolderManagerMembersInjector);

    this.productsRecentHolderManagerMembersInjector =
        ProductsRecentHolderManager_MembersInjector.create(resourcesProvider);

    this.productsRecentHolderManagerProvider =
        ProductsRecentHolderManager_Factory.create(productsRecentHolderManagerMembersInjector);

    // Reads the products presenter from the parent each time and applies the same null check as
    // the resources provider.
    this.productsPresenterProvider = new Factory<ProductsPresenter>() {
      private final ProductsActivity.Component component = builder.component;

      @Override
      public ProductsPresenter get() {
        return Preconditions.checkNotNull(
            component.productsPresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The add-holder factory takes no dependencies. The remaining four providers all come from the
    // same parent.
    this.favoriteProductsFragmentMembersInjector =
        FavoriteProductsFragment_MembersInjector.create(
            ProductsAddHolderManager_Factory.create(),
            productsBaseHolderManagerProvider,
            productsDateHolderManagerProvider,
            productsRecentHolderManagerProvider,
            productsPresenterProvider);
  }

  @Override
  public void inject(FavoriteProductsFragment favoriteProductsFragment) {
    // Populates the fragment's injected members with the injector assembled in initialize().
    favoriteProductsFragmentMembersInjector.injectMembers(favoriteProductsFragment);
  }

  public static final class Builder {
    private ProductsActivity.Component component;

    private Builder() {
    }

    public FavoriteProductsFragment.Component build() {
      // Without a parent, build fails with an IllegalStateException that names the required
      // component type.
      if (component == null) {
        throw new IllegalStateException(
            ProductsActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavoriteProductsFragment_Component(this);
    }

    /**
     * Accepts a non-null module and discards it; the module plays no part in the wiring.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Null is rejected at once. Calling this again overwrites the stored parent.
     */
    public Builder component(ProductsActivity.Component component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
