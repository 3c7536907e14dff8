/*
 * Supplies the token observable held by LoginActivity.Module and rejects null. A Module built with
 * a null observable makes get() throw NullPointerException with this message at injection time.
 */
package pl.aldavan.android.view.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;

public final class LoginActivity_Module_ProvideTokenObservableFactory
    implements Factory<Observable<String>> {
  private final LoginActivity.Module module;

  public LoginActivity_Module_ProvideTokenObservableFactory(LoginActivity.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return Preconditions.checkNotNull(
        module.provideTokenObservable(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<String>> create(LoginActivity.Module module) {
    return new LoginActivity_Module_ProvideTokenObservableFactory(module);
  }
}
