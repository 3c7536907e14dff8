package pl.aldavan.android.api.model;

/**
 * Adds (star true) or removes (false) a product from the favourites.
 */
public class StarProductRequest {
    public final String id;
    public final boolean star;

    public StarProductRequest(String id, boolean star) {
        this.id = id;
        this.star = star;
    }
}
