/*
 * Connects DefaultProductsTabActivity's toolbar and spinner fields to their views by id, and the
 * returned unbinder clears them again. bind() looks up each required view and casts it to the
 * field's type. The unbinder may be used only once.
 */
package pl.aldavan.android.view.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class DefaultProductsTabActivity$$ViewBinder<T extends DefaultProductsTabActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, naming the field in the error text.
    view = finder.findRequiredView(source, R.id.activity_default_products_tab_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.activity_default_products_tab_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_default_products_tab_spinner, "field 'defaultProductsTabSpinner'");
    target.defaultProductsTabSpinner = finder.castView(view, R.id.activity_default_products_tab_spinner, "field 'defaultProductsTabSpinner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DefaultProductsTabActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because target was set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both bound fields so the activity no longer references its views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.defaultProductsTabSpinner = null;
    }
  }
}
