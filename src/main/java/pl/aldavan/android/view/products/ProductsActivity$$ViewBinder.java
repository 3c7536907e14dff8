/*
 * Binds the toolbar, tab layout and view pager of ProductsActivity by id and returns an unbinder
 * that clears them again. Each lookup uses findRequiredView, which fails with a message naming the
 * field when the view is absent. castView then converts the found view to the field's type.
 */
package pl.aldavan.android.view.products;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class ProductsActivity$$ViewBinder<T extends ProductsActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.activity_products_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.activity_products_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.products_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.products_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.products_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.products_view_pager, "field 'viewPager'");

    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only these three fields are reset. The activity is otherwise left untouched.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
