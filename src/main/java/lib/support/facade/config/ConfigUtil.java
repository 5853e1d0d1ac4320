/*
 * Keeps one shared defaults map and turns a SupportConfig into a map through ConversationConfig.
 */
package lib.support.facade.config;

import java.util.HashMap;
import java.util.Map;

import app.support.chat.ConversationConfig;
import support.facade.SupportConfig;

/**
 * The desk's install defaults, and support configs as maps.
 */
public final class ConfigUtil {
    public static final Map<String, Object> defaults = new HashMap<>();

    private ConfigUtil() {}

    public static Map<String, Object> getDefaultValues() {
        // Returns the shared map itself, so a change made by one caller is seen by all the others.
        return defaults;
    }

    public static Map<String, Object> toMap(SupportConfig config) {
        return ConversationConfig.toConfigMap(config);
    }
}
