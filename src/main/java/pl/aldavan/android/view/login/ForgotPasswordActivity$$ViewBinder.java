/*
 * Binds ForgotPasswordActivity's web view field from its layout and returns an unbinder that later
 * clears that field again.
 */
package pl.aldavan.android.view.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

@SuppressWarnings("ALL")
public class ForgotPasswordActivity$$ViewBinder<T extends pl.aldavan.android.view.login.ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Looks the view up by id in the source; the description names the field in the error raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.forgot_password_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.forgot_password_webview, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends pl.aldavan.android.view.login.ForgotPasswordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice fails, because the first call nulls target after clearing the field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
    }
  }
}
