package pl.aldavan.android.api.model;

import java.util.List;

/**
 * A page of products; a null nextToken means no further page.
 */
public class StarredProductsResponse implements ProductsResponse {
    public final String nextToken;
    public final List<StarredProduct> products;

    public StarredProductsResponse(String nextToken, List<StarredProduct> products) {
        this.nextToken = nextToken;
        this.products = products;
    }
}
