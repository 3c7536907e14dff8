/*
 * Looks up the product list views in a bound source and stores them in a ProductsBaseFragment's
 * fields, returning an unbinder that later sets those fields back to null. bind must run before
 * the fragment uses its views, and the unbinder clears them exactly once.
 */
package pl.aldavan.android.view.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;
import pl.aldavan.android.widget.RotateLoading;
import pl.aldavan.android.widget.fastscroller.RecyclerViewFastScroller;

public class ProductsBaseFragment$$ViewBinder<T extends ProductsBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ProductsBaseFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes the view id and a field description, which is used in the error when a
    // required view is absent; castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.products_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.products_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.products_fast_scroller, "field 'fastScroller'");
    target.fastScroller = finder.castView(view, R.id.products_fast_scroller, "field 'fastScroller'");
    view = finder.findRequiredView(source, R.id.products_empty_list, "field 'emptyListHolder'");
    // The empty list holder is stored as a plain View, so no cast is needed.
    target.emptyListHolder = view;
    view = finder.findRequiredView(source, R.id.products_loading_view, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.products_loading_view, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.products_empty_title, "field 'emptyTitle'");
    target.emptyTitle = finder.castView(view, R.id.products_empty_title, "field 'emptyTitle'");
    view = finder.findRequiredView(source, R.id.products_empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.products_empty_image, "field 'emptyImage'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return an unbinder that also clears the
   * subclass's own fields.
   */
  protected ProductsBaseFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ProductsBaseFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductsBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing marks the bindings as gone, so a second unbind()
      // throws here instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.fastScroller = null;
      target.emptyListHolder = null;
      target.rotateLoading = null;
      target.emptyTitle = null;
      target.emptyImage = null;
    }
  }
}
