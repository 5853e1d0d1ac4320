/*
 * Static holders for the SDK's session and platform objects, typed as Object so callers must cast
 * them.
 */
package sdk.util;

/**
 * The running SDK's session (core) and platform, set when the SDK is set up.
 */
public final class InstanceHolder {
    public static Object core;
    public static Object platform;

    private InstanceHolder() {}
}
