/*
 * Holds a single final name, set once in the constructor.
 */
package pl.aldavan.android.api.model;

public class UserNameRequest {
    public final String name;

    public UserNameRequest(String name) {
        this.name = name;
    }
}
