/*
 * Fills the activity's five view fields by looking up each id in the given source and casting the
 * view to the field's type, then returns an unbinder that sets those fields back to null.
 * findRequiredView makes a missing id fail with a message that names the field. The unbinder
 * clears its own reference after the first unbind, so a second call throws IllegalStateException.
 */
package pl.aldavan.android.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  /**
   * The source is where the views are searched for. progressView is stored without a cast because
   * its field is a plain View.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_change_password_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.activity_change_password_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_change_password_password, "field 'changePassword'");
    target.changePassword = finder.castView(view, R.id.activity_change_password_password, "field 'changePassword'");
    view = finder.findRequiredView(source, R.id.activity_change_password_repeat_password, "field 'repeatPassword'");
    target.repeatPassword = finder.castView(view, R.id.activity_change_password_repeat_password, "field 'repeatPassword'");
    view = finder.findRequiredView(source, R.id.activity_change_password_progress_view, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.activity_change_password_old, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.activity_change_password_old, "field 'oldPassword'");
    return unbinder;
  }

  /**
   * Kept as a protected factory method so that a subclass binder can return an unbinder that also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the fields are nulled is what makes any later call fail with "Bindings
     * already cleared."
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the views can be collected once the activity lets
     * go of them.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.changePassword = null;
      target.repeatPassword = null;
      target.progressView = null;
      target.oldPassword = null;
    }
  }
}
