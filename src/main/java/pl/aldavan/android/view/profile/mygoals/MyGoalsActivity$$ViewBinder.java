/*
 * Binds MyGoalsActivity's annotated fields to views and to a dimension taken from the given
 * source, and returns an unbinder that later clears those view references. bind looks up each id
 * once and casts the view wherever the field type is narrower than View. It reads spacing_large as
 * a pixel size. The InnerUnbinder keeps the target only until its first unbind.
 */
package pl.aldavan.android.view.profile.mygoals;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class MyGoalsActivity$$ViewBinder<T extends MyGoalsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // found view does not match the field's type. A layout change therefore surfaces here at bind
    // time, not later on first use.
    view = finder.findRequiredView(source, R.id.my_goals_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.my_goals_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.my_goals_calories, "field 'calories'");
    target.calories = view;
    view = finder.findRequiredView(source, R.id.my_goals_calories_value, "field 'caloriesValue'");
    target.caloriesValue = finder.castView(view, R.id.my_goals_calories_value, "field 'caloriesValue'");
    view = finder.findRequiredView(source, R.id.my_goals_carbohydrates, "field 'carbohydrates'");
    target.carbohydrates = view;
    view = finder.findRequiredView(source, R.id.my_goals_carbohydrates_value, "field 'carbohydratesValue'");
    target.carbohydratesValue = finder.castView(view, R.id.my_goals_carbohydrates_value, "field 'carbohydratesValue'");
    view = finder.findRequiredView(source, R.id.my_goals_proteins, "field 'proteins'");
    target.proteins = view;
    view = finder.findRequiredView(source, R.id.my_goals_proteins_value, "field 'proteinsValue'");
    target.proteinsValue = finder.castView(view, R.id.my_goals_proteins_value, "field 'proteinsValue'");
    view = finder.findRequiredView(source, R.id.my_goals_fats, "field 'fats'");
    target.fats = view;
    view = finder.findRequiredView(source, R.id.my_goals_fats_value, "field 'fatsValue'");
    target.fatsValue = finder.castView(view, R.id.my_goals_fats_value, "field 'fatsValue'");
    view = finder.findRequiredView(source, R.id.activity_goals_progress_view, "field 'progressView'");
    target.progressView = view;
    // getDimensionPixelSize rounds the dimension to whole pixels. This int field is not reset by
    // unbind.
    target.spacingLarge = finder.getContext(source).getResources().getDimensionPixelSize(
      R.dimen.spacing_large);
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGoalsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of silently doing nothing, because target is set to
      // null right after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only view references are set to null. The primitive spacingLarge keeps its value.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.calories = null;
      target.caloriesValue = null;
      target.carbohydrates = null;
      target.carbohydratesValue = null;
      target.proteins = null;
      target.proteinsValue = null;
      target.fats = null;
      target.fatsValue = null;
      target.progressView = null;
    }
  }
}
