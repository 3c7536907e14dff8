/*
 * Builds the HTTP stack used to reach the API server. A singleton Gson, a 10 MiB disk Cache and
 * the app-version User-Agent feed provideOkHttpClient, which stacks three interceptors. That
 * client, the Server base URL and a Gson converter form the Retrofit instance from which
 * ApiService is created. A second, bare OkHttpClient sharing the same Cache is offered under the
 * PicassoClient qualifier. The InDebug flag, read from AppPreferences, decides whether the two
 * logging interceptors output anything.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.Server;
import pl.aldavan.android.api.exceptions.retrofit.AlreadyExistException;
import pl.aldavan.android.api.exceptions.retrofit.BadRequestException;
import pl.aldavan.android.api.exceptions.retrofit.ForbiddenServerException;
import pl.aldavan.android.api.exceptions.retrofit.NotFoundServerException;
import pl.aldavan.android.api.exceptions.retrofit.UnauthorizedServerException;
import pl.aldavan.android.api.exceptions.retrofit.UnknownServerException;
import pl.aldavan.android.api.gson.GsonFactory;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.ErrorResponse;
import pl.aldavan.android.dagger.annotations.ForApplication;
import pl.aldavan.android.preferences.AppPreferences;
import pl.aldavan.android.utils.VersionHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@Module
public class NetworkModule {
    /**
     * Header that carries the stored token; a value a request already sets is kept.
     */
    private static final String AUTH_TOKEN_HEADER = "X-Auth-Token";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the Cache keeps on disk before evicting
     * entries.
     */
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    Cache provideCache(File httpCacheDir) {
        // Both OkHttpClients receive this one singleton Cache, so API and image responses share
        // the same 10 MiB.
        return new Cache(httpCacheDir, HTTP_CACHE_SIZE);
    }

    @Provides
    @Singleton
    String provideUserAgent(@ForApplication Context context) {
        return VersionHelper.getAppVersionName(context);
    }

    @Provides
    @Singleton
    @Annotations.InDebug
    boolean provideInDebug(AppPreferences appPreferences) {
        // As a singleton, this flag is read once per component; changing in_debug later does not
        // reach interceptors already built from it.
        return appPreferences.isInDebug();
    }

    @Provides
    @Singleton
    @Annotations.LoggingInterceptor
    Interceptor loggingInterceptor(@Annotations.InDebug final boolean inDebug) {
        // After the response arrives, logs one line under the Http tag, such as "GET <url> ->
        // 200", but only when inDebug is true; the response passes on unchanged.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                if (inDebug) {
                    Log.d("Http", request.method() + " " + request.url() + " -> " + response.code());
                }
                return response;
            }
        };
    }

    @Provides
    @Singleton
    @Annotations.HttpLoggingInterceptor
    Interceptor httpLoggingInterceptor(@Annotations.InDebug boolean inDebug) {
        // BODY logs request and response lines, headers and bodies; NONE makes the interceptor a
        // pass-through.
        return new HttpLoggingInterceptor()
                .setLevel(inDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * Adds the User-Agent and the stored auth token to each request and turns every non-2xx
     * response into one of the exceptions in api.exceptions.retrofit.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache,
                                     final String userAgent,
                                     final AuthTokenDao authTokenDao,
                                     Server server,
                                     final Gson gson,
                                     @Annotations.LoggingInterceptor Interceptor loggingInterceptor,
                                     @Annotations.HttpLoggingInterceptor Interceptor httpLoggingInterceptor) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        final Request request = chain.request();
                        final Request.Builder builder = request.newBuilder()
                                .header("User-Agent", userAgent);
                        final String token = authTokenDao.getAuthToken();
                        // A null or empty token adds nothing. A request that already names its own
                        // X-Auth-Token keeps that value. A request with no such header gets the
                        // stored token.
                        if (!Strings.isNullOrEmpty(token) && request.header(AUTH_TOKEN_HEADER) == null) {
                            builder.header(AUTH_TOKEN_HEADER, token);
                        }
                        // proceed hands the request to the interceptors added after this one, so
                        // both loggers see it with these headers and log the response before any
                        // exception below is thrown.
                        final Response response = chain.proceed(builder.build());
                        if (response.isSuccessful()) {
                            return response;
                        }
                        // Reading the body consumes it; only the 409 branch uses the text, parsing
                        // it with Gson into an ErrorResponse.
                        final String body = response.body().string();
                        switch (response.code()) {
                            case 400:
                                throw new BadRequestException();
                            case 401:
                                throw new UnauthorizedServerException();
                            case 403:
                                throw new ForbiddenServerException();
                            case 404:
                                throw new NotFoundServerException();
                            case 409:
                                throw new AlreadyExistException(gson.fromJson(body, ErrorResponse.class));
                            default:
                                // Any other code outside 200–299, for example 500 or 422, ends
                                // here.
                                throw new UnknownServerException();
                        }
                    }
                })
                .addInterceptor(loggingInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, Server server, OkHttpClient okHttpClient) {
        // Calls made through this Retrofit resolve against server.url and go through the client
        // above, so they carry the auth header and the error mapping; bodies are converted by
        // GsonFactory, and results can be returned as RxJava types.
        return new Retrofit.Builder()
                .baseUrl(server.url)
                .client(okHttpClient)
                .addConverterFactory(new GsonFactory(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    @Annotations.PicassoClient
    OkHttpClient providePicassoOkHttpClient(Cache cache) {
        // No interceptors are added, so requests on this client carry neither the User-Agent nor
        // the auth token and are never logged or mapped to exceptions.
        return new OkHttpClient.Builder()
                .cache(cache)
                .build();
    }
}
