package pl.aldavan.android.api.model;

/**
 * The signed-in user; group is the rank shown in the journal header.
 */
public class User {
    public final String id;
    public final String name;
    public final String group;
    public final String email;

    public User(String id, String name, String group, String email) {
        this.id = id;
        this.name = name;
        this.group = group;
        this.email = email;
    }
}
