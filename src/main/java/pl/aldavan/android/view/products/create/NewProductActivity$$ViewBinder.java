/*
 * Connects a NewProductActivity's fields to the views in its layout. bind looks up each required
 * view by id in source, casts it to the field's type and assigns it. It then returns an unbinder
 * tied to that activity. Calling the unbinder once sets every one of those fields back to null.
 * The description string passed with each lookup names the field concerned.
 */
package pl.aldavan.android.view.products.create;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class NewProductActivity$$ViewBinder<T extends NewProductActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup and keeps a reference to the target until it is
   * used.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_new_product_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.activity_new_product_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_new_product_portion_type_spinner, "field 'portionTypeSpinner'");
    target.portionTypeSpinner = finder.castView(view, R.id.activity_new_product_portion_type_spinner, "field 'portionTypeSpinner'");
    view = finder.findRequiredView(source, R.id.activity_new_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.activity_new_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.activity_new_product_brand, "field 'productLabel'");
    target.productLabel = finder.castView(view, R.id.activity_new_product_brand, "field 'productLabel'");
    view = finder.findRequiredView(source, R.id.activity_new_product_calories, "field 'calories'");
    target.calories = finder.castView(view, R.id.activity_new_product_calories, "field 'calories'");
    view = finder.findRequiredView(source, R.id.activity_new_product_carbohydrates, "field 'carbohydrates'");
    target.carbohydrates = finder.castView(view, R.id.activity_new_product_carbohydrates, "field 'carbohydrates'");
    view = finder.findRequiredView(source, R.id.activity_new_product_proteins, "field 'proteins'");
    target.proteins = finder.castView(view, R.id.activity_new_product_proteins, "field 'proteins'");
    view = finder.findRequiredView(source, R.id.activity_new_product_fats, "field 'fats'");
    target.fats = finder.castView(view, R.id.activity_new_product_fats, "field 'fats'");
    view = finder.findRequiredView(source, R.id.activity_new_product_portion, "field 'portionName'");
    target.portionName = finder.castView(view, R.id.activity_new_product_portion, "field 'portionName'");
    view = finder.findRequiredView(source, R.id.activity_new_product_portion_value, "field 'portionValue'");
    target.portionValue = finder.castView(view, R.id.activity_new_product_portion_value, "field 'portionValue'");
    view = finder.findRequiredView(source, R.id.activity_new_product_progress_view, "field 'progressView'");
    // No cast is needed here, because the field is declared as a plain View.
    target.progressView = view;
    return unbinder;
  }

  /**
   * An overridable hook that lets a subclass return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is nulled after clearing, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eleven fields that bind assigns, so after this call every view field of the
     * activity is null.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.portionTypeSpinner = null;
      target.productName = null;
      target.productLabel = null;
      target.calories = null;
      target.carbohydrates = null;
      target.proteins = null;
      target.fats = null;
      target.portionName = null;
      target.portionValue = null;
      target.progressView = null;
    }
  }
}
