/*
 * Binds AddProductActivity's eight view fields from the inflated layout and clears them again.
 * bind looks up each required view by id, casts it to the field's type and assigns it. It then
 * returns an InnerUnbinder that keeps the activity until unbind nulls those same fields. The
 * unbinder works only once; a second unbind throws.
 */
package pl.aldavan.android.view.products.add;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;
import pl.aldavan.android.widget.Macronutrient;

public class AddProductActivity$$ViewBinder<T extends AddProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_product_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.activity_add_product_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.calories_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.calories_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.activity_add_product_carbohydrates, "field 'carbohydrates'");
    target.carbohydrates = finder.castView(view, R.id.activity_add_product_carbohydrates, "field 'carbohydrates'");
    view = finder.findRequiredView(source, R.id.activity_add_product_proteins, "field 'proteins'");
    target.proteins = finder.castView(view, R.id.activity_add_product_proteins, "field 'proteins'");
    view = finder.findRequiredView(source, R.id.activity_add_product_fats, "field 'fats'");
    target.fats = finder.castView(view, R.id.activity_add_product_fats, "field 'fats'");
    view = finder.findRequiredView(source, R.id.activity_add_product_calories, "field 'calories'");
    target.calories = finder.castView(view, R.id.activity_add_product_calories, "field 'calories'");
    view = finder.findRequiredView(source, R.id.activity_add_product_portion_value, "field 'massValue'");
    target.massValue = finder.castView(view, R.id.activity_add_product_portion_value, "field 'massValue'");
    view = finder.findRequiredView(source, R.id.activity_add_product_portion_type_spinner, "field 'portionTypeSpinner'");
    target.portionTypeSpinner = finder.castView(view, R.id.activity_add_product_portion_type_spinner, "field 'portionTypeSpinner'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call is what makes a second call throw here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the fields that bind assigned, so this object no longer holds any of the
     * activity's views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.progress = null;
      target.carbohydrates = null;
      target.proteins = null;
      target.fats = null;
      target.calories = null;
      target.massValue = null;
      target.portionTypeSpinner = null;
    }
  }
}
