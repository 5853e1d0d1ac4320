/*
 * Carries the host's clear-PII choice; a null value is passed through unchanged to
 * SdkConfigManager.clearPii.
 */
package sdk.config.model;

public class ClearPiiEvent {
    public final Boolean clearPii;

    public ClearPiiEvent(Boolean clearPii) {
        this.clearPii = clearPii;
    }
}
