/*
 * Wires RecentProductsFragment to its dependencies using ProductsActivity.Component as the single
 * required parent. The parent supplies Resources and the ProductsPresenter on each request. Three
 * holder managers come from factories whose members injectors receive the parent's Resources, and
 * a fourth comes from a factory that needs no inputs. inject passes all five providers through
 * RecentProductsFragment_MembersInjector into the fragment. No provider here is wrapped in
 * DoubleCheck, so any sharing of the presenter between fragments depends on the parent's own
 * caching.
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

public final class DaggerRecentProductsFragment_Component implements RecentProductsFragment.Component {
  private Provider<Resources> resourcesProvider;

  private MembersInjector<ProductsBaseHolderManager> productsBaseHolderManagerMembersInjector;

  private Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;

  private MembersInjector<ProductsDateHolderManager> productsDateHolderManagerMembersInjector;

  private Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;

  private MembersInjector<ProductsRecentHolderManager> productsRecentHolderManagerMembersInjector;

  private Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;

  private Provider<ProductsPresenter> productsPresenterProvider;

  private MembersInjector<RecentProductsFragment> recentProductsFragmentMembersInjector;

  /**
   * The assert is checked only with JVM assertions enabled; build() has already rejected a missing
   * parent, so the builder reaching this point is complete.
   */
  private DaggerRecentProductsFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The resources provider must be assigned first, and each members injector before its factory,
   * because create takes the field's value when called and an unassigned field would pass null.
   */
  private void initialize(final Builder builder) {

    this.resourcesProvider =
        new Factory<Resources>() {
          // Captured into a final field when initialize runs, so replacing the Builder's component
          // after build() has no effect on this provider.
          private final ProductsActivity.Component component = builder.component;

          @Override
          public Resources get() {
            // Nothing is stored here; each request goes to the parent, and a null result fails
            // immediately with this message.
            return Preconditions.checkNotNull(
                component.resources(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.productsPresenterProvider =
        new Factory<ProductsPresenter>() {
          // The presenter comes from the parent on every get(). With
          // DaggerProductsActivity_Component as the parent, that call returns its single cached
          // presenter, so this fragment and the activity share one object.
          private final ProductsActivity.Component component = builder.component;

          @Override
          public ProductsPresenter get() {
            return Preconditions.checkNotNull(
                component.productsPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The add-holder factory takes no arguments; the remaining four providers are the fields
    // assigned above, in the order the members injector expects.
    this.recentProductsFragmentMembersInjector =
        RecentProductsFragment_MembersInjector.create(
            ProductsAddHolderManager_Factory.create(),
            productsBaseHolderManagerProvider,
            productsDateHolderManagerProvider,
            productsRecentHolderManagerProvider,
            productsPresenterProvider);
  }

  /**
   * Fills RecentProductsFragment's injectable fields from the providers built in initialize; call
   * it on an existing fragment before its code depends on those fields.
   */
  @Override
  public void inject(RecentProductsFragment recentProductsFragment) {
    recentProductsFragmentMembersInjector.injectMembers(recentProductsFragment);
  }

  public static final class Builder {
    private ProductsActivity.Component component;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming ProductsActivity.Component when no parent was
     * supplied, so a component without its parent cannot be built.
     */
    public RecentProductsFragment.Component build() {
      if (component == null) {
        throw new IllegalStateException(ProductsActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecentProductsFragment_Component(this);
    }

    /**
     * The module only has to be non-null; it is neither stored nor used anywhere in this
     * component.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Null is rejected at the call site instead of surfacing later in build().
     */
    public Builder component(ProductsActivity.Component component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
