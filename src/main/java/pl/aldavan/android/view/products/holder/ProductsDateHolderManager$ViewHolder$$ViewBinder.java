/*
 * Connects the date row's text view to its holder. bind finds the required view by id, casts it to
 * the field's TextView type and stores it. The unbinder's unbind clears that reference once and
 * throws IllegalStateException on any later call.
 */
package pl.aldavan.android.view.products.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class ProductsDateHolderManager$ViewHolder$$ViewBinder<T extends ProductsDateHolderManager.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProductsDateHolderManager$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.product_date_item_name, "field 'date'");
    target.date = finder.castView(view, R.id.product_date_item_name, "field 'date'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductsDateHolderManager.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping target after clearing the field is what lets the guard above detect a second
      // unbind.
      target = null;
    }

    protected void unbind(T target) {
      target.date = null;
    }
  }
}
