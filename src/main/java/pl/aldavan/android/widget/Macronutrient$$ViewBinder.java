/*
 * Binds Macronutrient's child views by id into its package-visible fields and returns an Unbinder
 * that nulls those fields again. Each required view is looked up and cast to the field's type; the
 * description string names the field when the view is absent.
 */
package pl.aldavan.android.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class Macronutrient$$ViewBinder<T extends Macronutrient> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.macronutrient_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.macronutrient_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.macronutrient_mass, "field 'massTextView'");
    target.massTextView = finder.castView(view, R.id.macronutrient_mass, "field 'massTextView'");
    view = finder.findRequiredView(source, R.id.macronutrient_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.macronutrient_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.macronutrient_unit, "field 'massUnit'");
    target.massUnit = finder.castView(view, R.id.macronutrient_unit, "field 'massUnit'");
    view = finder.findRequiredView(source, R.id.macronutrient_divider, "field 'divider'");
    // The divider field is a plain View, so it needs no cast.
    target.divider = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, so the view fields can be cleared once.
   */
  protected static class InnerUnbinder<T extends Macronutrient> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook that clears each bound field; it is called only from the final unbind().
     */
    protected void unbind(T target) {
      target.nameTextView = null;
      target.massTextView = null;
      target.progressBar = null;
      target.massUnit = null;
      target.divider = null;
    }
  }
}
