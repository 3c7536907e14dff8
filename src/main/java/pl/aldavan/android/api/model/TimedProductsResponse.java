package pl.aldavan.android.api.model;

import java.util.List;

/**
 * A page of recent products; a null nextToken means no further page.
 */
public class TimedProductsResponse implements ProductsResponse {
    public final String nextToken;
    public final List<TimedProduct> products;

    public TimedProductsResponse(String nextToken, List<TimedProduct> products) {
        this.nextToken = nextToken;
        this.products = products;
    }
}
