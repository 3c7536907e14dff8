/*
 * Connects the add-product row's divider view to its holder. bind looks up the view by id in the
 * source and stores it on the target. The returned unbinder later clears that reference, and it
 * throws if unbind is called a second time.
 */
package pl.aldavan.android.view.products.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class ProductsAddHolderManager$ViewHolder$$ViewBinder<T extends ProductsAddHolderManager.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProductsAddHolderManager$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field name only describes the field in the error reported when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.products_add_item_divider, "field 'divider'");
    target.divider = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductsAddHolderManager.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.divider = null;
    }
  }
}
