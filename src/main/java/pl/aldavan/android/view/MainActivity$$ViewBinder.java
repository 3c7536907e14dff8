/*
 * Binds MainActivity's seven view fields by finding each id in the given source and casting it
 * where the field is not a plain View. It returns an Unbinder that later sets all seven fields to
 * null. Every lookup is required, so a layout missing any of these ids fails at bind time instead
 * of leaving a field null.
 */
package pl.aldavan.android.view;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.navigation_drawer, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.navigation_drawer, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_journal, "field 'journal'");
    // The field is typed View, so the found view is assigned without a cast.
    target.journal = view;
    view = finder.findRequiredView(source, R.id.drawer_profile, "field 'profile'");
    target.profile = view;
    view = finder.findRequiredView(source, R.id.drawer_settings, "field 'settings'");
    target.settings = view;
    view = finder.findRequiredView(source, R.id.drawer_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.drawer_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.drawer_user_rank, "field 'userRank'");
    target.userRank = finder.castView(view, R.id.drawer_user_rank, "field 'userRank'");
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can return an unbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind, so the activity is not held after its bindings are
   * cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.drawerLayout = null;
      target.journal = null;
      target.profile = null;
      target.settings = null;
      target.userName = null;
      target.userRank = null;
    }
  }
}
