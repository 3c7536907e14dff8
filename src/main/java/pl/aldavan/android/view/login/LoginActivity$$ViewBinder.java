/*
 * Looks up each view of the login screen by id in source, casts it to the field's type and stores
 * it on the target activity. The returned unbinder later nulls those same fields. A missing id or
 * a view of the wrong type makes the lookup fail with a message naming the field, so every id must
 * exist in the activity's layout.
 */
package pl.aldavan.android.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_table_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.login_table_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.login_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.login_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_login_progress, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.activity_login_progress, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.activity_login_progress_view, "field 'progressView'");
    // progressView and rootLayout are declared as plain View, so no cast is needed.
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.login_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.login_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.login_root_layout, "field 'rootLayout'");
    target.rootLayout = view;
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Dropping the references lets the activity stop holding its views once unbound.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.rotateLoading = null;
      target.progressView = null;
      target.appBarLayout = null;
      target.rootLayout = null;
    }
  }
}
