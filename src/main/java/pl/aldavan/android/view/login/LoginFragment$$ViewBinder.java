/*
 * Finds each login form view by id in source, casts it to the field's declared type and assigns it
 * to the fragment; the unbinder nulls the same six fields. A missing id, or a view of another
 * type, makes the lookup throw with the field name in the message, so the fragment's layout must
 * contain all six.
 */
package pl.aldavan.android.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;
import pl.aldavan.android.widget.DispatchEventEditText;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.login_fb_button, "field 'fbLoginButton'");
    target.fbLoginButton = finder.castView(view, R.id.login_fb_button, "field 'fbLoginButton'");
    view = finder.findRequiredView(source, R.id.login_forgot_password, "field 'forgotPassword'");
    target.forgotPassword = finder.castView(view, R.id.login_forgot_password, "field 'forgotPassword'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
    // loginName and loginPassword must be DispatchEventEditText in the layout, because the cast
    // rejects a plain EditText and LoginFragment needs their click streams.
    target.loginName = finder.castView(view, R.id.login_name, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.fragment_login_not_have_account, "field 'notHaveAccount'");
    target.notHaveAccount = finder.castView(view, R.id.fragment_login_not_have_account, "field 'notHaveAccount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridable, so a subclass binder can supply an unbinder that clears extra fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the fragment from referencing the destroyed view hierarchy.
     */
    protected void unbind(T target) {
      target.loginButton = null;
      target.fbLoginButton = null;
      target.forgotPassword = null;
      target.loginName = null;
      target.loginPassword = null;
      target.notHaveAccount = null;
    }
  }
}
