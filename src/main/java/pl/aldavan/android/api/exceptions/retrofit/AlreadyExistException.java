/*
 * IOException subtype that carries the server's ErrorResponse, so handlers can read the error
 * details as well as the type.
 */
package pl.aldavan.android.api.exceptions.retrofit;

import java.io.IOException;
import java.io.Serializable;

import pl.aldavan.android.api.model.ErrorResponse;

public class AlreadyExistException extends IOException implements Serializable{
    private static final long serialVersionUID = 1L;

    public final ErrorResponse response;

    public AlreadyExistException(ErrorResponse response) throws IOException {
        this.response = response;
    }
}
