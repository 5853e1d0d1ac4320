/*
 * Declares access to session settings: boolean flags read by key, the current session settings, an
 * on/off switch and the install config.
 */
package lib.support.config.store;

import lib.support.config.model.InstallConfig;

/**
 * The session's settings: flags from the host and the server, session counting, install config.
 */
public interface ConfigStore {
    boolean getBoolean(String key);

    SessionSettings getSessionSettings();

    void setEnabled(boolean enabled);

    void setInstallConfig(InstallConfig config);

    /**
     * Nested in an interface, so it is implicitly public and static; type is stored as given,
     * without any check.
     */
    class SessionSettings {
        /** "s": sessions counted from now, "l": from the start, anything else kept. */
        public final String type;

        public SessionSettings(String type) {
            this.type = type;
        }
    }
}
