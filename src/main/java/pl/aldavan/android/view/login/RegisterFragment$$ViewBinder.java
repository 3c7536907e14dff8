/*
 * Copies views from an inflated layout into RegisterFragment's view fields and later clears them.
 * bind looks up each id through the Finder, requires the view to exist, casts it to the field's
 * type and assigns it, then returns an InnerUnbinder that holds the fragment. Calling unbind on
 * that object nulls every field, and it can be called only once.
 */
package pl.aldavan.android.view.login;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;
import pl.aldavan.android.widget.DispatchEventEditText;

public class RegisterFragment$$ViewBinder<T extends pl.aldavan.android.view.login.RegisterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the exception
    // leaves this unbinder unreturned, and fields already assigned stay set.
    pl.aldavan.android.view.login.RegisterFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the field description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton'");
    // The cast target type is inferred from the field being assigned, here AppCompatButton.
    target.registerButton = finder.castView(view, R.id.register_button, "field 'registerButton'");
    view = finder.findRequiredView(source, R.id.register_fb_button, "field 'fbLoginButton'");
    target.fbLoginButton = finder.castView(view, R.id.register_fb_button, "field 'fbLoginButton'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'registerPassword'");
    target.registerPassword = finder.castView(view, R.id.register_password, "field 'registerPassword'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'registerName'");
    target.registerName = finder.castView(view, R.id.register_name, "field 'registerName'");
    view = finder.findRequiredView(source, R.id.register_email, "field 'registerEmail'");
    target.registerEmail = finder.castView(view, R.id.register_email, "field 'registerEmail'");
    view = finder.findRequiredView(source, R.id.fragment_register_have_account, "field 'haveAccount'");
    target.haveAccount = finder.castView(view, R.id.fragment_register_have_account, "field 'haveAccount'");
    return unbinder;
  }

  /**
   * A protected hook, so a binder for a subclass can return an InnerUnbinder subclass that also
   * clears the subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends pl.aldavan.android.view.login.RegisterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is already null. Nulling target after the fields are
      // cleared also stops the unbinder from keeping the fragment reachable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable per-field clearing; an override that adds fields should also call this to clear
     * the fields listed here.
     */
    protected void unbind(T target) {
      target.registerButton = null;
      target.fbLoginButton = null;
      target.registerPassword = null;
      target.registerName = null;
      target.registerEmail = null;
      target.haveAccount = null;
    }
  }
}
