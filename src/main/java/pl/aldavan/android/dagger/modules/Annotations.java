/*
 * Nests four runtime-retained qualifiers that separate bindings sharing a type, such as the
 * boolean debug flag that BaseActivityComponent exposes through InDebug.
 */
package pl.aldavan.android.dagger.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public class Annotations {
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface InDebug {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface LoggingInterceptor {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface HttpLoggingInterceptor {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface PicassoClient {
    }
}
