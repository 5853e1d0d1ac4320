/*
 * Holds a support user's ids; the constructor gives id and localId the same value.
 */
package sdk.support;

/**
 * The support user a conversation controller works for.
 */
public class SupportUser {
    public final long id;
    public final long localId;

    public SupportUser(long localId) {
        this.id = localId;
        this.localId = localId;
    }
}
