/*
 * Binds BumpCaloriesActivity's view fields to the views of its layout, and clears them again
 * later. bind looks up each view by id in the source, casts it to the field's type and assigns it.
 * It returns an unbinder that holds the activity. Calling unbind nulls every field and drops the
 * activity, and it may be called only once.
 */
package pl.aldavan.android.view.journal.bumpcalories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class BumpCaloriesActivity$$ViewBinder<T extends BumpCaloriesActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the source, and castView fails when the
    // view has another type; the quoted text names the field in those errors.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.activity_bump_calories_toolbar, "field 'toolbar'"), R.id.activity_bump_calories_toolbar, "field 'toolbar'");
    target.portionName = finder.castView(finder.findRequiredView(source, R.id.activity_bump_calories_portion_name, "field 'portionName'"), R.id.activity_bump_calories_portion_name, "field 'portionName'");
    target.calories = finder.castView(finder.findRequiredView(source, R.id.activity_bump_calories_calories, "field 'calories'"), R.id.activity_bump_calories_calories, "field 'calories'");
    target.carbohydrates = finder.castView(finder.findRequiredView(source, R.id.activity_bump_calories_carbohydrates, "field 'carbohydrates'"), R.id.activity_bump_calories_carbohydrates, "field 'carbohydrates'");
    target.proteins = finder.castView(finder.findRequiredView(source, R.id.activity_bump_calories_proteins, "field 'proteins'"), R.id.activity_bump_calories_proteins, "field 'proteins'");
    target.fats = finder.castView(finder.findRequiredView(source, R.id.activity_bump_calories_fats, "field 'fats'"), R.id.activity_bump_calories_fats, "field 'fats'");
    // progressView is declared as a plain View, so it needs no cast.
    target.progressView = finder.findRequiredView(source, R.id.activity_bump_calories_progress_view, "field 'progressView'");
    return unbinder;
  }
  
  /**
   * This method can be overridden, so a subclass binder can return an unbinder that also clears
   * its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends BumpCaloriesActivity>
    implements Unbinder
  {
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Nulls exactly the fields that bind set, so the activity no longer references its views.
     */
    protected void unbind(T target)
    {
      target.toolbar = null;
      target.portionName = null;
      target.calories = null;
      target.carbohydrates = null;
      target.proteins = null;
      target.fats = null;
      target.progressView = null;
    }
  }
}
