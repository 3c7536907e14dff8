/*
 * Builds the object graph for MyProductsFragment on top of a ProductsActivity.Component, the only
 * input the Builder requires. The parent supplies Resources and the ProductsPresenter on every
 * request. The three holder managers are put together here: each gets a MembersInjector fed by the
 * parent's Resources and a factory that uses that injector. initialize wires these providers in
 * dependency order, and inject hands them to MyProductsFragment_MembersInjector to fill the
 * fragment's fields. No provider is wrapped in DoubleCheck, so this component caches no instance
 * itself.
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

public final class DaggerMyProductsFragment_Component implements MyProductsFragment.Component {
  private Provider<Resources> resourcesProvider;

  private MembersInjector<ProductsBaseHolderManager> productsBaseHolderManagerMembersInjector;

  private Provider<ProductsBaseHolderManager> productsBaseHolderManagerProvider;

  private MembersInjector<ProductsDateHolderManager> productsDateHolderManagerMembersInjector;

  private Provider<ProductsDateHolderManager> productsDateHolderManagerProvider;

  private MembersInjector<ProductsRecentHolderManager> productsRecentHolderManagerMembersInjector;

  private Provider<ProductsRecentHolderManager> productsRecentHolderManagerProvider;

  private Provider<ProductsPresenter> productsPresenterProvider;

  private MembersInjector<MyProductsFragment> myProductsFragmentMembersInjector;

  /**
   * The assert runs only when JVM assertions are enabled; build() has already rejected a missing
   * parent, so the builder reaching this constructor is complete.
   */
  private DaggerMyProductsFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each holder manager's injector is assigned before the factory that takes it,
   * because create receives the field's current value and a field assigned later would arrive as
   * null.
   */
  private void initialize(final Builder builder) {

    this.resourcesProvider =
        new Factory<Resources>() {
          // The parent is copied into a final field while initialize runs, so calling component()
          // on the Builder after build() does not redirect this provider.
          private final ProductsActivity.Component component = builder.component;

          @Override
          public Resources get() {
            // The Resources are fetched from the parent on each get() rather than stored here; a
            // null from the parent fails at once with a NullPointerException carrying this message
            // instead of reaching a holder manager.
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
          private final ProductsActivity.Component component = builder.component;

          @Override
          public ProductsPresenter get() {
            return Preconditions.checkNotNull(
                component.productsPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ProductsAddHolderManager_Factory.create() takes no arguments, so that holder manager needs
    // nothing from this graph; the other four providers are the fields assigned above.
    this.myProductsFragmentMembersInjector =
        MyProductsFragment_MembersInjector.create(
            ProductsAddHolderManager_Factory.create(),
            productsBaseHolderManagerProvider,
            productsDateHolderManagerProvider,
            productsRecentHolderManagerProvider,
            productsPresenterProvider);
  }

  /**
   * Fills the fragment's injectable fields from the providers built in initialize; call it on an
   * existing fragment before its code relies on those fields.
   */
  @Override
  public void inject(MyProductsFragment myProductsFragment) {
    myProductsFragmentMembersInjector.injectMembers(myProductsFragment);
  }

  public static final class Builder {
    private ProductsActivity.Component component;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ProductsActivity.Component when component(...) was never
     * called, so a graph without its parent cannot be built.
     */
    public MyProductsFragment.Component build() {
      if (component == null) {
        throw new IllegalStateException(ProductsActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyProductsFragment_Component(this);
    }

    /**
     * Accepts a FragmentModule only to reject null; the module is not stored and has no effect on
     * the graph.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Null is rejected here rather than in build(), so the stack trace points at the caller that
     * passed it.
     */
    public Builder component(ProductsActivity.Component component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
