package pl.aldavan.android.api.model;

import java.util.List;

/**
 * Error body of a 409 response; the first element names the field that is taken.
 */
public class ErrorResponse {
    public final List<FieldError> error;

    public ErrorResponse(List<FieldError> error) {
        this.error = error;
    }

    public static class FieldError {
        public final String field;
        public final String message;

        public FieldError(String field, String message) {
            this.field = field;
            this.message = message;
        }
    }
}
