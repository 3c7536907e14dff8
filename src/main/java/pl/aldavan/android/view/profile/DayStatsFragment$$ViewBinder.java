/*
 * Binds the six views that DayStatsFragment declares to the views Butter Knife's Finder finds in a
 * source, and returns an Unbinder that later sets those same fields back to null. bind looks up
 * each id, casts the view to the field's type and stores it on the target. The InnerUnbinder from
 * createUnbinder keeps the target until unbind, which may run only once.
 */
package pl.aldavan.android.view.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class DayStatsFragment$$ViewBinder<T extends pl.aldavan.android.view.profile.DayStatsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source, and castView fails if the view is
    // not of the field's type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.profile_stats_progress, "field 'arcProgress'");
    target.arcProgress = finder.castView(view, R.id.profile_stats_progress, "field 'arcProgress'");
    view = finder.findRequiredView(source, R.id.profile_calories_info, "field 'currentCalories'");
    target.currentCalories = finder.castView(view, R.id.profile_calories_info, "field 'currentCalories'");
    view = finder.findRequiredView(source, R.id.profile_target_percentage, "field 'targetPercentage'");
    target.targetPercentage = finder.castView(view, R.id.profile_target_percentage, "field 'targetPercentage'");
    view = finder.findRequiredView(source, R.id.profile_time_info, "field 'timeInfo'");
    target.timeInfo = finder.castView(view, R.id.profile_time_info, "field 'timeInfo'");
    view = finder.findRequiredView(source, R.id.profile_stats_loading, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.profile_stats_loading, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.profile_calories_unit, "field 'caloriesUnit'");
    target.caloriesUnit = finder.castView(view, R.id.profile_calories_unit, "field 'caloriesUnit'");
    return unbinder;
  }

  /**
   * Overridable hook; bind always gets its unbinder here before it looks up any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between bind and unbind; a second unbind throws because the first one
   * sets target to null.
   */
  protected static class InnerUnbinder<T extends pl.aldavan.android.view.profile.DayStatsFragment> implements Unbinder {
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

    /**
     * Overridable step called by the final unbind; it must null every field that bind set, here
     * all six, so no view outlives the binding.
     */
    protected void unbind(T target) {
      target.arcProgress = null;
      target.currentCalories = null;
      target.targetPercentage = null;
      target.timeInfo = null;
      target.rotateLoading = null;
      target.caloriesUnit = null;
    }
  }
}
