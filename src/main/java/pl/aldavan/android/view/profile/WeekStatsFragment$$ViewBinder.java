/*
 * Binds the five views of the stats layout into a WeekStatsFragment's fields and returns an
 * Unbinder that clears them. bind looks up each id in the source, casts the view to the field's
 * type and assigns it. The returned unbinder keeps the target until unbind sets every bound field
 * to null. createUnbinder is the hook a subclass binder can override to clear more fields.
 */
package pl.aldavan.android.view.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;
import pl.aldavan.android.widget.ArcProgress;
import pl.aldavan.android.widget.RotateLoading;

public class WeekStatsFragment$$ViewBinder<T extends WeekStatsFragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup throws if the id is absent from the source and names the field in its
    // message, so a layout missing any of the five views fails at bind time.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WeekStatsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the first call, so a second unbind throws instead of touching a
     * fragment whose views are already released.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.arcProgress = null;
      target.currentCalories = null;
      target.targetPercentage = null;
      target.timeInfo = null;
      target.rotateLoading = null;
    }
  }
}
