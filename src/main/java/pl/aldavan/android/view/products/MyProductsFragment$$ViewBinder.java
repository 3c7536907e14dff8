/*
 * Binds the products_view container of a MyProductsFragment after the base products binder's own
 * fields, and its unbinder clears it after the base unbind.
 */
package pl.aldavan.android.view.products;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pl.aldavan.android.R;

public class MyProductsFragment$$ViewBinder<T extends MyProductsFragment> extends ProductsBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Casting is valid only if the base bind creates its unbinder through the createUnbinder
    // override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>)super.bind(finder, target, source);
    View view;
    // Fails with the quoted field description if the layout has no such view.
    view = finder.findRequiredView(source, R.id.products_view, "field 'productsView'");
    target.productsView = view;
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyProductsFragment> extends ProductsBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.productsView = null;
    }
  }
}
