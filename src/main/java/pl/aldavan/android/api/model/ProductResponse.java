package pl.aldavan.android.api.model;

/**
 * The product created by the user.
 */
public class ProductResponse {
    public final StarredProduct product;

    public ProductResponse(StarredProduct product) {
        this.product = product;
    }
}
