/*
 * Stateless IOException subtype; the type alone marks this case.
 */
package pl.aldavan.android.api.exceptions.retrofit;

import java.io.IOException;
import java.io.Serializable;

public class BadRequestException extends IOException implements Serializable {

    public BadRequestException() throws IOException {

    }
}
