/*
 * Binds the five views that MonthStatsFragment declares to the views Butter Knife's Finder finds
 * in a source, and returns an Unbinder that later sets those fields back to null. Unlike the day
 * page, it binds no calorie-unit field. bind fills the target; the InnerUnbinder from
 * createUnbinder keeps the target until its single allowed unbind.
 */
package pl.aldavan.android.view.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class MonthStatsFragment$$ViewBinder<T extends pl.aldavan.android.view.profile.MonthStatsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted field
    // name appears in the error.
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
    return unbinder;
  }

  /**
   * Overridable hook; bind always gets its unbinder here before it looks up any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until the first unbind, which sets it to null; a second call throws
   * IllegalStateException.
   */
  protected static class InnerUnbinder<T extends pl.aldavan.android.view.profile.MonthStatsFragment> implements Unbinder {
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
     * Called by the final unbind; it must clear every field that bind set, here five.
     */
    protected void unbind(T target) {
      target.arcProgress = null;
      target.currentCalories = null;
      target.targetPercentage = null;
      target.timeInfo = null;
      target.rotateLoading = null;
    }
  }
}
