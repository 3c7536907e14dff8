/*
 * Supplies the Server holding the REST API base URL.
 */
package pl.aldavan.android.api;

public interface ServerComponent {
    Server server();
}
