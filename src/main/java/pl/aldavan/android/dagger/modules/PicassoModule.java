package pl.aldavan.android.dagger.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import pl.aldavan.android.dagger.annotations.ForApplication;

@Module
public class PicassoModule {
    /**
     * Picasso 2.5.2 has no downloader for okhttp3, so it uses its own default downloader and the
     * client is left unused.
     */
    @Provides
    @Singleton
    Picasso providePicasso(@ForApplication Context context,
                           @Annotations.PicassoClient OkHttpClient picassoOkHttpClient) {
        return new Picasso.Builder(context).build();
    }
}
