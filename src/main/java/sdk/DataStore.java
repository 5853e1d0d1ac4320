/*
 * Immutable user record. The two-argument constructor leaves name null, and Builder lets a name be
 * set after the identifier and email are fixed.
 */
package sdk;

/**
 * The user the host app logs in: identifier, e-mail and name.
 */
public class DataStore {
    public final String identifier;
    public final String email;
    public final String name;

    public DataStore(String identifier, String email) {
        this(identifier, email, null);
    }

    public DataStore(String identifier, String email, String name) {
        this.identifier = identifier;
        this.email = email;
        this.name = name;
    }

    public static class Builder {
        public final String identifier;
        public final String email;
        /**
         * This is the only optional field; if it is never set, the built record has a null name.
         */
        public String name;

        public Builder(String identifier, String email) {
            this.identifier = identifier;
            this.email = email;
        }

        public DataStore build() {
            return new DataStore(identifier, email, name);
        }
    }
}
