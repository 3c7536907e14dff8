/*
 * Stateless throwable; callers recognise this case only by its type.
 */
package pl.aldavan.android.api.exceptions.fb;

public class EmailPermissionNotGrantedException extends Throwable {
}
