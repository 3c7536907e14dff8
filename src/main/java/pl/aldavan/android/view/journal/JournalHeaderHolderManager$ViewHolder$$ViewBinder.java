/*
 * Wires the header view holder's fields to views in its inflated layout and returns an object that
 * clears them again. bind looks up each required id in the source, casts the view to the field's
 * type and stores it on the target. The returned unbinder nulls the same nine fields and can run
 * only once.
 */
package pl.aldavan.android.view.journal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

@SuppressWarnings("unchecked")
public class JournalHeaderHolderManager$ViewHolder$$ViewBinder<T extends JournalHeaderHolderManager.ViewHolder> implements ViewBinder<T> {
  /**
   * Looks up the nine views in a fixed order. The description string names the field in the
   * library's error if an id is absent or has the wrong type. The unbinder is created first but
   * returned only at the end, so a lookup that throws leaves the caller with no unbinder.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.journal_header_touch_ripple_suggestion, "field 'touchRippleSuggestion'");
    // Stored without castView because the field is declared as a plain View, so any view type is
    // accepted.
    target.touchRippleSuggestion = view;
    view = finder.findRequiredView(source, R.id.journal_header_progress, "field 'arcProgress'");
    target.arcProgress = finder.castView(view, R.id.journal_header_progress, "field 'arcProgress'");
    view = finder.findRequiredView(source, R.id.journal_header_calories_label, "field 'caloriesLabel'");
    target.caloriesLabel = finder.castView(view, R.id.journal_header_calories_label, "field 'caloriesLabel'");
    view = finder.findRequiredView(source, R.id.journal_header_calories_left, "field 'caloriesLeft'");
    target.caloriesLeft = finder.castView(view, R.id.journal_header_calories_left, "field 'caloriesLeft'");
    view = finder.findRequiredView(source, R.id.journal_header_carbohydrates, "field 'carbohydrates'");
    target.carbohydrates = finder.castView(view, R.id.journal_header_carbohydrates, "field 'carbohydrates'");
    view = finder.findRequiredView(source, R.id.journal_header_proteins, "field 'proteins'");
    target.proteins = finder.castView(view, R.id.journal_header_proteins, "field 'proteins'");
    view = finder.findRequiredView(source, R.id.journal_header_fats, "field 'fats'");
    target.fats = finder.castView(view, R.id.journal_header_fats, "field 'fats'");
    view = finder.findRequiredView(source, R.id.journal_header_add_product, "field 'addProduct'");
    target.addProduct = finder.castView(view, R.id.journal_header_add_product, "field 'addProduct'");
    view = finder.findRequiredView(source, R.id.journal_header_bump_calories, "field 'bumpCalories'");
    target.bumpCalories = finder.castView(view, R.id.journal_header_bump_calories, "field 'bumpCalories'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JournalHeaderHolderManager.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and arms the check above.
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder keeps no views after unbinding. Any field
     * added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.touchRippleSuggestion = null;
      target.arcProgress = null;
      target.caloriesLabel = null;
      target.caloriesLeft = null;
      target.carbohydrates = null;
      target.proteins = null;
      target.fats = null;
      target.addProduct = null;
      target.bumpCalories = null;
    }
  }
}
