package sdk;

/**
 * The user the host app logs in: identifier and e-mail.
 */
public class DataStore {
    public final String identifier;
    public final String email;

    public DataStore(String identifier, String email) {
        this.identifier = identifier;
        this.email = email;
    }
}
