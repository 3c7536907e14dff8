/*
 * Finds the three settings TextViews in the given source by id and assigns them to the fragment's
 * fields. It returns an unbinder that clears those fields. findRequiredView fails with the quoted
 * field description if an id is absent, and castView converts the view to the field's type.
 */
package pl.aldavan.android.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.settings_change_password, "field 'changePassword'");
    target.changePassword = finder.castView(view, R.id.settings_change_password, "field 'changePassword'");
    view = finder.findRequiredView(source, R.id.settings_default_products_tab, "field 'defaultProductsTab'");
    target.defaultProductsTab = finder.castView(view, R.id.settings_default_products_tab, "field 'defaultProductsTab'");
    view = finder.findRequiredView(source, R.id.settings_logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.settings_logout, "field 'logout'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the references lets the views be garbage collected even if the fragment object
     * stays alive.
     */
    protected void unbind(T target) {
      target.changePassword = null;
      target.defaultProductsTab = null;
      target.logout = null;
    }
  }
}
