/*
 * Fills ChangeProductActivity's eight view fields from the inflated layout by resource id, and
 * returns an Unbinder that nulls them again. Each view is looked up as required, so a missing id
 * fails with that field's name in the message. It is then cast to the field's type. The unbinder
 * keeps the target only until its first unbind call.
 */
package pl.aldavan.android.view.products.change;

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

public class ChangeProductActivity$$ViewBinder<T extends ChangeProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups and holds the target that unbind will clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id and then casts it to the field type. A wrong view type fails
    // at the cast, naming the field.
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
   * Overridable hook so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails, because target was cleared on the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target both releases the activity and marks the bindings as gone.
      target = null;
    }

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
