/*
 * Reads boolean switches from the SdkConfig's values by key. The named methods ask for the fixed
 * keys that the conversation engine checks.
 */
package app.helpers;

import sdk.core.domain.SdkConfig;

/**
 * The support server's switches (its config) as the conversation engine asks for them.
 */
public class FeatureFlags {
    public final SdkConfig config;

    public FeatureFlags(SdkConfig config) {
        this.config = config;
    }

    public boolean getBoolean(String key) {
        Object value = config.values.get(key);
        // Accepts either a Boolean true or the exact string "true". A missing key, "TRUE" or any
        // other value reads as false.
        return Boolean.TRUE.equals(value) || "true".equals(value);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    /** Whether open conversations are followed live (the agent's typing, new replies while shown). */
    public boolean isEnabled() {
        return getBoolean("enableTypingIndicator");
    }

    /** Whether the user is asked if a solved conversation solved the problem. */
    public boolean isResolutionQuestionEnabled() {
        return getBoolean("showConversationResolutionQuestion");
    }
}
