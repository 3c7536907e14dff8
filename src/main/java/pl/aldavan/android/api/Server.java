package pl.aldavan.android.api;

import javax.annotation.Nonnull;

public class Server {
    /**
     * Absolute base URL of the REST API, ending with "/".
     */
    @Nonnull
    public final String url;

    public Server(@Nonnull String url) {
        this.url = url;
    }
}
