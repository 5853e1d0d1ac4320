/*
 * Keeps the host's SDK flags in a string-keyed map, built through Builder and read back as text or
 * as booleans. The Builder collects maps, and build() copies them into a fresh config, so later
 * Builder changes never reach a config that is already built.
 */
package sdk.core.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Flags the host app passes to the support SDK (e.g. defaultFallbackLanguageEnable).
 */
public class SdkConfig {
    public final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        public final Map<String, Object> values = new HashMap<>();

        /**
         * Keys from later maps overwrite the same keys from earlier ones.
         */
        public Builder applyMap(Map<String, Object> map) {
            values.putAll(map);
            return this;
        }

        public SdkConfig build() {
            SdkConfig config = new SdkConfig();
            config.values.putAll(values);
            return config;
        }
    }

    /** The setting's text, empty when it is not set. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    /** Set once the user reviewed the app from the chat. */
    public void setAppReviewed(boolean reviewed) {
        values.put("app_reviewed", reviewed);
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        // Only a stored Boolean true gives true; a missing key or a String "true" gives false.
        return value instanceof Boolean && (Boolean) value;
    }
}
