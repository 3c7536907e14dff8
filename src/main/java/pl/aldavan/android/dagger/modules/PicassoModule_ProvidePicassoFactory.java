/*
 * Provides Picasso: get() takes a Context and the Picasso OkHttpClient from their providers and
 * passes both to PicassoModule.providePicasso, whose result is returned after a null check.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  /**
   * Passed to providePicasso, which builds the Picasso instance from it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> picassoOkHttpClientProvider;

  public PicassoModule_ProvidePicassoFactory(
      PicassoModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> picassoOkHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoOkHttpClientProvider != null;
    this.picassoOkHttpClientProvider = picassoOkHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // Both providers are queried on every call, context first, and each get() builds a new
    // Picasso; a null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePicasso(contextProvider.get(), picassoOkHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      PicassoModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> picassoOkHttpClientProvider) {
    return new PicassoModule_ProvidePicassoFactory(
        module,
        contextProvider,
        picassoOkHttpClientProvider);
  }
}
