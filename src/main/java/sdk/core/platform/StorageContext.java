package sdk.core.platform;

import lib.support.config.store.ConfigStore;

/**
 * The platform side the SDK session is built on; it also keeps the session's settings.
 */
public interface StorageContext extends ConfigStore {
}
