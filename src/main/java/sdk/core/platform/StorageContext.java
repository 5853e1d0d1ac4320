package sdk.core.platform;

/**
 * The platform side the SDK session is built on.
 */
public interface StorageContext {
}
