/*
 * Stateless IOException subtype with no message or cause; the type alone marks the case.
 */
package pl.aldavan.android.api.exceptions.retrofit;

import java.io.IOException;
import java.io.Serializable;

public class UnknownServerException extends IOException implements Serializable {
    private static final long serialVersionUID = 1L;

    public UnknownServerException() {
    }
}
