package pl.aldavan.android.api.model;

/**
 * A page of a product list.
 */
public interface ProductsResponse {
}
