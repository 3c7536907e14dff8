/*
 * Binds the search placeholder view of a DatabaseProductsFragment on top of the views the base
 * products binder binds, and clears it on unbind. Both bind and unbind run the base step first and
 * then handle this one extra field.
 */
package pl.aldavan.android.view.products;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pl.aldavan.android.R;

public class DatabaseProductsFragment$$ViewBinder<T extends DatabaseProductsFragment> extends ProductsBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return the subclass type.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>)super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.products_search_placeholder, "field 'searchPlaceholder'");
    target.searchPlaceholder = view;
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DatabaseProductsFragment> extends ProductsBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.searchPlaceholder = null;
    }
  }
}
