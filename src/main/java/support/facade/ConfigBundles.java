/*
 * Merges caller config maps over ConversationConfig's defaults and copies the result into a Bundle
 * of serializable extras; the FAQ variant adds one flag after merging.
 */
package support.facade;

import android.os.Bundle;

import app.support.chat.ConversationConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the host's support config maps into the extras the support screens read.
 */
public final class ConfigBundles {

    private ConfigBundles() {}

    public static final class Defaults {
        public static final String ENABLE_CONTACT_US = "always";

        private Defaults() {}
    }

    /** Publish ids are the server's numeric FAQ and section ids. */
    public static boolean isValidPublishId(String publishId) {
        // Surrounding spaces are ignored and only digits are accepted: " 42 " passes, while "4a"
        // and "" fail.
        return publishId != null && publishId.trim().matches("\\d+");
    }

    public static Map<String, Object> prepareConversationConfig(Map<String, Object> config) {
        // Works on a copy, so putAll never changes the shared default map.
        Map<String, Object> prepared = new HashMap<>(ConversationConfig.getDefaultConfig());
        // Caller keys win over defaults that have the same key.
        prepared.putAll(config);
        return prepared;
    }

    public static Map<String, Object> prepareFaqConfig(Map<String, Object> config) {
        Map<String, Object> prepared = prepareConversationConfig(config);
        // Set after merging, so it overrides any value the caller gave for decomp.
        prepared.put("decomp", true);
        return prepared;
    }

    /** Values that are neither serializable nor null are left out. */
    public static Bundle toBundle(Map<String, Object> config) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : config.entrySet()) {
            Object value = e.getValue();
            // A null value is kept as a null extra, whereas a non-serializable value is left out.
            if (value == null || value instanceof Serializable) {
                bundle.putSerializable(e.getKey(), (Serializable) value);
            }
        }
        return bundle;
    }
}
