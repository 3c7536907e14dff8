/*
 * Body of ApiService.addProduct, wrapping the UserProduct to create.
 */
package pl.aldavan.android.api.model;

public class NewProductRequest {
    public final UserProduct product;

    public NewProductRequest(UserProduct product) {
        this.product = product;
    }
}
