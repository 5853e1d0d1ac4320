/*
 * An immutable pair tying an identifier to a uid, both set once at construction.
 */
package lib.support.platform.storage.legacy;

public class UserIdMapping {
    public final String identifier;
    public final String uid;

    public UserIdMapping(String identifier, String uid) {
        this.identifier = identifier;
        this.uid = uid;
    }
}
