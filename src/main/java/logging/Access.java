/*
 * Declares only the nested Level enum with its three access levels.
 */
package logging;

public interface Access {

    public enum Level {
        INTERNAL_ONLY,
        EXTERNAL_ONLY,
        EXTERNAL_OR_INTERNAL
    }
}
