/*
 * Copies views from SetNameActivity's layout into its view fields and later clears them. bind
 * looks up each id through the Finder, requires the view to exist, casts it to the field's type
 * with castView and assigns it, then returns an InnerUnbinder that holds the activity. Its
 * unbind nulls all seven fields and may be called only once.
 */
package pl.aldavan.android.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class SetNameActivity$$ViewBinder<T extends pl.aldavan.android.view.login.SetNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, fields already
    // assigned stay set and the unbinder is never returned.
    pl.aldavan.android.view.login.SetNameActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in source; the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.activity_set_name_progress, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.activity_set_name_progress, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.activity_set_name_progress_view, "field 'progressView'");
    // progressView is declared as a plain View, so the found view is assigned without a castView
    // call.
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.set_name_button, "field 'nameButton'");
    target.nameButton = finder.castView(view, R.id.set_name_button, "field 'nameButton'");
    view = finder.findRequiredView(source, R.id.activity_set_name_field, "field 'nameField'");
    target.nameField = finder.castView(view, R.id.activity_set_name_field, "field 'nameField'");
    view = finder.findRequiredView(source, R.id.set_name_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.set_name_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.set_name_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.set_name_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.set_name_toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.set_name_toolbar_layout, "field 'toolbarLayout'");
    return unbinder;
  }

  /**
   * A protected hook, so a binder for a subclass can supply an InnerUnbinder that also clears the
   * subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends pl.aldavan.android.view.login.SetNameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call throws IllegalStateException. target is nulled only after the fields are
      // cleared, and nulling it drops the unbinder's reference to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable field clearing; an override should call this so these seven fields are still
     * cleared.
     */
    protected void unbind(T target) {
      target.rotateLoading = null;
      target.progressView = null;
      target.nameButton = null;
      target.nameField = null;
      target.appBarLayout = null;
      target.toolbar = null;
      target.toolbarLayout = null;
    }
  }
}
